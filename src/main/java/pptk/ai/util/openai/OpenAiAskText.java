/*
 * Sends a sample text and a prompt to the Chat Completions endpoint and returns the reply content.
 * askByText reads the api key and model from IConfigService and builds one user message with two
 * "text" parts. It posts the message and reads the full body from the success or error stream.
 * extractMessage then pulls the value out by string search, reusing decodeUnicode from
 * OpenAiAskPdfFile. closingQuoteIndex is package-private so that OpenAiAskPdfFile can also find
 * the end of a JSON string value.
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

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import pptk.ai.dto.ai.GPTRequestDto;
import pptk.ai.service.IConfigService;

@Component
@RequiredArgsConstructor
public class OpenAiAskText {
    private static final Logger log = LoggerFactory.getLogger(OpenAiAskText.class);

    private final IConfigService configService;

    /**
     * Both parts are always added, in this order, even when text or cueWord is null. The content
     * type here is "text", while the Responses calls use "input_text"/"input_file".
     */
    public String askByText(String text, String cueWord) throws IOException {//根据文本和提示词询问 以回答为返回
        // 获取API密钥和模型
        String apiKey = configService.getConfigurationValue("apikey");
        String model = configService.getConfigurationValue("model");
        // 创建连接
        URL url = new URL("https://api.openai.com/v1/chat/completions");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", "Bearer " + apiKey);
        connection.setRequestProperty("Content-Type", "application/json");

        // 创建请求体
        GPTRequestDto.CompletionsRequest requestBody = new GPTRequestDto.CompletionsRequest();
        requestBody.setModel(model);

        GPTRequestDto.Message userMessage = new GPTRequestDto.Message();
        userMessage.setRole("user");

        List<GPTRequestDto.Content> contentList = new ArrayList<>();

        GPTRequestDto.Content sampleContent = new GPTRequestDto.Content();//示例数据
        sampleContent.setType("text");
        sampleContent.setText(text);
        contentList.add(sampleContent);

        GPTRequestDto.Content cueWordContent = new GPTRequestDto.Content();//所给提示词
        cueWordContent.setType("text");
        cueWordContent.setText(cueWord);
        contentList.add(cueWordContent);

        userMessage.setContent(contentList);//设置所有传给大语言模型的内容
        requestBody.setMessages(Arrays.asList(userMessage));

        ObjectMapper objectMapper = new ObjectMapper();
        String requestBodyStr = objectMapper.writeValueAsString(requestBody);

        // 将最终的请求体字符串打印出来
        log.info("(少量样本询问ai)传给大语言模型：\n"+ requestBodyStr);

        // 发送请求
        try (OutputStream os = connection.getOutputStream()) {
            byte[] input = requestBodyStr.getBytes("utf-8");
            os.write(input, 0, input.length);
        }

        // 获取响应
        int responseCode = connection.getResponseCode();
        System.out.println("Response Code: " + responseCode);

        // A status other than 200 reads the error stream, and an empty stream stands in when there
        // is none. The error body thus reaches extractMessage, which turns it into an exception.
        try (BufferedReader in = new BufferedReader(new InputStreamReader((responseCode == HttpURLConnection.HTTP_OK) ? connection.getInputStream() : Objects.requireNonNullElse(connection.getErrorStream(), InputStream.nullInputStream()), "utf-8"))) {
            StringBuilder response = new StringBuilder();
            String responseLine;
            while ((responseLine = in.readLine()) != null) {
                response.append(responseLine.trim()).append("\n");
            }
            System.out.println("Response: " + response);
            log.info("大语言模型 Response：\n" + response);
            // 使用自定义方法提取 content 内容
            String result = extractMessage(response.toString());
            log.info("大语言模型回应：\n"+ result);
            return result;
        }
    }

    /**
     * Checks for an error before looking for content, the reverse of extractMessageText. Example:
     * if "content": "Hello" starts at index 0, the opening quote is at 11, closingQuoteIndex
     * returns 17, and substring(12, 17) gives Hello. The first "content": key in the body wins.
     */
    public static String extractMessage(String response) {//提取"content"内容
        try {
            if (response.contains("\"error\"")) {
                // 提取 "message" 内容
                int messageIndex = response.indexOf("\"message\":");
                int firstQuoteIndex = response.indexOf("\"", messageIndex + 10); // 10 是 "message": 的长度
                int lastQuoteIndex = response.indexOf("\"", firstQuoteIndex + 1);

                // 提取 "error" 中的 message 内容并解码
                String encodedMessage = response.substring(firstQuoteIndex + 1, lastQuoteIndex);
                String decodedMessage = OpenAiAskPdfFile.decodeUnicode(encodedMessage);

                // 抛出包含解码后错误信息的运行时异常
                throw new RuntimeException("Error message: " + decodedMessage);
            }
            // 查找 "content" 字段
            int contentIndex = response.indexOf("\"content\":");
            // The key must appear exactly as "content": with no space before the colon, or the
            // search fails and this branch throws.
            if (contentIndex == -1) {
                throw new RuntimeException("无法找到 content 字段");
            }

            // 跳过 "content": 和前面的空格字符，找到第一个引号
            int firstQuoteIndex = response.indexOf("\"", contentIndex + 10);

            // 查找内容结束的引号
            int lastQuoteIndex = closingQuoteIndex(response, firstQuoteIndex);

            // 提取 "content" 内容并解码
            String encodedContent = response.substring(firstQuoteIndex + 1, lastQuoteIndex);
            String decodedContent = OpenAiAskPdfFile.decodeUnicode(encodedContent);

            // 返回解码后的 content
            return decodedContent;
        } catch (Exception e) {
            // 捕获异常并抛出自定义异常
            throw new RuntimeException("The parsing response of the large language model failed: " + e.getMessage());
        }
    }

    /**
     * The index of the quote that ends the JSON string value opened at firstQuoteIndex. With no
     * closing quote it is firstQuoteIndex itself, so the caller's substring throws.
     */
    static int closingQuoteIndex(String response, int firstQuoteIndex) {
        int lastQuoteIndex = firstQuoteIndex;
        boolean isEscaped = false;

        // Backslashes are tracked so an escaped quote \" does not end the value, while a
        // doubled \\ resets the flag; in a\\" the final quote does end it.
        for (int i = firstQuoteIndex + 1; i < response.length(); i++) {
            char c = response.charAt(i);
            if (c == '\\' && !isEscaped) {
                isEscaped = true;
            } else if (c == '"' && !isEscaped) {
                lastQuoteIndex = i;
                break;
            } else {
                // Any ordinary character, and the quote or backslash that follows a backslash,
                // clears the flag, so each escape covers exactly one character.
                isEscaped = false;
            }
        }
        return lastQuoteIndex;
    }
}
