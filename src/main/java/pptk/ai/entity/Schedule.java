/*
 * Active-record entity for t_schedule, holding one console demo request: the person's name and
 * email, an optional mobile, firm and how they heard, and createAt.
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
 * Schedule (demo) request sent from the console.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("t_schedule")
public class Schedule extends Model<Schedule> {

    private static final long serialVersionUID = 1L;

    @TableId("schedule_id")
    private String scheduleId;

    @TableField("first_name")
    private String firstName;

    @TableField("last_name")
    private String lastName;

    @TableField("email")
    private String email;

    /**
     * mobile, firmName and hearType may be null, because the console request body does not require
     * them.
     */
    @TableField("mobile")
    private String mobile;

    @TableField("firm_name")
    private String firmName;

    @TableField("hear_type")
    private String hearType;

    @TableField("create_at")
    private LocalDateTime createAt;

    /**
     * Returns scheduleId as the key for Model's id-based operations.
     */
    @Override
    protected Serializable pkVal() {
        return this.scheduleId;
    }
}
