package pptk.ai.dto.console;

import lombok.Data;

/**
 * 用户默认范例
 */
public class ExampleTemplateDto {

    /**
     * 默认范例信息
     */
    @Data
    public static class Info {
        /**
         * 范例ID
         */
        private String exampleId;

        /**
         * 范例内容
         */
        private String content;
    }
}
