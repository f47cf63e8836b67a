/*
 * Builds ToolExampleTemplate entities holding a name and content from three request kinds. The
 * adds copy the tool id, and the console add also copies the user id. The update copies the
 * example id instead of the tool id. A null request yields null.
 */
package pptk.ai.config.convert;

import org.springframework.stereotype.Component;

import pptk.ai.bo.back.BackToolExampleTemplateBo;
import pptk.ai.bo.console.ConsoleToolExampleTemplateBo;
import pptk.ai.entity.ToolExampleTemplate;

@Component
public class ToolExampleTemplateConvertImpl implements ToolExampleTemplateConvert {
    @Override
    public ToolExampleTemplate addConvert(BackToolExampleTemplateBo.AddBo params) {
        if ( params == null ) {
            return null;
        }

        ToolExampleTemplate toolExampleTemplate = new ToolExampleTemplate();

        // The back-office add sets no user id, unlike the console add at the end of this class.
        toolExampleTemplate.setToolId( params.getToolId() );
        toolExampleTemplate.setCname( params.getCname() );
        toolExampleTemplate.setContent( params.getContent() );

        return toolExampleTemplate;
    }

    @Override
    public ToolExampleTemplate updateConvert(BackToolExampleTemplateBo.UpdateBo updateBo) {
        if ( updateBo == null ) {
            return null;
        }

        ToolExampleTemplate toolExampleTemplate = new ToolExampleTemplate();

        // The example id identifies which template the update refers to. The tool id and user id
        // stay unset on the result.
        toolExampleTemplate.setExampleId( updateBo.getExampleId() );
        toolExampleTemplate.setCname( updateBo.getCname() );
        toolExampleTemplate.setContent( updateBo.getContent() );

        return toolExampleTemplate;
    }

    @Override
    public ToolExampleTemplate addConvert(ConsoleToolExampleTemplateBo.AddBo params) {
        if ( params == null ) {
            return null;
        }

        ToolExampleTemplate toolExampleTemplate = new ToolExampleTemplate();

        toolExampleTemplate.setToolId( params.getToolId() );
        toolExampleTemplate.setCname( params.getCname() );
        toolExampleTemplate.setContent( params.getContent() );
        // The user id is the only field this overload adds over the back-office add.
        toolExampleTemplate.setUserId( params.getUserId() );

        return toolExampleTemplate;
    }
}
