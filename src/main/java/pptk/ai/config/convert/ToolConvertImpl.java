/*
 * Copies tool settings from back-office requests into a new Tool: name, agent type, temperature,
 * top-p and max tokens. Null input gives null.
 */
package pptk.ai.config.convert;

import org.springframework.stereotype.Component;

import pptk.ai.bo.back.BackToolBo;
import pptk.ai.entity.Tool;

@Component
public class ToolConvertImpl implements ToolConvert {
    @Override
    public Tool addConvert(BackToolBo.AddBo params) {
        if ( params == null ) {
            return null;
        }

        Tool tool = new Tool();

        // Tool type is set only on add. The update below does not copy it.
        tool.setToolType( params.getToolType() );
        tool.setToolName( params.getToolName() );
        tool.setAgentType( params.getAgentType() );
        tool.setTemperature( params.getTemperature() );
        tool.setTopP( params.getTopP() );
        tool.setMaxTokens( params.getMaxTokens() );

        return tool;
    }

    @Override
    public Tool updateConvert(BackToolBo.UpdateBo params) {
        if ( params == null ) {
            return null;
        }

        Tool tool = new Tool();

        // The update carries the tool id in place of the type, so the result has its id set and
        // its type left at the default.
        tool.setToolId( params.getToolId() );
        tool.setToolName( params.getToolName() );
        tool.setAgentType( params.getAgentType() );
        tool.setTemperature( params.getTemperature() );
        tool.setTopP( params.getTopP() );
        tool.setMaxTokens( params.getMaxTokens() );

        return tool;
    }
}
