/*
 * Maps one row of t_tool as an active-record model that holds a tool's name, type, agent type and
 * display order, plus model settings: temperature, topP and a maximum token count. Fields are
 * plain accessors with no range checks, so any value that is set is stored as given. toolId,
 * returned by pkVal, is the key for the inherited by-id calls.
 */
package pptk.ai.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * <p>
 * 工具
 * </p>
 *
 */
@TableName("t_tool")
public class Tool extends Model<Tool> {

    private static final long serialVersionUID = 1L;

	/**
     * 工具id
     */
	@TableId("tool_id")
	private String toolId;
    /**
     * 工具类型
     */
	@TableField("tool_type")
	private Integer toolType;
    /**
     * 工具名称
     */
	@TableField("tool_name")
	private String toolName;
    /**
     * 代理类型
     */
	@TableField("agent_type")
	private Integer agentType;
    /**
     * temperature
     */
	@TableField("temperature")
	private Double temperature;
    /**
     * topP
     */
	@TableField("top_p")
	private Double topP;
    /**
     * 排序
     */
	private Integer sort;

	/**
	 * 最大 Token 数
	 */
	@TableField("max_tokens")
	private Integer maxTokens;


	public String getToolId() {
		return toolId;
	}

	public void setToolId(String toolId) {
		this.toolId = toolId;
	}

	public Integer getToolType() {
		return toolType;
	}

	public void setToolType(Integer toolType) {
		this.toolType = toolType;
	}

	public String getToolName() {
		return toolName;
	}

	public void setToolName(String toolName) {
		this.toolName = toolName;
	}

	public Integer getAgentType() {
		return agentType;
	}

	public void setAgentType(Integer agentType) {
		this.agentType = agentType;
	}

	/**
	 * temperature and topP are boxed Doubles that may be null when the column is empty; unboxing a
	 * null throws a NullPointerException.
	 */
	public Double getTemperature() {
		return temperature;
	}

	public void setTemperature(Double temperature) {
		this.temperature = temperature;
	}

	public Double getTopP() {
		return topP;
	}

	public void setTopP(Double topP) {
		this.topP = topP;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	/**
	 * maxTokens is likewise nullable, and nothing here bounds it or checks that it is positive.
	 */
	public Integer getMaxTokens() {
		return maxTokens;
	}

	public void setMaxTokens(Integer maxTokens) {
		this.maxTokens = maxTokens;
	}

	@Override
	protected Serializable pkVal() {
		return this.toolId;
	}

	@Override
	public String toString() {
		return "Tool{" +
			", toolId=" + toolId +
			", toolType=" + toolType +
			", toolName=" + toolName +
			", agentType=" + agentType +
			", temperature=" + temperature +
			", topP=" + topP +
			", sort=" + sort +
			", maxTokens=" + maxTokens +
			"}";
	}
}
