/*
 * Serves the console's AI automation: it generates content for one or more tools from a set of
 * uploaded files, and regenerates either a whole piece of content or a single AI element of it.
 * `generate` resolves the files' OpenAI file ids once, then runs `generateContent` for each tool
 * on its own pool thread. Each run loads the user's default template and the tool's prompt, then
 * takes one of two paths: a single model call, or a chain of agent tasks built from configuration
 * rows. `refreshMessage` and `refreshAi` rebuild the template text from a structure sent by the
 * client and ask the model again. Every result has its line breaks turned into `<br/>`.
 */
package pptk.ai.service.ai.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

import pptk.ai.bo.console.ai.ConsoleAiAutomationBo;
import pptk.ai.config.convert.ai.ConsoleAiAutomationConvert;
import pptk.ai.constant.AgentTypeEnum;
import pptk.ai.constant.ai.AIConstant;
import pptk.ai.constant.ai.TemplateStructureType;
import pptk.ai.entity.Config;
import pptk.ai.entity.MatterFile;
import pptk.ai.entity.Tool;
import pptk.ai.entity.ToolPrompt;
import pptk.ai.entity.ToolTemplate;
import pptk.ai.entity.ToolTemplateDefault;
import pptk.ai.exception.BusinessException;
import pptk.ai.exception.ExceptionDictionary;
import pptk.ai.mapper.ConfigMapper;
import pptk.ai.mapper.MatterFileMapper;
import pptk.ai.mapper.ToolMapper;
import pptk.ai.mapper.ToolPromptMapper;
import pptk.ai.mapper.ToolTemplateDefaultMapper;
import pptk.ai.mapper.ToolTemplateMapper;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.po.console.ai.ConsoleAiAutomationPo;
import pptk.ai.service.ai.IConsoleAiAutomationService;
import pptk.ai.util.CollectionUtils;
import pptk.ai.util.ThreadPoolUtil;
import pptk.ai.util.cache.UserCacheDto;
import pptk.ai.util.openai.OpenAiAgents;
import pptk.ai.util.openai.OpenAiAskPdfFile;
import pptk.ai.util.openai.OpenAiRefreshResponse;
import pptk.ai.util.openai.handler.AgentProcessHandler;
import pptk.ai.util.openai.handler.dto.AgentProcessDto;

/**
 * ai 自动化 服务实现
 *
 */
@Slf4j
@Service
@RequiredArgsConstructor
public class ConsoleAiAutomationServiceImpl implements IConsoleAiAutomationService {
    /**
     * These collaborators are injected through the Lombok-generated constructor and are used at
     * the same time by all the worker threads that `generate` starts.
     */
    private final MatterFileMapper matterFileMapper;
    private final ToolMapper toolMapper;
    private final ToolTemplateDefaultMapper toolTemplateDefaultMapper;
    private final ToolTemplateMapper toolTemplateMapper;
    private final ToolPromptMapper toolPromptMapper;
    private final OpenAiAskPdfFile openAIAskPdfFile;
    private final OpenAiRefreshResponse openAiRefreshResponse;
    private final ConfigMapper configMapper;
    private final OpenAiAgents openAiAgents;

