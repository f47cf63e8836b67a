/*
 * Answer bodies for AI chat: ChatPo and GeneratePo add no fields and only inherit answer from
 * refreshPo, so all three serialize alike, while generaTemplatePo carries a template instead.
 */
package pptk.ai.po.console.ai;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * AI对话Po
 */
public class ConsoleAiChatPo {

    /**
     * 刷新AI内容结果，也是各对话结果的基类
     */
    @Data
    public static class refreshPo {
        /**
         * AI回答
         */
        private String answer;
    }

    /**
     * 对话结果
     */
    @EqualsAndHashCode(callSuper = true)
    @ToString(callSuper = true)
    public static class ChatPo extends refreshPo {
    }

    /**
     * 生成结果（对话的第一轮），exchange、refresh 也以它作答
     */
    @EqualsAndHashCode(callSuper = true)
    @ToString(callSuper = true)
    @NoArgsConstructor
    public static class GeneratePo extends ChatPo {

        /**
         * Lombok builds the builder from this constructor because answer lives in refreshPo and
         * not in this class, so the builder's one setter is answer, passed on through setAnswer.
         */
        @Builder
        public GeneratePo(String answer) {
            this.setAnswer(answer);
        }
    }

    /**
     * 生成模板结果
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class generaTemplatePo {
        /**
         * 模板内容
         */
        private String template;
    }
}
