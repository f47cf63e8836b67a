/*
 * A MyBatis-Plus active-record mapping of t_tool_addition_instruction, where each row holds one
 * titled instruction text under the tool named by toolId, with a sort value and creation time.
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
 * Additional instruction of a tool; userId is empty for the back office's shared ones.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("t_tool_addition_instruction")
public class ToolAdditionInstruction extends Model<ToolAdditionInstruction> {

    /**
     * Model is Serializable, and a fixed version keeps serialized forms readable after the class
     * is recompiled.
     */
    private static final long serialVersionUID = 1L;

    @TableId("instruction_id")
    private String instructionId;

    @TableField("tool_id")
    private String toolId;

    @TableField("user_id")
    private String userId;

    @TableField("cname")
    private String cname;

    @TableField("content")
    private String content;

    @TableField("sort")
    private Integer sort;

    @TableField("create_at")
    private LocalDateTime createAt;

    /**
     * Active-record by-id calls such as updateById and deleteById key on the value returned here,
     * so instructionId must be set before them.
     */
    @Override
    protected Serializable pkVal() {
        return this.instructionId;
    }
}
