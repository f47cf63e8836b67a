/*
 * Declares the Spring bean that turns a console set-default request into a
 * ToolAdditionInstructionDefault linking a tool, a user and an instruction.
 */
package pptk.ai.config.convert;

import org.mapstruct.Mapper;

import pptk.ai.bo.console.ConsoleToolAdditionInstructionBo;
import pptk.ai.entity.ToolAdditionInstructionDefault;

@Mapper(componentModel = "spring")
public interface ToolAdditionInstructionDefaultConvert {
    ToolAdditionInstructionDefault saveConvert(ConsoleToolAdditionInstructionBo.SetDefaultBo params);

}
