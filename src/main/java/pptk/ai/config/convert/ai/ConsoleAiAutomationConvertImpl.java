/*
 * Implements the console mappings. A MatterFile becomes a MatterFileInfo holding only its id and
 * name, and a list is mapped element by element through the single-item method. An AgentDto is
 * copied into a new AgentDto. The class carries no Spring annotation and is reached through the
 * interface's INSTANCE field, and a null input returns null in every method.
 */
package pptk.ai.config.convert.ai;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pptk.ai.entity.MatterFile;
import pptk.ai.po.console.ai.ConsoleAiAutomationPo;
import pptk.ai.util.openai.handler.dto.AgentProcessDto;

public class ConsoleAiAutomationConvertImpl implements ConsoleAiAutomationConvert {
    @Override
    public ConsoleAiAutomationPo.MatterFileInfo convert(MatterFile file) {
        if ( file == null ) {
            return null;
        }

        ConsoleAiAutomationPo.MatterFileInfo matterFileInfo = new ConsoleAiAutomationPo.MatterFileInfo();

        matterFileInfo.setFileId( file.getFileId() );
        matterFileInfo.setFileName( file.getFileName() );

        return matterFileInfo;
    }

    @Override
    public List<ConsoleAiAutomationPo.MatterFileInfo> convert(List<MatterFile> file) {
        if ( file == null ) {
            return null;
        }

        // Sizes the result to the input and keeps its order. A null element maps to a null entry
        // rather than being skipped, and an empty list gives an empty list.
        List<ConsoleAiAutomationPo.MatterFileInfo> list = new ArrayList<ConsoleAiAutomationPo.MatterFileInfo>( file.size() );
        for ( MatterFile matterFile : file ) {
            list.add( convert( matterFile ) );
        }

        return list;
    }

    @Override
    public AgentProcessDto.AgentDto convert(AgentProcessDto.AgentDto agentDto) {
        if ( agentDto == null ) {
            return null;
        }

        AgentProcessDto.AgentDto agentDto1 = new AgentProcessDto.AgentDto();

        // Each list is copied into a new ArrayList, so adding or removing items in the copy leaves
        // the source list alone, but the ChatRecord and WorkflowMemory objects are shared. A null
        // source list is left unset on the copy.
        Collection<String> collection = agentDto.getOpenAiFileIds();
        if ( collection != null ) {
            agentDto1.setOpenAiFileIds( new ArrayList<String>( collection ) );
        }
        List<AgentProcessDto.ChatRecord> list = agentDto.getChatRecordList();
        if ( list != null ) {
            agentDto1.setChatRecordList( new ArrayList<AgentProcessDto.ChatRecord>( list ) );
        }
        List<AgentProcessDto.WorkflowMemory> list1 = agentDto.getWorkflowMemoryList();
        if ( list1 != null ) {
            agentDto1.setWorkflowMemoryList( new ArrayList<AgentProcessDto.WorkflowMemory>( list1 ) );
        }
        agentDto1.setContentStructure( agentDto.getContentStructure() );
        agentDto1.setCueWord( agentDto.getCueWord() );
        agentDto1.setProblem( agentDto.getProblem() );
        agentDto1.setTemperature( agentDto.getTemperature() );
        agentDto1.setTopP( agentDto.getTopP() );
        agentDto1.setLastProcessingResult( agentDto.getLastProcessingResult() );
        agentDto1.setAllowContentStructureAccess( agentDto.isAllowContentStructureAccess() );

        return agentDto1;
    }
}
