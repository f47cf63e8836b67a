/*
 * Answers prompts from an AI assistant's chat console by sending questions, a tool's prompt text
 * and, when given, files already uploaded to the model service to a language model, then keeping
 * each question and answer in a per-session chat cache. generate and generateIncludeDrawings open
 * a session and write a new cache record; exchange, exchangeIncludeDrawings and refresh read that
 * record and append to it; closeChat removes it. The two "IncludeDrawings" methods run a chain of
 * agent steps configured in Config rows instead of a single model call. Every answer has its line
 * breaks turned into <br/> before it is cached and returned.
 */
package pptk.ai.service.ai.impl;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.mapper.EntityWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;
import org.springframework.web.multipart.MultipartFile;

import pptk.ai.bo.console.ai.ConsoleAiChatBo;
import pptk.ai.config.convert.ai.OpenAiAgentsConvent;
import pptk.ai.constant.ai.TemplateStructureType;
import pptk.ai.dto.ai.AiChatDto;
import pptk.ai.entity.Config;
import pptk.ai.entity.MatterFile;
import pptk.ai.entity.Tool;
import pptk.ai.entity.ToolPrompt;
import pptk.ai.exception.BusinessException;
import pptk.ai.exception.ExceptionDictionary;
import pptk.ai.mapper.ConfigMapper;
import pptk.ai.mapper.MatterFileMapper;
import pptk.ai.mapper.ToolMapper;
import pptk.ai.mapper.ToolPromptMapper;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.po.console.ai.ConsoleAiChatPo;
import pptk.ai.service.ai.IAiChatService;
import pptk.ai.util.CollectionUtils;
import pptk.ai.util.FileUtils;
import pptk.ai.util.cache.Cache;
import pptk.ai.util.openai.OpenAiAgents;
import pptk.ai.util.openai.OpenAiAskPdfFile;
import pptk.ai.util.openai.OpenAiAskText;
import pptk.ai.util.openai.OpenAiRefreshResponse;
import pptk.ai.util.openai.handler.AgentProcessHandler;
import pptk.ai.util.openai.handler.dto.AgentProcessDto;

@Service
@RequiredArgsConstructor
public class AiChatServiceImpl implements IAiChatService {

    private final static Logger log = LoggerFactory.getLogger(AiChatServiceImpl.class);
    private final MatterFileMapper matterFileMapper;
    private final ToolPromptMapper toolPromptMapper;
    private final ToolMapper toolMapper;

    private final OpenAiAskPdfFile openAIAskPdfFile;

    private final OpenAiAskText openAIAskText;

    private final OpenAiRefreshResponse openAiRefreshResponse;

