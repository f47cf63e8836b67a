/*
 * Declares the Spring bean that maps back-office prompt save requests into ToolPrompt entities.
 */
package pptk.ai.config.convert;

import org.mapstruct.Mapper;

import pptk.ai.bo.back.ToolPromptBo;
import pptk.ai.entity.ToolPrompt;

@Mapper(componentModel = "spring")
public interface ToolPromptConvert {
    ToolPrompt saveConvert(ToolPromptBo.SaveBo params);
}
