/*
 * Active-record entity for t_contact; each row stores the name, email and content from a console
 * contact form together with its createAt time.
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
 * Contact request sent from the console.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("t_contact")
public class Contact extends Model<Contact> {

    private static final long serialVersionUID = 1L;

    @TableId("contact_id")
    private String contactId;

    @TableField("name")
    private String name;

    @TableField("email")
    private String email;

    @TableField("content")
    private String content;

    @TableField("create_at")
    private LocalDateTime createAt;

    /**
     * Supplies contactId as the key Model uses when a Contact updates, deletes or reloads itself.
     */
    @Override
    protected Serializable pkVal() {
        return this.contactId;
    }
}
