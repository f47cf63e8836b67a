/*
 * Builds a ToolAdditionInstructionDefault from a console set-default request by copying the tool
 * id, user id and instruction id. Null input gives null.
 */
package pptk.ai.config.convert;

import org.springframework.stereotype.Component;

import pptk.ai.bo.console.ConsoleToolAdditionInstructionBo;
import pptk.ai.entity.ToolAdditionInstructionDefault;

@Component
public class ToolAdditionInstructionDefaultConvertImpl implements ToolAdditionInstructionDefaultConvert {
    @Override
    public ToolAdditionInstructionDefault saveConvert(ConsoleToolAdditionInstructionBo.SetDefaultBo params) {
        if ( params == null ) {
            return null;
        }

        ToolAdditionInstructionDefault toolAdditionInstructionDefault = new ToolAdditionInstructionDefault();

        // No other field is copied, so the result carries only these three ids from the request.
        toolAdditionInstructionDefault.setToolId( params.getToolId() );
        toolAdditionInstructionDefault.setUserId( params.getUserId() );
        toolAdditionInstructionDefault.setInstructionId( params.getInstructionId() );

        return toolAdditionInstructionDefault;
    }
}
