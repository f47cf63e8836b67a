/*
 * Copies an AgentDto field by field, and turns chat RecordData into ChatRecord keeping only the ai
 * and user texts. The list form maps each record through the single-item method. Null inputs
 * return null throughout, so callers must check before using the result.
 */
package pptk.ai.config.convert.ai;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pptk.ai.dto.ai.AiChatDto;
import pptk.ai.util.openai.handler.dto.AgentProcessDto;

public class OpenAiAgentsConventImpl implements OpenAiAgentsConvent {
    @Override
    public AgentProcessDto.AgentDto convert(AgentProcessDto.AgentDto agentDto) {
        if ( agentDto == null ) {
            return null;
        }

        AgentProcessDto.AgentDto agentDto1 = new AgentProcessDto.AgentDto();

        // The three lists are rebuilt as new ArrayLists holding the same element objects, so
        // structural changes to the copy do not reach the source, while edits to a shared element
        // do. A null source list stays unset.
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
        // Scalar settings such as the cue word, temperature and topP are copied as they are, and
        // the boolean flag is read through its is-getter.
        agentDto1.setContentStructure( agentDto.getContentStructure() );
        agentDto1.setCueWord( agentDto.getCueWord() );
        agentDto1.setProblem( agentDto.getProblem() );
        agentDto1.setTemperature( agentDto.getTemperature() );
        agentDto1.setTopP( agentDto.getTopP() );
        agentDto1.setLastProcessingResult( agentDto.getLastProcessingResult() );
        agentDto1.setAllowContentStructureAccess( agentDto.isAllowContentStructureAccess() );

        return agentDto1;
    }

    @Override
    public AgentProcessDto.ChatRecord convert(AiChatDto.RecordData recordData) {
        if ( recordData == null ) {
            return null;
        }

        AgentProcessDto.ChatRecord chatRecord = new AgentProcessDto.ChatRecord();

        chatRecord.setAi( recordData.getAi() );
        chatRecord.setUser( recordData.getUser() );

        return chatRecord;
    }

    @Override
    public List<AgentProcessDto.ChatRecord> convert(List<AiChatDto.RecordData> recordData) {
        if ( recordData == null ) {
            return null;
        }

        // Keeps the input's order and size, so a null record becomes a null entry, not a skipped
        // one.
        List<AgentProcessDto.ChatRecord> list = new ArrayList<AgentProcessDto.ChatRecord>( recordData.size() );
        for ( AiChatDto.RecordData recordData1 : recordData ) {
            list.add( convert( recordData1 ) );
        }

        return list;
    }
}
