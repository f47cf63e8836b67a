/*
 * Builds ToolAdditionInstruction entities from three request kinds, each copying its fields into a
 * new object. The back-office and console adds share tool id, name and content. Only the console
 * add also sets a user id, and only the update sets an instruction id.
 */
package pptk.ai.config.convert;

import org.springframework.stereotype.Component;

import pptk.ai.bo.back.BackToolAdditionInstructionBo;
import pptk.ai.bo.console.ConsoleToolAdditionInstructionBo;
import pptk.ai.entity.ToolAdditionInstruction;

@Component
public class ToolAdditionInstructionConvertImpl implements ToolAdditionInstructionConvert {
    @Override
    public ToolAdditionInstruction addConvert(BackToolAdditionInstructionBo.AddBo params) {
        if ( params == null ) {
            return null;
        }

        ToolAdditionInstruction toolAdditionInstruction = new ToolAdditionInstruction();

        // The back-office add leaves the user id unset on the result.
        toolAdditionInstruction.setToolId( params.getToolId() );
        toolAdditionInstruction.setCname( params.getCname() );
        toolAdditionInstruction.setContent( params.getContent() );

        return toolAdditionInstruction;
    }

    @Override
    public ToolAdditionInstruction updateConvert(BackToolAdditionInstructionBo.UpdateBo params) {
        if ( params == null ) {
            return null;
        }

        ToolAdditionInstruction toolAdditionInstruction = new ToolAdditionInstruction();

        // The update copies no tool id, so the result has the tool id unset and is identified by
        // the instruction id.
        toolAdditionInstruction.setInstructionId( params.getInstructionId() );
        toolAdditionInstruction.setCname( params.getCname() );
        toolAdditionInstruction.setContent( params.getContent() );

        return toolAdditionInstruction;
    }

    @Override
    public ToolAdditionInstruction addConvert(ConsoleToolAdditionInstructionBo.AddBo params) {
        if ( params == null ) {
            return null;
        }

        ToolAdditionInstruction toolAdditionInstruction = new ToolAdditionInstruction();

        toolAdditionInstruction.setToolId( params.getToolId() );
        toolAdditionInstruction.setCname( params.getCname() );
        toolAdditionInstruction.setContent( params.getContent() );
        // Only console adds carry a user id into the entity.
        toolAdditionInstruction.setUserId( params.getUserId() );

        return toolAdditionInstruction;
    }
}
