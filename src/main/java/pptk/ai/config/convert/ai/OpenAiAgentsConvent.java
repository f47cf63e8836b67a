/*
 * Declares a copy of an agent description and the mapping of chat history records, singly or as a
 * list, into agent chat records. INSTANCE gives callers the implementation without Spring.
 */
package pptk.ai.config.convert.ai;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

import pptk.ai.dto.ai.AiChatDto;
import pptk.ai.util.openai.handler.dto.AgentProcessDto;

@Mapper
public interface OpenAiAgentsConvent {

    OpenAiAgentsConvent INSTANCE = Mappers.getMapper(OpenAiAgentsConvent.class);

    AgentProcessDto.AgentDto convert(AgentProcessDto.AgentDto agentDto);

    AgentProcessDto.ChatRecord convert(AiChatDto.RecordData recordData);
    List<AgentProcessDto.ChatRecord> convert(List<AiChatDto.RecordData> recordData);

}
