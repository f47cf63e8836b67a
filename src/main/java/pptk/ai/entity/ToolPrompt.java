/*
 * Maps one row of t_tool_prompt, keyed by toolId, as an active-record model with plain accessors;
 * the row holds a content string and two further text fields, regenContent and eleRegenContent.
 */
package pptk.ai.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * <p>
 * 工具提示
 * </p>
 *
 */
@TableName("t_tool_prompt")
public class ToolPrompt extends Model<ToolPrompt> {

    private static final long serialVersionUID = 1L;

	/**
     * 工具id
     */
	@TableId("tool_id")
	private String toolId;
    /**
     * 系统提示
     */
	private String content;

	/**
	 * Mapped explicitly to the regen_content column; like the field below it, this is a plain
	 * string with no checks and may be null.
	 */
	@TableField("regen_content")
	private String regenContent;

	@TableField("ele_regen_content")
	private String eleRegenContent;

	public String getToolId() {
		return toolId;
	}

	public void setToolId(String toolId) {
		this.toolId = toolId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getRegenContent() {
		return regenContent;
	}

	public void setRegenContent(String regenContent) {
		this.regenContent = regenContent;
	}

	public String getEleRegenContent() {
		return eleRegenContent;
	}

	public void setEleRegenContent(String eleRegenContent) {
		this.eleRegenContent = eleRegenContent;
	}

	/**
	 * toolId is the key for the inherited by-id calls, so each such call addresses the prompt row
	 * of one tool.
	 */
	@Override
	protected Serializable pkVal() {
		return this.toolId;
	}

	/**
	 * Prints all three text fields in full, so long prompts produce long output.
	 */
	@Override
	public String toString() {
		return "ToolPrompt{" +
			", toolId=" + toolId +
			", content=" + content +
			", regenContent=" + regenContent +
			", eleRegenContent=" + eleRegenContent +
			"}";
	}
}
