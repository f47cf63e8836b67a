/*
 * MyBatis-Plus mapper for ToolAdditionInstruction rows. It serves both sides of the tool feature:
 * back-side list and batch sort update, and console-side load and info queries keyed by
 * ConsoleToolBo.InfoBo.
 */
package pptk.ai.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import pptk.ai.bo.back.BackToolAdditionInstructionBo;
import pptk.ai.bo.console.ConsoleToolAdditionInstructionBo;
import pptk.ai.bo.console.ConsoleToolBo;
import pptk.ai.dto.console.AdditionInstructionDto;
import pptk.ai.entity.ToolAdditionInstruction;
import pptk.ai.po.back.BackToolAdditionInstructionPo;
import pptk.ai.po.console.ConsoleToolAdditionInstructionPo;

public interface ToolAdditionInstructionMapper extends BaseMapper<ToolAdditionInstruction> {

    List<BackToolAdditionInstructionPo.ListPo> list(BackToolAdditionInstructionBo.ListBo listBo);

    /**
     * The list is bound as "toolAdditionInstructions" so one mapped statement can iterate it. Each
     * element carries the values written for its own row, and nothing is returned.
     */
    void updateSort(@Param("toolAdditionInstructions") List<ToolAdditionInstruction> toolAdditionInstructions);

    List<ConsoleToolAdditionInstructionPo.LoadPo> load(ConsoleToolAdditionInstructionBo.LoadBo loadBo);

    /**
     * Returns a single Info object, so the mapped query must produce at most one row; more than
     * one makes MyBatis throw.
     */
    AdditionInstructionDto.Info info(ConsoleToolBo.InfoBo infoBo);
}
