package pptk.ai.dto.ai;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * OpenAI 请求体，由 Jackson 序列化；未设置（null）的字段不输出。
 */
public class GPTRequestDto {

    /**
     * Responses API（/v1/responses）请求
     */
    @Data
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Request {
        /**
         * 模型
         */
        private String model;

        /**
         * 输入消息
         */
        private List<Message> input;

        /**
         * temperature
         */
        private Double temperature;

        /**
         * top_p
         */
        @JsonProperty("top_p")
        private Double top_p;
    }

    /**
     * Chat Completions API（/v1/chat/completions）请求
     */
    @Data
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class CompletionsRequest {
        /**
         * 模型
         */
        private String model;

        /**
         * 消息
         */
        private List<Message> messages;
    }

    /**
     * 消息
     */
    @Data
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Message {
        /**
         * 角色
         */
        private String role;

        /**
         * 内容
         */
        private List<Content> content;
    }

    /**
     * 消息内容
     */
    @Data
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Content {
        /**
         * 类型：input_text / input_file / text
         */
        private String type;

        /**
         * 文本
         */
        private String text;

        /**
         * OpenAI 文件ID
         */
        @JsonProperty("file_id")
        private String file_id;
    }
}
