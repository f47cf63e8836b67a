/*
 * Pairs a display name with a function that turns one AgentDto into the next. AgentProcessHandler
 * uses the name only for logging and error messages.
 */
package pptk.ai.util.openai.handler;

import java.util.function.Function;

import pptk.ai.util.openai.handler.dto.AgentProcessDto;

public class AgentName {
    private final String name;
    private final Function<Object, AgentProcessDto.AgentDto> task;

    public AgentName(String name, Function<Object, AgentProcessDto.AgentDto> task) {
        this.name = name;
        this.task = task;
    }

    public String getName() {
        return name;
    }

    /**
     * The DTO is passed to the function typed as Object, so the function must cast it itself.
     */
    public AgentProcessDto.AgentDto execute(AgentProcessDto.AgentDto input) {
        return task.apply(input);
    }
}
