/*
 * Maps back-office add and update requests, and console add requests, into ToolTemplate entities.
 * The addConvert overload is chosen by the request's static type.
 */
package pptk.ai.config.convert;

import org.mapstruct.Mapper;

import pptk.ai.bo.back.BackToolTemplateBo;
import pptk.ai.bo.console.ConsoleToolTemplateBo;
import pptk.ai.entity.ToolTemplate;

@Mapper(componentModel = "spring")
public interface ToolTemplateConvert {

    ToolTemplate addConvert(BackToolTemplateBo.AddBo params);

    ToolTemplate updateConvert(BackToolTemplateBo.UpdateBo params);

    ToolTemplate addConvert(ConsoleToolTemplateBo.AddBo params);
}
