/*
 * Maps back-office add and update requests, and console add requests, into ToolExampleTemplate
 * entities. The two addConvert overloads are selected by the static request type.
 */
package pptk.ai.config.convert;

import org.mapstruct.Mapper;

import pptk.ai.bo.back.BackToolExampleTemplateBo;
import pptk.ai.bo.console.ConsoleToolExampleTemplateBo;
import pptk.ai.entity.ToolExampleTemplate;

@Mapper(componentModel = "spring")
public interface ToolExampleTemplateConvert {

    ToolExampleTemplate addConvert(BackToolExampleTemplateBo.AddBo params);

    ToolExampleTemplate updateConvert(BackToolExampleTemplateBo.UpdateBo params);

    ToolExampleTemplate addConvert(ConsoleToolExampleTemplateBo.AddBo params);
}