    private final ConfigMapper configMapper;
    private final OpenAiAgents openAiAgents;
    /**
     * Used as the primary key of the Config row whose cvalue is the instruction text that
     * generaTemplate sends with the uploaded file's content.
     */
    @Value("${project.belongto}")
    private String ckey;
    /**
     * Opens a chat session, so it must run before exchange or refresh for the same chatSessionId.
     * The tool id in the request is used both as the ToolPrompt key and the Tool key, and the
     * record built here carries the content structure and sampling settings that later turns
     * reuse.
     */
    @Override
    public ResponsInfoPo<ConsoleAiChatPo.GeneratePo> generate(ConsoleAiChatBo.GenerateBo bo) {
        //获取招标文件对应的OpenApiFileId集合
        Set<String> openAiFileIds = null;
        // With no file ids the set stays null, and the question is sent without file references.
        if (!ObjectUtils.isEmpty(bo.getFileIds())){
            List<MatterFile> matterFiles = matterFileMapper.selectBatchIds(bo.getFileIds());
            openAiFileIds = CollectionUtils.convertSet(matterFiles, MatterFile::getOpenAiFileId);
        }
        //生成聊天缓存对象
        AiChatDto.RecordDto recordDto = new AiChatDto.RecordDto();
        //获取AI助手的提示
        ToolPrompt toolPrompt = toolPromptMapper.selectById(bo.getToolId());
        // Fails before any model call when the tool has no prompt row or the row's content is
        // empty.
        if (ObjectUtils.isEmpty(toolPrompt)||ObjectUtils.isEmpty(toolPrompt.getContent())){
            throw new BusinessException(ExceptionDictionary.ERR_UDF.code(), "No generate content prompt set", null);
        }
        String cueWord = toolPrompt.getContent();
        //生成的内容结构
        StringBuffer template = new StringBuffer();
        //解析传入的内容结构生成内容结构
        if (!ObjectUtils.isEmpty(bo.getContentStructure())){
            List<ConsoleAiChatBo.TemplateStructure> contentStructure = bo.getContentStructure();
            int aiIndex = 1;
            for (int i = 0; i < contentStructure.size(); i++) {
                if (TemplateStructureType.TEXT.key().equals(contentStructure.get(i).getType())){
                    template.append(contentStructure.get(i).getContent()+" ");
                }
                // aiIndex counts only AI items, so the anchor ids run 1, 2, 3… in order no matter
                // how many TEXT items lie between them.
                if (TemplateStructureType.AI.key().equals(contentStructure.get(i).getType())){
                    String aiMarkStr = StrUtil.format("<a name='ai' id='{}'>{}</a>",aiIndex,contentStructure.get(i).getContent());
                    template.append(aiMarkStr+" ");
                    aiIndex++;
                }
            }
            recordDto.setContentStructure(template.toString());
            log.info("处理内容格式: "+template);
        }
        recordDto.setToolId(bo.getToolId());
        Tool tool = toolMapper.selectById(bo.getToolId());
        // Temperature and topP are copied onto the record only when the tool sets them, so the
        // record keeps its own defaults otherwise; they must be set before the ask call below,
        // which receives the record.
        if (!ObjectUtils.isEmpty(tool.getTemperature())){
            recordDto.setTemperature(tool.getTemperature());
        }
        if (!ObjectUtils.isEmpty(tool.getTopP())){
            recordDto.setTopP(tool.getTopP());
        }
        //将招标文件内容放到文字模型中提问
        String result = null;
        try {
            // The record passed here has no chat history yet, only the tool id, content structure
            // and sampling settings.
            result = openAIAskPdfFile.askByPdfFile(openAiFileIds, recordDto, cueWord, bo.getProblem());
        } catch (IOException e) {
            log.error("大语言模型出现异常："+e);
            throw new BusinessException(ExceptionDictionary.SYS_EXP.code(), "The large language model has encountered an exception", e);
        }
        // The first replace turns runs of the two-character text backslash-n into one <br/>; the
        // second does the same for real line breaks, LF or CRLF. For example "a\n\r\nb" with real
        // newlines becomes "a<br/>b".
        String resultStr = result.replaceAll("(\\\\n)+", "<br/>")
                                 .replaceAll("(\\r?\\n)+", "<br/>");
        //回答也记录
        AiChatDto.RecordData recordData = new AiChatDto.RecordData();
        recordData.setUser(bo.getProblem());
        recordData.setAi(resultStr);
        // The history starts with exactly one question/answer pair, and storing it under the
        // session id replaces any record that session already had.
        recordDto.setRecordData(Arrays.asList(recordData));
        //将问题和回答放入缓存
        Cache.putChatAi(bo.getChatSessionId(), recordDto,-1);
        log.info("生成结果："+resultStr);
        return new ResponsInfoPo<>(ConsoleAiChatPo.GeneratePo.builder().answer(resultStr).build());
    }

