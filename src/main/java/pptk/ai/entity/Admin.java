/*
 * MyBatis-Plus active-record entity for table t_admin; each column is mapped by @TableField, and a
 * row can save or load itself through Model.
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
 * Back-office admin; sign-in admits only emails found here.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("t_admin")
public class Admin extends Model<Admin> {

    private static final long serialVersionUID = 1L;

    @TableId("admin_id")
    private String adminId;

    @TableField("cname")
    private String cname;

    @TableField("email")
    private String email;

    @TableField("create_at")
    private LocalDateTime createAt;

    @Override
    protected Serializable pkVal() {
        return this.adminId;
    }
}
