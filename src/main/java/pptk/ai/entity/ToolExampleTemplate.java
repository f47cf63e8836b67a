/*
 * A MyBatis-Plus active-record mapping of t_tool_example_template, where each row is one titled
 * example text for the tool named by toolId, with a sort value and a creation time.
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
 * Example template of a tool; userId is empty for the back office's shared ones.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("t_tool_example_template")
public class ToolExampleTemplate extends Model<ToolExampleTemplate> {

    private static final long serialVersionUID = 1L;

    @TableId("example_id")
    private String exampleId;

    @TableField("tool_id")
    private String toolId;

    @TableField("user_id")
    private String userId;

    /**
     * This is the title shown in lists, with the example body kept in content.
     */
    @TableField("cname")
    private String cname;

    @TableField("content")
    private String content;

    @TableField("sort")
    private Integer sort;

    @TableField("create_at")
    private LocalDateTime createAt;

    /**
     * The value returned here, exampleId, is the only key that active-record by-id calls use, so
     * it must be set before updateById or deleteById.
     */
    @Override
    protected Serializable pkVal() {
        return this.exampleId;
    }
}
