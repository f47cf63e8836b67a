package pptk.ai.po.back;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 工具提示词实体.
 */
public class ToolPromptPo {

    /**
     * 工具提示词信息实体.
     */
    @Data
    @EqualsAndHashCode
    @ToString
    public static class InfoPo {
        /**
         * 提示词模板.
         */
        private String content;

        /**
         * 重新生成的提示词模板.
         */
        private String regenContent;

        /**
         * 元素重新生成的提示词模板.
         */
        private String eleRegenContent;
    }
}
