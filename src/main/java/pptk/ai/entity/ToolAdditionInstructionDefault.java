/*
 * A MyBatis-Plus mapping of t_tool_addition_instruction_default, which ties a tool and a user to
 * the instructionId of the ToolAdditionInstruction chosen as that user's default.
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
 * A user's default instruction for a tool, one row per (toolId, userId). As in ToolExampleTemplateDefault,
 * only toolId is declared as the key, so by-id calls ignore userId.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("t_tool_addition_instruction_default")
public class ToolAdditionInstructionDefault extends Model<ToolAdditionInstructionDefault> {

    private static final long serialVersionUID = 1L;

    @TableId("tool_id")
    private String toolId;

    @TableField("user_id")
    private String userId;

    /**
     * Holds a ToolAdditionInstruction id, and nothing in this class checks that the row exists.
     */
    @TableField("instruction_id")
    private String instructionId;

    /**
     * Because this returns toolId, a deleteById made from this record removes the default rows of
     * every user of that tool.
     */
    @Override
    protected Serializable pkVal() {
        return this.toolId;
    }
}
