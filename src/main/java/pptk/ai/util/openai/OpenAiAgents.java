/*
 * Runs one step of an agent chain by sending a single POST to the OpenAI Responses endpoint and
 * turning the reply into the input for the next step. The request carries one user message whose
 * content parts are added in a fixed order: attached file ids, the template, prior chat history,
 * the previous step's result, the user's problem and finally the cue word. The reply text becomes
 * the next step's lastProcessingResult, and the API key and model are read from IConfigService on
 * every call.
 */
package pptk.ai.util.openai;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;
import org.springframework.util.ObjectUtils;

import pptk.ai.config.convert.ai.OpenAiAgentsConvent;
import pptk.ai.dto.ai.GPTRequestDto;
import pptk.ai.service.IConfigService;
import pptk.ai.util.openai.handler.dto.AgentProcessDto;

/**
 * @description: AI Agent 处理器
 */
@Component
@Slf4j
@AllArgsConstructor
public class OpenAiAgents {

    /**
     * This is the source of apikey and model, which are read fresh on each call, so configuration
     * changes apply to the next request.
     */
    private final IConfigService configService;

    /**
     * Agent 流程
     * @param agentDto
     * @return
     * @throws IOException
     */
    public AgentProcessDto.AgentDto chatAgentProcess(AgentProcessDto.AgentDto agentDto) throws IOException {
        // 配置 OpenAI API 密钥、模型和指令(获取配置信息)
        String apiKey = configService.getConfigurationValue("apikey");
        String model = configService.getConfigurationValue("model");
        configService.getConfigurationValue("format");
        // 创建 URL 和 HttpURLConnection 对象
        URL url = new URL("https://api.openai.com/v1/responses"); // OpenAI 的 API URL
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST"); // 设置为 POST 请求
        connection.setDoOutput(true); // 允许写入请求体

        // 设置请求头
        connection.setRequestProperty("Authorization", "Bearer " + apiKey); // 使用实际的 API 密钥
        connection.setRequestProperty("Content-Type", "application/json");

        // 创建请求体的 JSON 字符串
        GPTRequestDto.Request requestBody = new GPTRequestDto.Request();
        requestBody.setModel(model);
        // For a number, Spring's ObjectUtils.isEmpty only tests for null, so a temperature of 0 is
        // still sent, while a null leaves the field unset on the request.
        if (!ObjectUtils.isEmpty(agentDto.getTemperature())){
            requestBody.setTemperature(agentDto.getTemperature());
        }
        if (!ObjectUtils.isEmpty(agentDto.getTopP())){
            requestBody.setTop_p(agentDto.getTopP());
        }
        GPTRequestDto.Message userMessage = new GPTRequestDto.Message();
        userMessage.setRole("user");
        List<GPTRequestDto.Content> contentList = new ArrayList<>();

        //附加文件的 OpenAI Id 集合数据
        if (!ObjectUtils.isEmpty(agentDto.getOpenAiFileIds())){
            // Each file id becomes its own input_file part, placed ahead of all the text parts.
            for (String openAiFileId : agentDto.getOpenAiFileIds()) {
                GPTRequestDto.Content fileContent = new GPTRequestDto.Content();
                fileContent.setType("input_file");
                fileContent.setFile_id(openAiFileId);
                contentList.add(fileContent);
            }
        }
        //输出内容参照的模板
        if (!ObjectUtils.isEmpty(agentDto.getContentStructure())){
            GPTRequestDto.Content templateContent = new GPTRequestDto.Content();
            templateContent.setType("input_text");
            StringBuffer template = new StringBuffer();
            // For a contentStructure of "A|B", the text becomes Template：'A|B', with the
            // full-width colon and the single quotes kept.
            template.append("Template：'"+agentDto.getContentStructure()+"'");
            templateContent.setText(template.toString());
            contentList.add(templateContent);
        }
        //之前的聊天记录
        if (!ObjectUtils.isEmpty(agentDto.getChatRecordList())){
            ObjectMapper objectMapper = new ObjectMapper();
            // The history list is sent as its Jackson JSON form wrapped in quotes, not as separate
            // messages.
            String jsonString = objectMapper.writeValueAsString(agentDto.getChatRecordList());
            StringBuffer chatRecord = new StringBuffer();
            chatRecord.append("Chat history：\n'");
            chatRecord.append(jsonString);
            chatRecord.append("'");
            GPTRequestDto.Content chatRecordContent = new GPTRequestDto.Content();
            chatRecordContent.setType("input_text");
            chatRecordContent.setText(chatRecord.toString());
            contentList.add(chatRecordContent);
        }
        //上次处理结果
        if (!ObjectUtils.isEmpty(agentDto.getLastProcessingResult())){
            GPTRequestDto.Content lastResultContent = new GPTRequestDto.Content();
            lastResultContent.setType("input_text");
            lastResultContent.setText("The result of the last processing: '"+agentDto.getLastProcessingResult()+ "'");
            contentList.add(lastResultContent);
        }
        //用户输入内容
        if (!ObjectUtils.isEmpty(agentDto.getProblem())){
            GPTRequestDto.Content queryContent = new GPTRequestDto.Content();
            queryContent.setType("input_text");
            queryContent.setText("user input: '"+agentDto.getProblem()+ "'");
            contentList.add(queryContent);
        }
        //提示词
        GPTRequestDto.Content cueWordContent = new GPTRequestDto.Content();
        cueWordContent.setType("input_text");
        // This part is added without a check, so the cue word is always the last content part,
        // even when it is null or empty.
        cueWordContent.setText(agentDto.getCueWord());
        contentList.add(cueWordContent);

        userMessage.setContent(contentList);
        // The whole prompt goes as one user message; no system-role part is built.
        requestBody.setInput(Arrays.asList(userMessage));

        // 使用 Jackson 将对象转换为 JSON
        ObjectMapper objectMapper = new ObjectMapper();
        String requestBodyStr = objectMapper.writeValueAsString(requestBody);
        log.info("(agent 工作流)传给大语言模型：\n"+requestBodyStr);
        try (OutputStream os = connection.getOutputStream()) {
            // The body must be written before getResponseCode, because HttpURLConnection sends the
            // request when the response is first asked for.
            byte[] input = requestBodyStr.getBytes("utf-8");
            os.write(input, 0, input.length);
        }

        // 获取响应
        int responseCode = connection.getResponseCode();
        log.info("Response Code: " + responseCode);

        // 读取响应内容
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(responseCode == HttpURLConnection.HTTP_OK ? connection.getInputStream() : Objects.requireNonNullElse(connection.getErrorStream(), InputStream.nullInputStream()), "utf-8"))) {
            StringBuilder response = new StringBuilder();
            String responseLine;
            while ((responseLine = in.readLine()) != null) {
                // Each line is trimmed and rejoined with newlines, so the JSON keeps its content
                // but loses its indentation.
                response.append(responseLine.trim()).append("\n");
            }
            // 打印响应内容
            log.info("大语言模型 Response：\n"+response);
            //解析大语言模型返回结果
            String result = OpenAiAskPdfFile.extractMessageText(response.toString());
            //开启结构数据删除功能
            agentDto.enableContentStructureAccess();
            //将数据对象转换为下次对象
            AgentProcessDto.AgentDto nextAgentDto = OpenAiAgentsConvent.INSTANCE.convert(agentDto);
            // The converted DTO carries the new result, and its chat history and problem are
            // cleared so the next step does not resend them unless they are set again.
            nextAgentDto.setLastProcessingResult(result);
            //以下两个参数在需要使用时需要单独设置，否则不传递
            nextAgentDto.setChatRecordList(null);
            nextAgentDto.setProblem(null);
            return nextAgentDto;
        }
    }
}
