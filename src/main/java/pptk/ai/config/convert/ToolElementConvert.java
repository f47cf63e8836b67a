/*
 * Maps back-office add and update requests, and console add requests, into ToolElement entities.
 * The addConvert overloads are picked by the request's static type.
 */
package pptk.ai.config.convert;

import org.mapstruct.Mapper;

import pptk.ai.bo.back.BackToolElementBo;
import pptk.ai.bo.console.ConsoleToolElementBo;
import pptk.ai.entity.ToolElement;

@Mapper(componentModel = "spring")
public interface ToolElementConvert {
    ToolElement addConvert(BackToolElementBo.AddBo params);

    ToolElement updateConvert(BackToolElementBo.UpdateBo params);

    ToolElement addConvert(ConsoleToolElementBo.AddBo params);
}