    /**
     * Works like generate, but the answer comes from a chain of agent steps. Tool temperature and
     * topP go to the agent input and are also stored on the cached record, so later exchange calls
     * reuse them.
     */
    @Override
    public ResponsInfoPo<ConsoleAiChatPo.GeneratePo> generateIncludeDrawings(ConsoleAiChatBo.GenerateBo bo) {
        Tool tool = toolMapper.selectById(bo.getToolId());
        EntityWrapper<Config> wrapper = new EntityWrapper<>();
        // Every Config row whose ckey contains "agent" becomes one chain step, and its cvalue is
        // the prompt that step receives.
        wrapper.like("ckey","agent");
        List<Config> agentList = configMapper.selectList(wrapper);
        // With no agent rows it returns an empty answer at once, without looking up files or
        // prompts and without touching the cache.
        if (ObjectUtils.isEmpty(agentList)) {
            return new ResponsInfoPo<ConsoleAiChatPo.GeneratePo>(new ConsoleAiChatPo.GeneratePo());
        }
        //生成聊天缓存对象
        AiChatDto.RecordDto recordDto = new AiChatDto.RecordDto();
        //获取招标文件对应的OpenApiFileId集合
        Set<String> openAiFileIds = null;
        if (!ObjectUtils.isEmpty(bo.getFileIds())){
            List<MatterFile> matterFiles = matterFileMapper.selectBatchIds(bo.getFileIds());
            openAiFileIds = CollectionUtils.convertSet(matterFiles, MatterFile::getOpenAiFileId);
        }
        //获取AI助手的提示
        ToolPrompt toolPrompt = toolPromptMapper.selectById(bo.getToolId());
        if (ObjectUtils.isEmpty(toolPrompt)||ObjectUtils.isEmpty(toolPrompt.getContent())){
            throw new BusinessException(ExceptionDictionary.ERR_UDF.code(), "No generate content prompt set", null);
        }
        String cueWord = toolPrompt.getContent();
        //生成的内容结构
        StringBuffer template = new StringBuffer();
        //解析传入的内容结构生成内容结构
        if (!ObjectUtils.isEmpty(bo.getContentStructure())){
            List<ConsoleAiChatBo.TemplateStructure> contentStructure = bo.getContentStructure();
            int aiIndex = 1;
            for (int i = 0; i < contentStructure.size(); i++) {
                if (TemplateStructureType.TEXT.key().equals(contentStructure.get(i).getType())){
                    template.append(contentStructure.get(i).getContent()+" ");
                }
                if (TemplateStructureType.AI.key().equals(contentStructure.get(i).getType())){
                    String aiMarkStr = StrUtil.format("<a name='ai' id='{}'>{}</a>",aiIndex,contentStructure.get(i).getContent());
                    template.append(aiMarkStr+" ");
                    aiIndex++;
                }
            }
            recordDto.setContentStructure(template.toString());
        }
        recordDto.setToolId(bo.getToolId());

        // The first step runs with the tool's own prompt and then hands on the first agent's
        // cvalue as the next prompt. With two agent rows there are three model calls: the tool
        // prompt, then agent 0's value, then agent 1's value.
        AgentProcessHandler chain = new AgentProcessHandler();
        chain.addTask("Generate content prompt", (input) -> {
            try {
                AgentProcessDto.AgentDto agentDto = openAiAgents.chatAgentProcess((AgentProcessDto.AgentDto)input);
                agentDto.setCueWord(agentList.get(0).getCvalue());
                return agentDto;
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
        // Agent step i sets the prompt for step i+1. The last step has no successor, so its result
        // keeps the prompt it ran with.
        for (int i = 0; i < agentList.size(); i++) {
            //Lambda 表达式中只能使用事实上不变的变量，所以把i赋值给了index
            int index = i;
            chain.addTask(StrUtil.format(agentList.get(index).getCkey()),(input) ->{
                try {
                    AgentProcessDto.AgentDto agentDto = openAiAgents.chatAgentProcess((AgentProcessDto.AgentDto)input);
                    //这里获取下一次agent列表中的cvalue值，如果没有，则默认不进行赋值
                    if (index + 1 < agentList.size()) {
                        agentDto.setCueWord(agentList.get(index + 1).getCvalue());
                    }
                    return agentDto;
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            });
        }
        // Starting input for the chain: file references, the flattened template, the tool's prompt
        // and the user's question.
        AgentProcessDto.AgentDto agentDto = new AgentProcessDto.AgentDto();
        agentDto.setOpenAiFileIds(openAiFileIds);
        agentDto.setContentStructure(template.toString());
        agentDto.setCueWord(cueWord);
        agentDto.setProblem(bo.getProblem());
        if (!ObjectUtils.isEmpty(tool.getTemperature())){
            agentDto.setTemperature(tool.getTemperature());
        }
        if (!ObjectUtils.isEmpty(tool.getTopP())){
            agentDto.setTopP(tool.getTopP());
        }
        // The answer is read from lastProcessingResult on the object the chain returns, not from a
        // return value of a single call.
        AgentProcessDto.AgentDto result = chain.execute(agentDto);
        log.info("agent 工作流最终处理结果：" +  result.getLastProcessingResult());
        String resultStr = result.getLastProcessingResult()
                .replaceAll("(\\\\n)+", "<br/>")
                .replaceAll("(\\r?\\n)+", "<br/>");


        //回答也记录
        AiChatDto.RecordData recordData = new AiChatDto.RecordData();
        recordData.setUser(bo.getProblem());
        recordData.setAi(resultStr);
        recordDto.setRecordData(Arrays.asList(recordData));
        if (!ObjectUtils.isEmpty(tool.getTemperature())){
            recordDto.setTemperature(tool.getTemperature());
        }
        if (!ObjectUtils.isEmpty(tool.getTopP())){
            recordDto.setTopP(tool.getTopP());
        }
        //将问题和回答放入缓存
        Cache.putChatAi(bo.getChatSessionId(), recordDto,-1);
        log.info("生成结果："+resultStr);
        return new ResponsInfoPo<>(ConsoleAiChatPo.GeneratePo.builder().answer(resultStr).build());
    }

    /**
     * Continues a session with the agent chain. The tool id, content structure, temperature and
     * topP all come from the cached record rather than the request, so the session must have been
     * opened first. The file ids come from the request on every turn.
     */
    @Override
    public ResponsInfoPo<ConsoleAiChatPo.ChatPo> exchangeIncludeDrawings(ConsoleAiChatBo.ChatBo bo) {
        EntityWrapper<Config> wrapper = new EntityWrapper<>();
        wrapper.like("ckey","agent");
        List<Config> agentList = configMapper.selectList(wrapper);
        if (ObjectUtils.isEmpty(agentList)) {
            return new ResponsInfoPo<ConsoleAiChatPo.ChatPo>(new ConsoleAiChatPo.ChatPo());
        }
        Set<String> openAiFileIds = null;
        if (!ObjectUtils.isEmpty(bo.getFileIds())){
            List<MatterFile> matterFiles = matterFileMapper.selectBatchIds(bo.getFileIds());
            openAiFileIds = CollectionUtils.convertSet(matterFiles, MatterFile::getOpenAiFileId);
        }
        //获取对话的缓存内容
        AiChatDto.RecordDto recordDto = Cache.getChatAi(bo.getChatSessionId());
        log.info("对话获取到的缓存信息："+JSON.toJSONString(recordDto));
        //根据AI助手配置获取提示词
        ToolPrompt toolPrompt = toolPromptMapper.selectById(recordDto.getToolId());
        if (ObjectUtils.isEmpty(toolPrompt)||ObjectUtils.isEmpty(toolPrompt.getContent())){
            throw new BusinessException(ExceptionDictionary.ERR_UDF.code(), "No generate content prompt set", null);
        }
        String cueWord = toolPrompt.getContent();


        AgentProcessHandler chain = new AgentProcessHandler();
        chain.addTask("Generate content prompt", (input) -> {
            try {
                AgentProcessDto.AgentDto agentDto = openAiAgents.chatAgentProcess((AgentProcessDto.AgentDto)input);
                agentDto.setCueWord(agentList.get(0).getCvalue());
                return agentDto;
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
        for (int i = 0; i < agentList.size(); i++) {
            //Lambda 表达式中只能使用事实上不变的变量，所以把i赋值给了index
            int index = i;
            chain.addTask(StrUtil.format(agentList.get(index).getCkey()),(input) ->{
                try {
                    AgentProcessDto.AgentDto agentDto = openAiAgents.chatAgentProcess((AgentProcessDto.AgentDto)input);
                    //这里获取下一次agent列表中的cvalue值，如果没有，则默认不进行赋值
                    if (index + 1 < agentList.size()) {
                        agentDto.setCueWord(agentList.get(index + 1).getCvalue());
                    }
                    return agentDto;
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            });
        }
        AgentProcessDto.AgentDto agentDto = new AgentProcessDto.AgentDto();
        agentDto.setOpenAiFileIds(openAiFileIds);
        // Earlier question/answer pairs are converted into the agent chat-record type so the chain
        // sees the whole conversation.
        List<AgentProcessDto.ChatRecord> chatRecordList = OpenAiAgentsConvent.INSTANCE.convert(recordDto.getRecordData());
        agentDto.setChatRecordList(chatRecordList);
        agentDto.setContentStructure(recordDto.getContentStructure());
        agentDto.setCueWord(cueWord);
        agentDto.setProblem(bo.getProblem());
        // Sampling settings are taken from the cache, where generate stored them only if the tool
        // had them set.
        if (!ObjectUtils.isEmpty(recordDto.getTemperature())){
            agentDto.setTemperature(recordDto.getTemperature());
        }
        if (!ObjectUtils.isEmpty(recordDto.getTopP())){
            agentDto.setTopP(recordDto.getTopP());
        }
        AgentProcessDto.AgentDto result = chain.execute(agentDto);
        log.info("agent 工作流最终处理结果：" +  result.getLastProcessingResult());
        String resultStr = result.getLastProcessingResult()
                                 .replaceAll("(\\\\n)+", "<br/>")
                                 .replaceAll("(\\r?\\n)+", "<br/>");
        System.out.println("result class: "+result.getClass());
        log.info("进行对话结果："+resultStr);
        //回答也记录
        AiChatDto.RecordData recordData = new AiChatDto.RecordData();
        recordData.setUser(bo.getProblem());
        recordData.setAi(resultStr);
        //合并一份新的缓存对象
        List<AiChatDto.RecordData> newList = new ArrayList<>(recordDto.getRecordData());
        newList.add(recordData);
        recordDto.setRecordData(newList);
        //将问题和回答追加到原来的缓存中
        Cache.putChatAi(bo.getChatSessionId(), recordDto,-1);
        return new ResponsInfoPo<>(ConsoleAiChatPo.GeneratePo.builder().answer(resultStr).build());
    }

    /**
     * Continues a session with a single model call. It uses the cached record's tool id for the
     * prompt and passes the whole record, history included, to the ask call; the new pair is then
     * appended to the cached history.
     */
    @Override
    public ResponsInfoPo<ConsoleAiChatPo.ChatPo> exchange(ConsoleAiChatBo.ChatBo bo) {
        Set<String> openAiFileIds = null;
        if (!ObjectUtils.isEmpty(bo.getFileIds())){
            List<MatterFile> matterFiles = matterFileMapper.selectBatchIds(bo.getFileIds());
            openAiFileIds = CollectionUtils.convertSet(matterFiles, MatterFile::getOpenAiFileId);
        }
        //获取对话的缓存内容
        AiChatDto.RecordDto recordDto = Cache.getChatAi(bo.getChatSessionId());
        log.info("对话获取到的缓存信息："+JSON.toJSONString(recordDto));
        //根据AI助手配置获取提示词
        ToolPrompt toolPrompt = toolPromptMapper.selectById(recordDto.getToolId());
        String cueWord = toolPrompt.getContent();
        //将招标文件内容放到文字模型中提问
        String result = null;
        try {
            // The record sent here already holds every earlier pair. The new question goes as a
            // separate argument and is added to the history only after the answer comes back.
            result = openAIAskPdfFile.askByPdfFile(openAiFileIds, recordDto, cueWord, bo.getProblem());
        } catch (IOException e) {
            log.error("大语言模型出现异常："+e);
            throw new BusinessException(ExceptionDictionary.SYS_EXP.code(), "The large language model has encountered an exception", e);
        }
        String resultStr = result.replaceAll("(\\\\n)+", "<br/>")
                                 .replaceAll("(\\r?\\n)+", "<br/>");
        System.out.println("result class: "+result.getClass());
        log.info("进行对话结果："+resultStr);
        //回答也记录
        AiChatDto.RecordData recordData = new AiChatDto.RecordData();
        recordData.setUser(bo.getProblem());
        recordData.setAi(resultStr);
        //合并一份新的缓存对象
        List<AiChatDto.RecordData> newList = new ArrayList<>(recordDto.getRecordData());
        newList.add(recordData);
        recordDto.setRecordData(newList);
        //将问题和回答追加到原来的缓存中
        Cache.putChatAi(bo.getChatSessionId(), recordDto,-1);
        return new ResponsInfoPo<>(ConsoleAiChatPo.GeneratePo.builder().answer(resultStr).build());
    }

    /**
     * Ends a session by dropping its cached record; a later exchange or refresh for this id finds
     * nothing in the cache.
     */
    @Override
    public void closeChat(ConsoleAiChatBo.CloseChatBo bo) {
        Cache.removeChatAi(bo.getChatSessionId());
    }

    /**
     * Regenerates one AI-marked part of a template. It uses the tool's eleRegenContent prompt,
     * found through the cached record's tool id, and sends the file references without any chat
     * history. The new pair is appended to the session's history.
     */
    @Override
    public ResponsInfoPo<ConsoleAiChatPo.refreshPo> refresh(ConsoleAiChatBo.RefreshBo bo) {
        List<MatterFile> matterFiles = matterFileMapper.selectBatchIds(bo.getFileIds());
        Set<String> openAiFileIds = CollectionUtils.convertSet(matterFiles, MatterFile::getOpenAiFileId);
        AiChatDto.RecordDto recordDto = Cache.getChatAi(bo.getChatSessionId());
        //根据AI助手配置获取提示词
        ToolPrompt toolPrompt = toolPromptMapper.selectById(recordDto.getToolId());

        String refreshCueWord = toolPrompt.getEleRegenContent();
        //生成模板的内容
        List<ConsoleAiChatBo.TemplateStructure> contentStructure = bo.getContentStructure();
        StringBuffer content = new StringBuffer();
        int aiIndex = 1;
        // The template is rebuilt from the request with the same TEXT/AI rules as generate, so
        // anchor ids follow this request's order. The cached content structure is neither read nor
        // changed.
        for (int i = 0; i < contentStructure.size(); i++) {
            if (TemplateStructureType.TEXT.key().equals(contentStructure.get(i).getType())){
                content.append(contentStructure.get(i).getContent()+" ");
            }
            if (TemplateStructureType.AI.key().equals(contentStructure.get(i).getType())){
                String aiMarkStr = StrUtil.format("<a name='ai' id='{}'>{}</a>",aiIndex,contentStructure.get(i).getContent());
                content.append(aiMarkStr+" ");
                aiIndex++;
            }
        }

        String result = null;
        try {
            // refreshIndex is passed on as given; it is expected to match one of the anchor ids,
            // which start at 1.
            result = openAiRefreshResponse.refreshAiContent(openAiFileIds,content.toString(),refreshCueWord,bo.getRefreshIndex());
        } catch (IOException e) {
            log.error("大语言模型出现异常："+e);
            throw new BusinessException(ExceptionDictionary.SYS_EXP.code(), "The large language model has encountered an exception", e);
        }
        String resultStr = result.replaceAll("(\\\\n)+", "<br/>")
                                 .replaceAll("(\\r?\\n)+", "<br/>");
        log.info("刷新ai内容结果："+resultStr);
        //回答也记录
        AiChatDto.RecordData recordData = new AiChatDto.RecordData();
        // The user side of this history entry is the regeneration prompt, not a question typed by
        // the user.
        recordData.setUser(refreshCueWord);
        recordData.setAi(resultStr);
        //合并一份新的缓存对象
        List<AiChatDto.RecordData> newList = new ArrayList<>(recordDto.getRecordData());
        newList.add(recordData);
        recordDto.setRecordData(newList);
        //将问题和回答追加到原来的缓存中
        Cache.putChatAi(bo.getChatSessionId(), recordDto,-1);
        return new ResponsInfoPo<>(ConsoleAiChatPo.GeneratePo.builder().answer(resultStr).build());
    }

    /**
     * Builds a template from an uploaded file. It extracts the file's text and sends it to the
     * text model together with the instruction stored in Config under ckey, then returns the
     * model's reply unchanged. It needs no chat session and writes nothing to the cache.
     */
    @Override
    public ResponsInfoPo<ConsoleAiChatPo.generaTemplatePo> generaTemplate(MultipartFile file) {
        //读取文件内容作为生成模板的源文件
        String content = null;
        try {
            content = FileUtils.extractFileContent(file);
        } catch (IOException e) {
            log.error("读取文件内容异常："+e);
            throw new BusinessException(ExceptionDictionary.SYS_EXP.code(), "Abnormal reading of file content", null);
        }
        log.info("转为模板的内容："+content);
        //使用文字的对话模型提问，生成智能模板
        Config config = configMapper.selectById(ckey);
        String result = null;
        try {
            result = openAIAskText.askByText(content,config.getCvalue());
        } catch (IOException e) {
            log.error("大语言模型出现异常："+e);
            throw new BusinessException(ExceptionDictionary.SYS_EXP.code(), "The large language model has encountered an exception", e);
        }
        log.info("生成模板结果："+result);
        return new ResponsInfoPo<>(ConsoleAiChatPo.generaTemplatePo.builder().template(result).build());
    }
}
