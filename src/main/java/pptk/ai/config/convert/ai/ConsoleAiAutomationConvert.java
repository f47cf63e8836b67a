/*
 * Declares mappings from MatterFile entities, singly or as a list, to the console file info shape,
 * plus a copy of an agent description. INSTANCE is looked up through Mappers, so callers need no
 * Spring injection.
 */
package pptk.ai.config.convert.ai;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

import pptk.ai.entity.MatterFile;
import pptk.ai.po.console.ai.ConsoleAiAutomationPo;
import pptk.ai.util.openai.handler.dto.AgentProcessDto;

@Mapper
public interface ConsoleAiAutomationConvert {
    ConsoleAiAutomationConvert INSTANCE = Mappers.getMapper(ConsoleAiAutomationConvert.class);
    ConsoleAiAutomationPo.MatterFileInfo convert(MatterFile file);
    List<ConsoleAiAutomationPo.MatterFileInfo> convert(List<MatterFile> file);
    AgentProcessDto.AgentDto convert(AgentProcessDto.AgentDto agentDto);
}
