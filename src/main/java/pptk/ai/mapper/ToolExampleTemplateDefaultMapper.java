/*
 * MyBatis-Plus mapper for ToolExampleTemplateDefault rows, adding a custom insertOrUpdate
 * statement that takes the whole entity.
 */
package pptk.ai.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import pptk.ai.entity.ToolExampleTemplateDefault;

public interface ToolExampleTemplateDefaultMapper extends BaseMapper<ToolExampleTemplateDefault> {

    void insertOrUpdate(ToolExampleTemplateDefault toolExampleTemplateDefault);
}
