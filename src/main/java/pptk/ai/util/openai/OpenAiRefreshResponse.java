/*
 * Sends a refresh request to the OpenAI Responses API and returns the model's reply text.
 * refreshAiContent reads the API key, model and prompt formats from IConfigService, builds a
 * single user message, POSTs it as JSON and reads the response body. The body is parsed by
 * OpenAiAskPdfFile.extractMessageText, not by the copy in this class. extractMessageText and
 * decodeUnicode here are static helpers that pull the first "text" value out of raw JSON and undo
 * its escapes.
 */
package pptk.ai.util.openai;

import cn.hutool.core.util.StrUtil;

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
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

import pptk.ai.dto.ai.GPTRequestDto;
import pptk.ai.service.IConfigService;

@Component
@RequiredArgsConstructor
@Slf4j
public class OpenAiRefreshResponse {

    /**
     * Supplies the values of the apikey, model, refreshAiFormat and format configuration keys on
     * every call.
     */
    private final IConfigService configService;
    /**
     * Content parts go in a fixed order: one input_file part per file id, then the template, then
     * the output instruction, then the cue word. refreshIndex must be non-null, because it is
     * unboxed by compareTo.
     */
    public String refreshAiContent(Collection<String> openAiFileIds, String content, String refreshCueWord,  Integer refreshIndex) throws IOException {
        String apiKey = configService.getConfigurationValue("apikey");
        String model = configService.getConfigurationValue("model");

        String refreshAiFormat = configService.getConfigurationValue("refreshAiFormat");
        String systemIdentificationFormat = configService.getConfigurationValue("format");
        URL url = new URL("https://api.openai.com/v1/responses");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", "Bearer " + apiKey);
        connection.setRequestProperty("Content-Type", "application/json");

        GPTRequestDto.Request requestBody = new GPTRequestDto.Request();
        requestBody.setModel(model);

        GPTRequestDto.Message userMessage = new GPTRequestDto.Message();
        userMessage.setRole("user");

        List<GPTRequestDto.Content> contentList = new ArrayList<>();
        for (String openAiFileId : openAiFileIds) {
            GPTRequestDto.Content fileContent = new GPTRequestDto.Content();
            fileContent.setType("input_file");
            fileContent.setFile_id(openAiFileId);
            contentList.add(fileContent);
        }
        GPTRequestDto.Content templateContent = new GPTRequestDto.Content();
        templateContent.setType("input_text");
        // Wraps the template in single quotes after a full-width colon, so "abc" is sent as
        // template：'abc'.
        templateContent.setText("template："+ "'"+content + "'");
        contentList.add(templateContent);

        //如果 refreshIndex 大于0，那么就是重新刷新
        if(refreshIndex.compareTo(0) > 0){
            // A positive refreshIndex takes the refresh path. StrUtil.format fills each {} in
            // refreshAiFormat in turn, so a format ending "version {}" with index 2 becomes
            // "version 2".
            GPTRequestDto.Content systemContent = new GPTRequestDto.Content();
            systemContent.setType("input_text");
            systemContent.setText(StrUtil.format(refreshAiFormat, refreshIndex));
            contentList.add(systemContent);
        }else{
            // Zero or a negative index sends the configured output format instead, quoted the same
            // way as the template.
            GPTRequestDto.Content systemContent = new GPTRequestDto.Content();
            systemContent.setType("input_text");
            systemContent.setText("Output requirements: '"+  systemIdentificationFormat+"'");
            contentList.add(systemContent);
        }

        GPTRequestDto.Content cueWordContent = new GPTRequestDto.Content();
        cueWordContent.setType("input_text");
        cueWordContent.setText(refreshCueWord);
        contentList.add(cueWordContent);

        userMessage.setContent(contentList);
        requestBody.setInput(Arrays.asList(userMessage));

        ObjectMapper objectMapper = new ObjectMapper();

        String requestBodyStr = objectMapper.writeValueAsString(requestBody);
        log.info("(刷新)传给大语言模型："+"\n" + requestBodyStr);

        // The body must be written before getResponseCode is called, because reading the code
        // sends the request and ends the output phase.
        try (OutputStream os = connection.getOutputStream()) {
            byte[] input = requestBodyStr.getBytes("utf-8");
            os.write(input, 0, input.length);
        }

        int responseCode = connection.getResponseCode();
        System.out.println("Response Code: " + responseCode);

        // A non-200 reply is read from the error stream, or from an empty stream if there is none.
        // The error body is still passed to the extractor, which throws if it holds no "text" key.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                responseCode == HttpURLConnection.HTTP_OK ? connection.getInputStream() : Objects.requireNonNullElse(connection.getErrorStream(), InputStream.nullInputStream()), "utf-8"))) {
            StringBuilder response = new StringBuilder();
            String responseLine;
            while ((responseLine = in.readLine()) != null) {
                // Each line is trimmed and rejoined with "\n", so the extractor sees the JSON with
                // its indentation removed.
                response.append(responseLine.trim()).append("\n");
            }
            System.out.println("Response: " + response);
            log.info("大语言模型"+" Response："+"\n" + response);
            String result = OpenAiAskPdfFile.extractMessageText(response.toString());
            log.info("大语言模型回应："+"\n" + result);
            return result;
        }
    }

    /**
     * Searching resumes 7 characters after the match, the length of "text":, so the next quote
     * opens the value, which ends at the first quote that no backslash escapes. A missing key or
     * any other failure throws, with the message that tells it.
     */
    public static String extractMessageText(String response) {
        try {
            int textStart = response.indexOf("\"text\":");
            if (textStart == -1) throw new RuntimeException("无法找到 text 字段");

            int quoteStart = response.indexOf("\"",textStart+7 );
            int quoteEnd = OpenAiAskText.closingQuoteIndex(response, quoteStart);
            // Excludes both quotes, so the escaped value still needs decodeUnicode.
            String encodedText = response.substring(quoteStart + 1, quoteEnd);

            return decodeUnicode(encodedText);
        } catch (Exception e) {
            // The messages thrown above are wrapped again here, so a missing key reports "解析失败:
            // 无法找到 text 字段".
            throw new RuntimeException("解析失败: " + e.getMessage());
        }
    }

    public static String decodeUnicode(String unicodeStr) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < unicodeStr.length()) {
            char c = unicodeStr.charAt(i++);
            if (c == '\\' && i < unicodeStr.length() && unicodeStr.charAt(i) == 'u') {
                i++; // 跳过 'u'
                // Takes exactly four hex digits. If fewer than four follow, substring throws, and
                // inside extractMessageText that surfaces as a 解析失败 exception.
                int code = Integer.parseInt(unicodeStr.substring(i, i + 4), 16);
                sb.append((char) code);
                i += 4;
            } else if (c == '\\' && i < unicodeStr.length() && "\"\\/bfnrt".indexOf(unicodeStr.charAt(i)) >= 0) {
                char escaped = unicodeStr.charAt(i++);
                int control = "bfnrt".indexOf(escaped);
                // b, f, n, r and t map by position to the matching control characters. A quote,
                // backslash or slash is appended as itself.
                sb.append(control >= 0 ? "\b\f\n\r\t".charAt(control) : escaped);
            } else {
                // A backslash before any other character, or at the very end, is kept literally.
                sb.append(c);
            }
        }

        return sb.toString();
    }
}
