/*
 * Maps back-office add and update requests, and console add requests, into ToolAdditionInstruction
 * entities. The two addConvert overloads are chosen by the static type of the request passed in.
 */
package pptk.ai.config.convert;

import org.mapstruct.Mapper;

import pptk.ai.bo.back.BackToolAdditionInstructionBo;
import pptk.ai.bo.console.ConsoleToolAdditionInstructionBo;
import pptk.ai.entity.ToolAdditionInstruction;

@Mapper(componentModel = "spring")
public interface ToolAdditionInstructionConvert {

    ToolAdditionInstruction addConvert(BackToolAdditionInstructionBo.AddBo params);

    ToolAdditionInstruction updateConvert(BackToolAdditionInstructionBo.UpdateBo params);

    ToolAdditionInstruction addConvert(ConsoleToolAdditionInstructionBo.AddBo params);
}
