/*
 * Builds ToolTemplate entities with a name and content from three request kinds, always as new
 * objects and returning null for null input. The adds copy the tool id, and the console add also
 * copies the user id. The update copies the template id in place of the tool id.
 */
package pptk.ai.config.convert;

import org.springframework.stereotype.Component;

import pptk.ai.bo.back.BackToolTemplateBo;
import pptk.ai.bo.console.ConsoleToolTemplateBo;
import pptk.ai.entity.ToolTemplate;

@Component
public class ToolTemplateConvertImpl implements ToolTemplateConvert {
    @Override
    public ToolTemplate addConvert(BackToolTemplateBo.AddBo params) {
        if ( params == null ) {
            return null;
        }

        ToolTemplate toolTemplate = new ToolTemplate();

        toolTemplate.setToolId( params.getToolId() );
        toolTemplate.setCname( params.getCname() );
        toolTemplate.setContent( params.getContent() );

        return toolTemplate;
    }

    @Override
    public ToolTemplate updateConvert(BackToolTemplateBo.UpdateBo updateBo) {
        if ( updateBo == null ) {
            return null;
        }

        ToolTemplate toolTemplate = new ToolTemplate();

        // With no tool id or user id copied, the template id alone identifies the target of the
        // update.
        toolTemplate.setTemplateId( updateBo.getTemplateId() );
        toolTemplate.setCname( updateBo.getCname() );
        toolTemplate.setContent( updateBo.getContent() );

        return toolTemplate;
    }

    @Override
    public ToolTemplate addConvert(ConsoleToolTemplateBo.AddBo params) {
        if ( params == null ) {
            return null;
        }

        ToolTemplate toolTemplate = new ToolTemplate();

        toolTemplate.setToolId( params.getToolId() );
        toolTemplate.setCname( params.getCname() );
        toolTemplate.setContent( params.getContent() );
        // Only the console add records the user id.
        toolTemplate.setUserId( params.getUserId() );

        return toolTemplate;
    }
}