    /**
     * Builds one `GenerateContent` per requested tool and attaches the converted file list. The
     * tools all use the same set of OpenAI file ids, which is read once before any task starts.
     */
    @Override
    public ConsoleAiAutomationPo.GeneratePo generate(ConsoleAiAutomationBo.GenerateBo bo, UserCacheDto userInfo) {
        ConsoleAiAutomationPo.GeneratePo generatePo = new ConsoleAiAutomationPo.GeneratePo();

        // 查询关联的文件列表
        List<MatterFile> matterFiles = matterFileMapper.selectBatchIds(bo.getFileIds());
        // OpenAI文件id列表
        Set<String> openAiFileIds = CollectionUtils.convertSet(matterFiles, MatterFile::getOpenAiFileId);

        // 封装多个工具生成内容
        List<ConsoleAiAutomationPo.GenerateContent> contentList = new ArrayList<>();

        // 创建多线程池并生成内容
        ThreadPoolExecutor executor = null;
        try {
            // A new pool is made for each call and shut down in the finally block, so no threads
            // stay alive between requests.
            executor = ThreadPoolUtil.createThreadPool("ai-automation-task", 4, 8, 100, 60L);
            List<CompletableFuture<ConsoleAiAutomationPo.GenerateContent>> futures = new ArrayList<>();
            for (String toolId : bo.getToolIds()) {
                // Each tool becomes its own async task. A failure inside one task only surfaces
                // when that task's future is joined below.
                CompletableFuture<ConsoleAiAutomationPo.GenerateContent> future = CompletableFuture.supplyAsync(() -> generateContent(toolId, userInfo.getUserId(), openAiFileIds), executor);
                futures.add(future);
            }
            // Futures are joined in the order they were submitted, so `contentList` keeps the
            // order of `bo.getToolIds()`. If a task failed, its `join` throws a
            // `CompletionException` and the remaining results are dropped.
            for (CompletableFuture<ConsoleAiAutomationPo.GenerateContent> future : futures) {
                contentList.add(future.join());
            }
        } finally {
            // `shutdown` accepts no new tasks but lets tasks already queued run to completion.
            executor.shutdown();
        }

        // 转换为响应对象
        generatePo.setFileList(ConsoleAiAutomationConvert.INSTANCE.convert(matterFiles));
        generatePo.setGenerateContentList(contentList);
        return generatePo;
    }

