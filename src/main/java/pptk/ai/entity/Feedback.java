/*
 * Active-record entity for t_feedback rows, each tying a piece of feedback content to the userId
 * that sent it and a createAt time.
 */
package pptk.ai.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Feedback sent by a user.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("t_feedback")
public class Feedback extends Model<Feedback> {

    private static final long serialVersionUID = 1L;

    @TableId("feedback_id")
    private String feedbackId;

    @TableField("user_id")
    private String userId;

    @TableField("content")
    private String content;

    @TableField("create_at")
    private LocalDateTime createAt;

    @Override
    protected Serializable pkVal() {
        return this.feedbackId;
    }
}
