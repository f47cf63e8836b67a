/*
 * MyBatis-Plus mapper for ToolAdditionInstructionDefault rows, adding a custom insertOrUpdate
 * statement that takes the whole entity.
 */
package pptk.ai.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import pptk.ai.entity.ToolAdditionInstructionDefault;

public interface ToolAdditionInstructionDefaultMapper extends BaseMapper<ToolAdditionInstructionDefault> {

    void insertOrUpdate(ToolAdditionInstructionDefault toolAdditionInstructionDefault);
}
