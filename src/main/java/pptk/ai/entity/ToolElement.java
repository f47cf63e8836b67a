/*
 * A MyBatis-Plus active-record mapping of t_tool_element, where each row is one keyword text
 * belonging to the tool named by toolId, ordered by sort.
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
 * Element (keyword) of a tool; userId is empty for the back office's shared ones.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("t_tool_element")
public class ToolElement extends Model<ToolElement> {

    private static final long serialVersionUID = 1L;

    @TableId("element_id")
    private String elementId;

    @TableField("tool_id")
    private String toolId;

    @TableField("user_id")
    private String userId;

    /**
     * This is the keyword text itself, since the element has no separate title as the templates
     * and instructions have.
     */
    @TableField("content")
    private String content;

    @TableField("sort")
    private Integer sort;

    /**
     * Active-record by-id calls key on elementId, so it must be set before update or delete.
     */
    @Override
    protected Serializable pkVal() {
        return this.elementId;
    }
}
