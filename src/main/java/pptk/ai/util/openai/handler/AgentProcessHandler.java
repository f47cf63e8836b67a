/*
 * Runs a chain of named agent steps in the order they were added. Each step's returned AgentDto
 * becomes the next step's input, and the final DTO is returned. Only the last step may read the
 * content structure.
 */
package pptk.ai.util.openai.handler;

import cn.hutool.core.util.StrUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import lombok.extern.slf4j.Slf4j;

import pptk.ai.exception.BusinessException;
import pptk.ai.exception.ExceptionDictionary;
import pptk.ai.util.openai.handler.dto.AgentProcessDto;

@Slf4j
public class AgentProcessHandler {

    private final List<AgentName> taskList = new ArrayList<>();

    public void addTask(String name, Function<Object, AgentProcessDto.AgentDto> task) {
        taskList.add(new AgentName(name, task));
    }

    /**
     * With no tasks, the input is returned unchanged. With three tasks, the first two see a null
     * content structure and the third sees the stored value. A single task is both first and last,
     * so it gets access.
     */
    public AgentProcessDto.AgentDto execute(AgentProcessDto.AgentDto agentDto){
        AgentProcessDto.AgentDto dto = agentDto;
        for (int i = 0; i < taskList.size(); i++) {
            AgentName task = taskList.get(i);
            //如果当前的 task 不是最后一个，那么就把文档结构给禁用
            if ((i + 1) != taskList.size()) {
                // Access is toggled on whatever DTO the previous step returned, so a step that
                // returns a fresh object still gets the right setting.
                dto.disableContentStructureAccess();
            }

            //如果是最后一个就允许重新开启允许文档结构
            if ((i + 1) == taskList.size()) {
                dto.enableContentStructureAccess();
            }
            try {
                log.info("执行任务: " + task.getName());
                dto = task.execute(dto);
                log.info("执行任务: " + task.getName() + "结果："+dto.getLastProcessingResult());
            } catch (Exception e) {
                log.error("任务【"+task.getName()+"】执行失败: " + e.getMessage());
                // Any failure stops the chain. Later tasks do not run, and the caller gets a
                // BusinessException that names the failed task instead of the original cause.
                throw new BusinessException(ExceptionDictionary.SYS_EXP.code(), StrUtil.format("The {} has encountered an exception",task.getName()), null);
            }
        }
        return dto;
    }
}
