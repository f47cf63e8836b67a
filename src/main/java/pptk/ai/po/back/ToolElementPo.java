package pptk.ai.po.back;

import lombok.Data;

/**
 * 工具元素Po
 */
public class ToolElementPo {

    /**
     * 工具元素列表
     */
    @Data
    public static class ListPo {
        /**
         * 元素ID
         */
        private String elementId;

        /**
         * 元素内容
         */
        private String content;

        /**
         * 排序
         */
        private Integer sort;
    }
}
