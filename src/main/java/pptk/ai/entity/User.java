/*
 * A MyBatis-Plus active-record mapping of t_user, the console account that UserServiceImpl finds
 * by email at OAuth sign-in and copies into a session cache entry.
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
 * Console user, linked to a customer by customerId.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("t_user")
public class User extends Model<User> {

    private static final long serialVersionUID = 1L;

    @TableId("user_id")
    private String userId;

    @TableField("customer_id")
    private String customerId;

    /**
     * Sign-in matches on this column, and UserServiceImpl rejects an add or update that would give
     * two users the same value.
     */
    @TableField("email")
    private String email;

    @TableField("create_at")
    private LocalDateTime createAt;

    /**
     * By-id calls key on userId.
     */
    @Override
    protected Serializable pkVal() {
        return this.userId;
    }
}
