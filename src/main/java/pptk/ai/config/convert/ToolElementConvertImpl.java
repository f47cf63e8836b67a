/*
 * Builds ToolElement entities that hold content plus a link. The back-office add sets the tool id,
 * the update sets the element id, and the console add sets both the tool id and the user id. Each
 * call returns a new object, and null input gives null.
 */
package pptk.ai.config.convert;

import org.springframework.stereotype.Component;

import pptk.ai.bo.back.BackToolElementBo;
import pptk.ai.bo.console.ConsoleToolElementBo;
import pptk.ai.entity.ToolElement;

@Component
public class ToolElementConvertImpl implements ToolElementConvert {
    @Override
    public ToolElement addConvert(BackToolElementBo.AddBo params) {
        if ( params == null ) {
            return null;
        }

        ToolElement toolElement = new ToolElement();

        toolElement.setToolId( params.getToolId() );
        toolElement.setContent( params.getContent() );

        return toolElement;
    }

    @Override
    public ToolElement updateConvert(BackToolElementBo.UpdateBo params) {
        if ( params == null ) {
            return null;
        }

        ToolElement toolElement = new ToolElement();

        // No tool id is copied on update, so the result carries only the element id and the new
        // content.
        toolElement.setElementId( params.getElementId() );
        toolElement.setContent( params.getContent() );

        return toolElement;
    }

    @Override
    public ToolElement addConvert(ConsoleToolElementBo.AddBo params) {
        if ( params == null ) {
            return null;
        }

        ToolElement toolElement = new ToolElement();

        toolElement.setToolId( params.getToolId() );
        toolElement.setContent( params.getContent() );
        // Only the console path records a user id on the element.
        toolElement.setUserId( params.getUserId() );

        return toolElement;
    }
}
