/*
 * MyBatis-Plus mapper for ToolTemplateDefault rows, adding a custom insertOrUpdate statement.
 */
package pptk.ai.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import pptk.ai.entity.ToolTemplateDefault;

public interface ToolTemplateDefaultMapper extends BaseMapper<ToolTemplateDefault> {

    void insertOrUpdate(ToolTemplateDefault toolTemplateDefault);
}
