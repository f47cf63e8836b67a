/*
 * Maps one row of t_tool_example_template_default, linking a tool and a user to an example id, as
 * an active-record model with plain accessors.
 */
package pptk.ai.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * <p>
 * 示范样本-当前用户（工具）默认样本
 * </p>
 *
 */
@TableName("t_tool_example_template_default")
public class ToolExampleTemplateDefault extends Model<ToolExampleTemplateDefault> {

    private static final long serialVersionUID = 1L;

	/**
	 * 工具ID
	 */
	@TableId("tool_id")
	private String toolId;
    /**
     * 用户ID
     */
	@TableField("user_id")
	private String userId;
    /**
     * 默认样本ID
     */
	@TableField("example_id")
	private String exampleId;


	public String getToolId() {
		return toolId;
	}

	public void setToolId(String toolId) {
		this.toolId = toolId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getExampleId() {
		return exampleId;
	}

	public void setExampleId(String exampleId) {
		this.exampleId = exampleId;
	}

	/**
	 * Only toolId is the key here, so the inherited by-id calls select, update or delete by tool
	 * alone; userId takes no part in finding the row, and two rows for one tool with different
	 * users share the same key value.
	 */
	@Override
	protected Serializable pkVal() {
		return this.toolId;
	}

	@Override
	public String toString() {
		return "ToolExampleTemplateDefault{" +
			", toolId=" + toolId +
			", userId=" + userId +
			", exampleId=" + exampleId +
			"}";
	}
}
