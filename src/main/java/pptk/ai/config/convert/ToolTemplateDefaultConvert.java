/*
 * Declares the Spring bean that maps a console set-default request into a ToolTemplateDefault.
 */
package pptk.ai.config.convert;

import org.mapstruct.Mapper;

import pptk.ai.bo.console.ConsoleToolTemplateBo;
import pptk.ai.entity.ToolTemplateDefault;

@Mapper(componentModel = "spring")
public interface ToolTemplateDefaultConvert {
    ToolTemplateDefault saveConvert(ConsoleToolTemplateBo.SetDefaultBo params);

}
