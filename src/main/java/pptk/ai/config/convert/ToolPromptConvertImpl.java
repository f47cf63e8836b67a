/*
 * Copies a prompt save request into a new ToolPrompt: the tool id, the main content and both regen
 * contents. Null input gives null.
 */
package pptk.ai.config.convert;

import org.springframework.stereotype.Component;

import pptk.ai.bo.back.ToolPromptBo;
import pptk.ai.entity.ToolPrompt;

@Component
public class ToolPromptConvertImpl implements ToolPromptConvert {
    @Override
    public ToolPrompt saveConvert(ToolPromptBo.SaveBo params) {
        if ( params == null ) {
            return null;
        }

        ToolPrompt toolPrompt = new ToolPrompt();

        // No prompt id is copied, so the entity is tied to its tool only through the tool id.
        toolPrompt.setToolId( params.getToolId() );
        toolPrompt.setContent( params.getContent() );
        toolPrompt.setRegenContent( params.getRegenContent() );
        toolPrompt.setEleRegenContent( params.getEleRegenContent() );

        return toolPrompt;
    }
}
