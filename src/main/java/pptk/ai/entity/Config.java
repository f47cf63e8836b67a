/*
 * Active-record entity for the key/value rows of t_config, loaded and saved through MyBatis-Plus
 * Model.
 */
package pptk.ai.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * Key/value setting; ckey is the key.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("t_config")
public class Config extends Model<Config> {

    private static final long serialVersionUID = 1L;

    @TableId("ckey")
    private String ckey;

    @TableField("cvalue")
    private String cvalue;

    /**
     * belongto is stored as given; nothing here restricts its values.
     */
    @TableField("belongto")
    private String belongto;

    /**
     * Returns ckey so that Model's by-id calls address the row by its setting key.
     */
    @Override
    protected Serializable pkVal() {
        return this.ckey;
    }
}
