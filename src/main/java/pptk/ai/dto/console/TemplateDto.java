package pptk.ai.dto.console;

import lombok.Data;

/**
 * 用户默认模版
 */
public class TemplateDto {

    /**
     * 默认模版信息
     */
    @Data
    public static class Info {
        /**
         * 模版ID
         */
        private String templateId;

        /**
         * 模版内容
         */
        private String content;
    }
}
