/*
 * Sends a user message made of uploaded file ids and text parts to the OpenAI Responses endpoint,
 * and returns the reply text cut out of the raw JSON body. Each of the three entry points follows
 * the same path. It reads the api key and model from IConfigService, opens a new
 * HttpURLConnection, and builds one user message whose parts start with the file parts and end
 * with the prompt text. It then serializes that message with Jackson, writes it, reads the whole
 * body from the success or error stream, and passes it to extractMessageText. The agent overload
 * also feeds the reply into a dto produced by OpenAiAgentsConvent. Beyond the injected config
 * service, no state is kept between calls; decodeUnicode undoes JSON escapes in the extracted
 * value.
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
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.ObjectUtils;

import pptk.ai.config.convert.ai.OpenAiAgentsConvent;
import pptk.ai.dto.ai.AiChatDto;
import pptk.ai.dto.ai.GPTRequestDto;
import pptk.ai.service.IConfigService;
import pptk.ai.util.openai.handler.dto.AgentProcessDto;

@Component
@RequiredArgsConstructor
public class OpenAiAskPdfFile {//(传文件让ai做出回应  通过url地址的方式询问)
    private static final Logger log = LoggerFactory.getLogger(OpenAiAskPdfFile.class);

    /**
     * The only injected dependency; every call reads "apikey" and "model" from it again instead of
     * holding them in fields.
     */
    private final IConfigService configService;

    /**
     * recordDto must be non-null, since its getters are called unconditionally. The content parts
     * are added in a fixed order: files, template, chat history, user input, then the cue word.
     * Example: two file ids, a content structure and problem "X" give [file, file, "template：'…'",
     * "user input: 'X'", cueWord].
     */
    public String askByPdfFile(Collection<String> openAiFileIds, AiChatDto.RecordDto recordDto, String cueWord, String problem) throws IOException {//根据文件和数据询问以及提示词、我们的解答内容 以回答为返回
        // 获取API密钥和模型
        String apiKey = configService.getConfigurationValue("apikey");
        String model = configService.getConfigurationValue("model");
        configService.getConfigurationValue("format");

        // 创建连接
        URL url = new URL("https://api.openai.com/v1/responses");
        // openConnection does not contact the server yet; the request is only sent once the output
        // stream is opened and the status is read below.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", "Bearer " + apiKey);
        connection.setRequestProperty("Content-Type", "application/json");

        // 创建请求体
        GPTRequestDto.Request requestBody = new GPTRequestDto.Request();
        requestBody.setModel(model);//设置大语言模型的名称

        // 如果有指定温度 设置温度
        if (!ObjectUtils.isEmpty(recordDto.getTemperature())) {
            requestBody.setTemperature(recordDto.getTemperature());
        }

        // 如果有指定概率 设置概率
        if (!ObjectUtils.isEmpty(recordDto.getTopP())) {
            requestBody.setTop_p(recordDto.getTopP());
        }

        GPTRequestDto.Message userMessage = new GPTRequestDto.Message();
        userMessage.setRole("user");

        List<GPTRequestDto.Content> contentList = new ArrayList<>();//内容列表

        // ObjectUtils.isEmpty treats a null collection and an empty one alike, so either case adds
        // no file parts.
        if (!ObjectUtils.isEmpty(openAiFileIds)) {
            for (String openAiFileId : openAiFileIds) {
                //文件
                GPTRequestDto.Content fileContent = new GPTRequestDto.Content();
                fileContent.setType("input_file");
                fileContent.setFile_id(openAiFileId);
                contentList.add(fileContent);
            }
        }

        if (!ObjectUtils.isEmpty(recordDto.getContentStructure())) {//如果有传给大语言模型约定的格式
            GPTRequestDto.Content templateContent = new GPTRequestDto.Content();
            templateContent.setType("input_text");
            StringBuffer template = new StringBuffer();
            // The content structure is placed between single quotes after a full-width colon, and
            // any quotes inside it are not escaped.
            template.append("template：'" + recordDto.getContentStructure() + "'");//传给大语言模型的格式
            templateContent.setText(template.toString());
            contentList.add(templateContent);
        }

        if (!ObjectUtils.isEmpty(recordDto.getRecordData())) {//如果有传给大语言模型以前的聊天记录
            // 使用StringBuffer构建最终的字符串
            ObjectMapper objectMapper = new ObjectMapper();
            // The chat history object is turned into a JSON string first, so the model sees it as
            // quoted text inside one input_text part and not as separate messages.
            String jsonString = objectMapper.writeValueAsString(recordDto.getRecordData());

            StringBuffer chatRecord = new StringBuffer();
            chatRecord.append("Chat history：\n'");
            chatRecord.append(jsonString);
            chatRecord.append("'");

            GPTRequestDto.Content chatRecordContent = new GPTRequestDto.Content();//聊天记录文本
            chatRecordContent.setType("input_text");
            chatRecordContent.setText(chatRecord.toString());

            contentList.add(chatRecordContent);
        }

        // For a String, isEmpty is true for null and for "", so a blank question adds no
        // user-input part.
        if (!ObjectUtils.isEmpty(problem)) {
            GPTRequestDto.Content userText = new GPTRequestDto.Content();//输入文本
            userText.setType("input_text");
            userText.setText("user input: '" + problem + "'");
            contentList.add(userText);
        }

        // The cue word is always appended as the last part, even when it is null or empty.
        GPTRequestDto.Content cueWordContent = new GPTRequestDto.Content();//所给提示词
        cueWordContent.setType("input_text");
        cueWordContent.setText(cueWord);

        contentList.add(cueWordContent);

        userMessage.setContent(contentList);//设置所有传给大语言模型的内容

        // Arrays.asList gives a fixed-size list, so the input always holds exactly one user
        // message.
        requestBody.setInput(Arrays.asList(userMessage));//把要传给大语言模型的信息设置在请求体里

        ObjectMapper objectMapper = new ObjectMapper();
        // A serialization failure raises JsonProcessingException, which is an IOException and
        // leaves through this method's throws clause.
        String requestBodyStr = objectMapper.writeValueAsString(requestBody);

        // 将最终的请求体字符串打印出来
        log.info("(根据文件询问ai)传给大语言模型：\n" + requestBodyStr);

        // 发送请求
        try (OutputStream os = connection.getOutputStream()) {
            // The body is encoded as UTF-8 to match the declared JSON content type, and
            // try-with-resources closes the stream before the status is read.
            byte[] input = requestBodyStr.getBytes("utf-8");
            os.write(input, 0, input.length);
        }

        // 获取响应
        int responseCode = connection.getResponseCode();
        System.out.println("Response Code: " + responseCode);

        // Any code other than 200 reads the error stream, so the API's error JSON reaches
        // extractMessageText, which turns it into an exception; an answer with no body reads as
        // empty, which it rejects too.
        try (BufferedReader in = new BufferedReader(new InputStreamReader((responseCode == HttpURLConnection.HTTP_OK) ? connection.getInputStream() : Objects.requireNonNullElse(connection.getErrorStream(), InputStream.nullInputStream()), "utf-8"))) {
            StringBuilder response = new StringBuilder();
            String responseLine;
            while ((responseLine = in.readLine()) != null) {
                // Valid JSON cannot hold a raw line break inside a string value, so trimming each
                // line strips only the whitespace between tokens and never changes the extracted
                // text.
                response.append(responseLine.trim()).append("\n");
            }
            System.out.println("Response: " + response);
            log.info("大语言模型 Response：\n" + response);
            // 使用自定义方法提取 text 内容
            String result = extractMessageText(response.toString());
            log.info("大语言模型回应：\n"+ result);
            return result;
        }
    }


    /**
     * Same flow as askByPdfFile but with fewer parts: no temperature or top_p, no chat history and
     * no user input. The content is the files, then an optional template, then the cue word last.
     */
    public String automationAskByPdfFile(Collection<String> openAiFileIds, String toolTemplate, String cueWord) throws IOException {//根据文件和数据询问以及提示词、我们的解答内容 以回答为返回(多个工具一键自动生成)
        // 获取API密钥和模型
        String apiKey = configService.getConfigurationValue("apikey");
        String model = configService.getConfigurationValue("model");
        configService.getConfigurationValue("format");

        // 创建连接
        URL url = new URL("https://api.openai.com/v1/responses");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", "Bearer " + apiKey);
        connection.setRequestProperty("Content-Type", "application/json");

        // 创建请求体
        GPTRequestDto.Request requestBody = new GPTRequestDto.Request();
        requestBody.setModel(model);//设置大语言模型的名称

        GPTRequestDto.Message userMessage = new GPTRequestDto.Message();
        userMessage.setRole("user");

        List<GPTRequestDto.Content> contentList = new ArrayList<>();//内容列表

        if (!ObjectUtils.isEmpty(openAiFileIds)) {
            for (String openAiFileId : openAiFileIds) {
                //文件
                GPTRequestDto.Content fileContent = new GPTRequestDto.Content();
                fileContent.setType("input_file");
                fileContent.setFile_id(openAiFileId);
                contentList.add(fileContent);
            }
        }

        // Unlike askByPdfFile, the template text comes straight from the toolTemplate argument.
        if (!ObjectUtils.isEmpty(toolTemplate)) {//传给大语言模型工具所对应的的格式
            GPTRequestDto.Content templateContent = new GPTRequestDto.Content();
            templateContent.setType("input_text");
            StringBuffer template = new StringBuffer();
            template.append("template：'" + toolTemplate + "'");
            templateContent.setText(template.toString());
            contentList.add(templateContent);
        }

        GPTRequestDto.Content cueWordContent = new GPTRequestDto.Content();//所给提示词
        cueWordContent.setType("input_text");
        cueWordContent.setText(cueWord);

        contentList.add(cueWordContent);

        userMessage.setContent(contentList);//设置所有传给大语言模型的内容

        requestBody.setInput(Arrays.asList(userMessage));//把要传给大语言模型的信息设置在请求体里

        ObjectMapper objectMapper = new ObjectMapper();
        String requestBodyStr = objectMapper.writeValueAsString(requestBody);

        // 将最终的请求体字符串打印出来
        log.info("(多个工具一键自动生成)传给大语言模型：\n" + requestBodyStr);

        // 发送请求
        try (OutputStream os = connection.getOutputStream()) {
            byte[] input = requestBodyStr.getBytes("utf-8");
            os.write(input, 0, input.length);
        }

        // 获取响应
        int responseCode = connection.getResponseCode();
        System.out.println("Response Code: " + responseCode);

        try (BufferedReader in = new BufferedReader(new InputStreamReader((responseCode == HttpURLConnection.HTTP_OK) ? connection.getInputStream() : Objects.requireNonNullElse(connection.getErrorStream(), InputStream.nullInputStream()), "utf-8"))) {
            StringBuilder response = new StringBuilder();
            String responseLine;
            while ((responseLine = in.readLine()) != null) {
                response.append(responseLine.trim()).append("\n");
            }
            System.out.println("Response: " + response);
            log.info("大语言模型 Response：\n" + response);
            // 使用自定义方法提取 text 内容
            String result = extractMessageText(response.toString());
            log.info("大语言模型回应：\n" + result);
            return result;
        }
    }



    /**
     * Takes every input from agentDto: the sampling settings, the file ids and the cue word. No
     * template or history part is added. The result is returned inside the dto that the converter
     * produces.
     */
    public AgentProcessDto.AgentDto automationAskByPdfFile(AgentProcessDto.AgentDto agentDto) throws IOException {
        // 获取模型和API密钥
        String model = configService.getConfigurationValue("model");
        String apiKey = configService.getConfigurationValue("apikey");
        // 创建连接
        URL url = new URL("https://api.openai.com/v1/responses");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", "Bearer " + apiKey);
        connection.setRequestProperty("Content-Type", "application/json");

        // 创建请求体
        GPTRequestDto.Request requestBody = new GPTRequestDto.Request();
        requestBody.setModel(model);//设置大语言模型的名称

        // 如果有指定温度 设置温度
        if (!ObjectUtils.isEmpty(agentDto.getTemperature())) {
            requestBody.setTemperature(agentDto.getTemperature());
        }

        // 如果有指定概率 设置概率
        if (!ObjectUtils.isEmpty(agentDto.getTopP())) {
            requestBody.setTop_p(agentDto.getTopP());
        }

        GPTRequestDto.Message userMessage = new GPTRequestDto.Message();
        userMessage.setRole("user");

        List<GPTRequestDto.Content> contentList = new ArrayList<>();//内容列表

        // A null or empty file-id collection adds no file parts, so the message can consist of the
        // cue word alone.
        if (!ObjectUtils.isEmpty(agentDto.getOpenAiFileIds())) {//文件id
            for (String openAiFileId : agentDto.getOpenAiFileIds()) {
                //文件
                GPTRequestDto.Content fileContent = new GPTRequestDto.Content();
                fileContent.setType("input_file");
                fileContent.setFile_id(openAiFileId);
                contentList.add(fileContent);
            }
        }

        GPTRequestDto.Content cueWordContent = new GPTRequestDto.Content();//所给提示词
        cueWordContent.setType("input_text");
        cueWordContent.setText(agentDto.getCueWord());

        contentList.add(cueWordContent);

        userMessage.setContent(contentList);//设置所有传给大语言模型的内容

        requestBody.setInput(Arrays.asList(userMessage));//把要传给大语言模型的信息设置在请求体里

        ObjectMapper objectMapper = new ObjectMapper();
        String requestBodyStr = objectMapper.writeValueAsString(requestBody);

        // 将最终的请求体字符串打印出来
        log.info("(多个工具一键自动生成)传给大语言模型：\n" + requestBodyStr);

        // 发送请求
        try (OutputStream os = connection.getOutputStream()) {
            byte[] input = requestBodyStr.getBytes("utf-8");
            os.write(input, 0, input.length);
        }

        // 获取响应
        int responseCode = connection.getResponseCode();
        System.out.println("Response Code: " + responseCode);

        try (BufferedReader in = new BufferedReader(new InputStreamReader((responseCode == HttpURLConnection.HTTP_OK) ? connection.getInputStream() : Objects.requireNonNullElse(connection.getErrorStream(), InputStream.nullInputStream()), "utf-8"))) {
            StringBuilder response = new StringBuilder();
            String responseLine;
            while ((responseLine = in.readLine()) != null) {
                response.append(responseLine.trim()).append("\n");
            }
            log.info("大语言模型 Response：\n" + response);
            // 使用自定义方法提取 text 内容
            String result = extractMessageText(response.toString());
            log.info("大语言模型回应：\n" + result);
            // This is called on the incoming dto before it is converted, so the converter receives
            // it in that state.
            agentDto.enableContentStructureAccess();
            AgentProcessDto.AgentDto nextAgentDto = OpenAiAgentsConvent.INSTANCE.convert(agentDto);
            // The extracted reply is stored on the dto that the converter returned, not on the dto
            // passed in.
            nextAgentDto.setLastProcessingResult(result);
            return nextAgentDto;
        }
    }



    /**
     * This is a plain string search, not JSON parsing. The key must appear exactly as "text": with
     * no space before the colon, and the first match wins. It is tested before "error", so a body
     * holding both is read as a reply. The value ends at the first double quote after the opening
     * one that no backslash escapes. Every failure, including the error-message branch, is
     * rewrapped by the catch, e.g. "The parsing response of the large language model failed:
     * Error message: <msg>".
     */
    public static String extractMessageText(String response) {//(提取 "text" 内容)
        try {
            // 提取 "text" 内容
            if (response.contains("\"text\":")) {
                int textIndex = response.indexOf("\"text\":");
                // Example: if "text": "hi" starts at index 0, the search begins at 7,
                // firstQuoteIndex is 8, the closing quote is at 11, and substring(9, 11) gives
                // "hi".
                int firstQuoteIndex = response.indexOf("\"", textIndex + 7); // 7 是 "text": 的长度
                int lastQuoteIndex = OpenAiAskText.closingQuoteIndex(response, firstQuoteIndex);

                // 提取 "text" 内容并解码
                String encodedText = response.substring(firstQuoteIndex + 1, lastQuoteIndex);
                // The value is decoded only after slicing, so escaped quotes stay inside the slice
                // and cannot end it early.
                String decodedText = decodeUnicode(encodedText);

                // 返回解码后的 text
                return decodedText;
            } else if (response.contains("\"error\"")) {
                // 提取 "message" 内容
                int messageIndex = response.indexOf("\"message\":");
                // Example: for "message": "Invalid key", the slice runs from just after the
                // opening quote to the next double quote, giving Invalid key.
                int firstQuoteIndex = response.indexOf("\"", messageIndex + 10); // 10 是 "message": 的长度
                int lastQuoteIndex = response.indexOf("\"", firstQuoteIndex + 1);

                // 提取 "error" 中的 message 内容并解码
                String encodedMessage = response.substring(firstQuoteIndex + 1, lastQuoteIndex);
                String decodedMessage = decodeUnicode(encodedMessage);

                // 抛出包含解码后错误信息的运行时异常
                throw new RuntimeException("Error message: " + decodedMessage);
            } else {
                // 处理未识别的响应格式
                throw new RuntimeException("Unrecognizable response format");
            }
        } catch (Exception e) {
            // 捕获并重新抛出异常，确保包含解码后的信息
            throw new RuntimeException("The parsing response of the large language model failed: " + e.getMessage());
        }
    }

    // 解码 Unicode 的方法
    public static String decodeUnicode(String unicodeStr) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < unicodeStr.length()) {
            char c = unicodeStr.charAt(i++);
            // The bound check means a backslash that is the last character is copied unchanged, as
            // is a backslash before any unrecognised character.
            if (c == '\\' && i < unicodeStr.length() && unicodeStr.charAt(i) == 'u') {
                // 跳过 '\\u'，读取后面的 4 位 16 进制数字
                i++; // 跳过 'u'
                // The four digits are parsed as base 16; for example 00e9 gives 233, which is é.
                int code = Integer.parseInt(unicodeStr.substring(i, i + 4), 16);
                sb.append((char) code);
                i += 4; // 跳过 4 位字符
            } else if (c == '\\' && i < unicodeStr.length() && "\"\\/bfnrt".indexOf(unicodeStr.charAt(i)) >= 0) {
                // The other JSON escapes: \b \f \n \r \t give their control character, \" \\ \/ the
                // character itself
                char escaped = unicodeStr.charAt(i++);
                int control = "bfnrt".indexOf(escaped);
                sb.append(control >= 0 ? "\b\f\n\r\t".charAt(control) : escaped);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

}
