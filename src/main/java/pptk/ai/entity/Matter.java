/*
 * Active-record entity for t_matter; a matter belongs to one user through userId, and MatterFile
 * rows point back to it by matterId.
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
 * A user's matter (case), holding its files.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("t_matter")
public class Matter extends Model<Matter> {

    private static final long serialVersionUID = 1L;

    @TableId("matter_id")
    private String matterId;

    @TableField("name")
    private String name;

    @TableField("user_id")
    private String userId;

    @TableField("create_at")
    private LocalDateTime createAt;

    @Override
    protected Serializable pkVal() {
        return this.matterId;
    }
}