    /**
     * Produces the content for a single tool. The tool's `agentType` chooses between one direct
     * model call and a chain of agent tasks; both paths receive the same files, template and
     * prompt.
     */
    private ConsoleAiAutomationPo.GenerateContent generateContent(String toolId, String userId, Collection<String> openAiFileIds) {
        // 封装单个工具生成内容
        ConsoleAiAutomationPo.GenerateContent content = new ConsoleAiAutomationPo.GenerateContent();
        Tool tool = toolMapper.selectById(toolId);
        content.setToolId(toolId);
        content.setToolName(tool.getToolName());

        // 查询用户对应的工具模板
        String templateContent = null;
        ToolTemplateDefault templateDefault = new ToolTemplateDefault();
        templateDefault.setToolId(toolId);
        templateDefault.setUserId(userId);
        // The MyBatis-Plus entity query matches on the fields that are set, here `toolId` and
        // `userId`, so it returns this user's default template for this tool.
        ToolTemplateDefault toolTemplateDefault = toolTemplateDefaultMapper.selectOne(templateDefault);
        // If the user has no default, `templateContent` stays null and is passed on to the model
        // as null.
        if (!ObjectUtils.isEmpty(toolTemplateDefault)) {
            ToolTemplate toolTemplate = toolTemplateMapper.selectById(toolTemplateDefault.getTemplateId());
            templateContent = toolTemplate.getContent();
            // 将结构内容中的变量与ai标记用标签包裹
            templateContent = wrapVariablesAndAI(templateContent);
        }

        // 查询工具对应的提示词
        ToolPrompt toolPrompt = toolPromptMapper.selectById(toolId);
        // A missing prompt row and an empty prompt fail the same way, and both fail before any
        // model call is made.
        if (ObjectUtils.isEmpty(toolPrompt) || ObjectUtils.isEmpty(toolPrompt.getContent())) {
            throw new BusinessException(ExceptionDictionary.ERR_UDF.code(), "No generate content prompt set", null);
        }
        String cueWord = toolPrompt.getContent();

        // 如果是单模型工作流程
        if (AgentTypeEnum.SINGLE.key().equals(tool.getAgentType().toString())) {
            // 调用大语言模型生成内容
            String aiMessage = null;
            try {
                // The first `replaceAll` collapses runs of the two-character text backslash-n, and
                // the second collapses runs of real LF or CRLF breaks. For example, "a" followed
                // by two real newlines and then "b" becomes "a<br/>b".
                aiMessage = openAIAskPdfFile.automationAskByPdfFile(openAiFileIds, templateContent, cueWord);
                // 将换行符统一替换为<br/>
                aiMessage = aiMessage.replaceAll("(\\\\n)+", "<br/>").replaceAll("(\\r?\\n)+", "<br/>");
                content.setContent(aiMessage);
            } catch (IOException e) {
                log.error("大语言模型出现异常：" + e);
                throw new BusinessException(ExceptionDictionary.SYS_EXP.code(), "The large language model has encountered an exception", e);
            }
        }
        // 多Agent工作流程
        else if (AgentTypeEnum.MULTIPLE.key().equals(tool.getAgentType().toString())) {
            // agent任务处理链
            AgentProcessHandler chain = new AgentProcessHandler();

            // 查找数据库内提示词配置清单
            EntityWrapper<Config> wrapper = new EntityWrapper<>();
            // Becomes a SQL LIKE match on `ckey` containing "agent". The order of the rows
            // returned decides the order of the review agents.
            wrapper.like("ckey", "agent");
            List<Config> agentList = configMapper.selectList(wrapper);
            if (!ObjectUtils.isEmpty(agentList)) {
                // Agent内容更新提示词（自动化工具时的开始处理流程）
                chain.addTask("Generate content prompt", (input) -> {
                    try {
                        // This first task makes the initial generation from the files. It then
                        // puts the first config's value in place as the cue word, so the first
                        // review agent receives that prompt.
                        AgentProcessDto.AgentDto agentDto = openAIAskPdfFile.automationAskByPdfFile((AgentProcessDto.AgentDto) input);
                        agentDto.setCueWord(agentList.get(0).getCvalue());
                        return agentDto;
                    } catch (IOException e) {
                        // 函数式接口内无法抛出受检异常，包装后向上抛出
                        throw new RuntimeException(e);
                    }
                });

                // Agent审查流程
                for (int i = 0; i < agentList.size(); i++) {
                    final int index = i; // 使用final修饰的变量来保持i的值
                    // One task per config row, named after its `ckey`. Each task calls the agent
                    // on the previous task's output.
                    chain.addTask(StrUtil.format(agentList.get(index).getCkey()), (input) -> {
                        try {
                            AgentProcessDto.AgentDto agentDto = openAiAgents.chatAgentProcess((AgentProcessDto.AgentDto) input);
                            // Each task sets the next row's prompt for the task that follows it.
                            // The last task leaves the cue word unchanged.
                            if (index + 1 < agentList.size()) {
                                agentDto.setCueWord(agentList.get(index + 1).getCvalue()); // 设置下一个agent的提示词
                            }
                            return agentDto;
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    });
                }
            }

            // 执行agent处理流程
            AgentProcessDto.AgentDto agentDto = new AgentProcessDto.AgentDto();
            // This DTO is the input to the first task; each task after it receives the DTO
            // returned by the task before.
            agentDto.setOpenAiFileIds(openAiFileIds);
            agentDto.setContentStructure(templateContent);
            agentDto.setCueWord(cueWord);
            // Temperature and topP are set only when the tool defines them; otherwise the DTO
            // keeps its own defaults.
            if (!ObjectUtils.isEmpty(tool.getTemperature())) {
                agentDto.setTemperature(tool.getTemperature());
            }
            if (!ObjectUtils.isEmpty(tool.getTopP())) {
                agentDto.setTopP(tool.getTopP());
            }
            // If no agent config rows were found, no tasks were added, and the chain runs with the
            // DTO exactly as built here.
            AgentProcessDto.AgentDto result = chain.execute(agentDto);

            log.info("agent 工作流最终处理结果：" + result.getLastProcessingResult());
            // The same two-step newline conversion as in the single-model path is applied to the
            // last agent's result.
            content.setContent(result.getLastProcessingResult().replaceAll("(\\\\n)+", "<br/>").replaceAll("(\\r?\\n)+", "<br/>"));
        }

        // When the agent type matches neither key, the result carries only the tool id and name
        // and no content.
        return content;
    }

    // 针对结构内容中的变量与ai元素前后包裹标签，ai元素按出现顺序编号
    public static String wrapVariablesAndAI(String input) {
        // Every variable match is wrapped in a single pass, using `$0` for the whole matched text.
        // The AI pattern then runs over text that already contains these variable anchors.
        Matcher variableMatcher = AIConstant.VARIABLE_PATTERN.matcher(input);
        input = variableMatcher.replaceAll("<a name='variable'>$0</a>");

        Matcher aiMatcher = AIConstant.AI_PATTERN.matcher(input);
        // AI elements are numbered from 1 in the order they appear. For example, three AI markers
        // get ids 1, 2 and 3.
        int aiCount = 0;
        StringBuffer sb = new StringBuffer();
        while (aiMatcher.find()) {
            aiCount++;
            String replacement = "<a name='ai' id='" + aiCount + "'>" + aiMatcher.group(0) + "</a>";
            // `appendReplacement` copies the text since the previous match, then the wrapped
            // marker. `appendTail` after the loop adds whatever follows the last match.
            aiMatcher.appendReplacement(sb, replacement);
        }
        aiMatcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Regenerates the whole content from a structure sent by the client, not from a stored
     * template.
     */
    @Override
    public ResponsInfoPo<ConsoleAiAutomationPo.RefreshMessagePo> refreshMessage(ConsoleAiAutomationBo.refreshMessageBo bo) {
        // 查询关联的文件列表
        List<MatterFile> matterFiles = matterFileMapper.selectBatchIds(bo.getFileIds());
        // OpenAI文件id列表
        Set<String> openAiFileIds = CollectionUtils.convertSet(matterFiles, MatterFile::getOpenAiFileId);

        // 根据生成内容结构生成模板文本
        List<ConsoleAiAutomationBo.Content> contentStructure = bo.getContentStructure();
        StringBuffer template = new StringBuffer();
        int aiIndex = 1;  // AI元素的索引
        // Each element is appended with a trailing space, and only AI elements advance `aiIndex`.
        // For example, [TEXT "Hi", AI "x", VARIABLE "v", AI "y"] gives "Hi <a name='ai'
        // id='1'>x</a> <a name='variable'>v</a> <a name='ai' id='2'>y</a> ". An element whose type
        // matches none of the keys is skipped.
        for (int i = 0; i < contentStructure.size(); i++) {
            if (TemplateStructureType.TEXT.key().equals(contentStructure.get(i).getType())) {
                template.append(contentStructure.get(i).getContent() + " ");
            }
            if (TemplateStructureType.VARIABLE.key().equals(contentStructure.get(i).getType())) {
                String variableStr = StrUtil.format("<a name='variable'>{}</a>", contentStructure.get(i).getContent());
                template.append(variableStr + " ");
            }
            if (TemplateStructureType.AI.key().equals(contentStructure.get(i).getType())) {
                String aiMarkStr = StrUtil.format("<a name='ai' id='{}'>{}</a>", aiIndex, contentStructure.get(i).getContent());
                template.append(aiMarkStr + " ");
                aiIndex++;
            }
        }

        // 查询工具对应的提示词
        ToolPrompt toolPrompt = toolPromptMapper.selectById(bo.getToolId());
        // Uses the tool's regeneration prompt (`regenContent`), not its generation prompt.
        if (ObjectUtils.isEmpty(toolPrompt) || ObjectUtils.isEmpty(toolPrompt.getRegenContent())) {
            throw new BusinessException(ExceptionDictionary.ERR_UDF.code(), "No regenerate content prompt set", null);
        }
        String refreshMessageCueWord = toolPrompt.getRegenContent();

        // 调用大语言模型生成内容
        String aiMessage = null;
        try {
            // Passes -1 as the index, where `refreshAi` passes the element index the client asked
            // for.
            String resultStr = openAiRefreshResponse.refreshAiContent(openAiFileIds, template.toString(), refreshMessageCueWord, -1);
            // 将换行符统一替换为<br/>
            aiMessage = resultStr.replaceAll("(\\\\n)+", "<br/>").replaceAll("(\\r?\\n)+", "<br/>");
        } catch (IOException e) {
            log.error("大语言模型出现异常：" + e);
            throw new BusinessException(ExceptionDictionary.SYS_EXP.code(), "The large language model has encountered an exception", e);
        }

        // 封装响应信息
        return new ResponsInfoPo<>(ConsoleAiAutomationPo.RefreshMessagePo.builder().answer(aiMessage).build());
    }

    /**
     * Regenerates one AI element. It builds the template text the same way as `refreshMessage`, so
     * the AI element ids line up with `bo.getRefreshIndex()`.
     */
    @Override
    public ResponsInfoPo<ConsoleAiAutomationPo.refreshAiPo> refreshAi(ConsoleAiAutomationBo.refreshAiBo bo) {
        // 查询关联的文件列表
        List<MatterFile> matterFiles = matterFileMapper.selectBatchIds(bo.getFileIds());
        // OpenAI文件id列表
        Set<String> openAiFileIds = CollectionUtils.convertSet(matterFiles, MatterFile::getOpenAiFileId);

        // 根据生成内容结构生成模板文本
        List<ConsoleAiAutomationBo.Content> contentStructure = bo.getContentStructure();
        StringBuffer template = new StringBuffer();
        int aiIndex = 1;  // AI元素的索引
        for (int i = 0; i < contentStructure.size(); i++) {
            if (TemplateStructureType.TEXT.key().equals(contentStructure.get(i).getType())) {
                template.append(contentStructure.get(i).getContent() + " ");
            }
            if (TemplateStructureType.VARIABLE.key().equals(contentStructure.get(i).getType())) {
                String variableStr = StrUtil.format("<a name='variable'>{}</a>", contentStructure.get(i).getContent());
                template.append(variableStr + " ");
            }
            if (TemplateStructureType.AI.key().equals(contentStructure.get(i).getType())) {
                String aiMarkStr = StrUtil.format("<a name='ai' id='{}'>{}</a>", aiIndex, contentStructure.get(i).getContent());
                template.append(aiMarkStr + " ");
                aiIndex++;
            }
        }

        // 查询工具对应的提示词
        ToolPrompt toolPrompt = toolPromptMapper.selectById(bo.getToolId());
        // Requires the element regeneration prompt (`eleRegenContent`). Its absence is reported
        // separately from a missing whole-content prompt.
        if (ObjectUtils.isEmpty(toolPrompt) || ObjectUtils.isEmpty(toolPrompt.getEleRegenContent())) {
            throw new BusinessException(ExceptionDictionary.ERR_UDF.code(), "No regenerate [AI Element] prompt set", null);
        }
        String refreshAiCueWord = toolPrompt.getEleRegenContent();

        // 调用大语言模型生成内容
        String aiMessage = null;
        try {
            // The requested element index is passed through to the model call unchanged.
            String resultStr = openAiRefreshResponse.refreshAiContent(openAiFileIds, template.toString(), refreshAiCueWord, bo.getRefreshIndex());
            // 将换行符统一替换为<br/>
            aiMessage = resultStr.replaceAll("(\\\\n)+", "<br/>").replaceAll("(\\r?\\n)+", "<br/>");
        } catch (IOException e) {
            log.error("大语言模型出现异常：" + e);
            throw new BusinessException(ExceptionDictionary.SYS_EXP.code(), "The large language model has encountered an exception", e);
        }

        // 封装响应信息
        return new ResponsInfoPo<>(ConsoleAiAutomationPo.refreshAiPo.builder().answer(aiMessage).build());
    }
}
