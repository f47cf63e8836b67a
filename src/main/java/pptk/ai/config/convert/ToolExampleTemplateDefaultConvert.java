/*
 * Declares the Spring bean that maps a console set-default request into a
 * ToolExampleTemplateDefault holding tool, user and example ids.
 */
package pptk.ai.config.convert;

import org.mapstruct.Mapper;

import pptk.ai.bo.console.ConsoleToolExampleTemplateBo;
import pptk.ai.entity.ToolExampleTemplateDefault;

@Mapper(componentModel = "spring")
public interface ToolExampleTemplateDefaultConvert {
    ToolExampleTemplateDefault saveConvert(ConsoleToolExampleTemplateBo.SetDefaultBo params);

}
