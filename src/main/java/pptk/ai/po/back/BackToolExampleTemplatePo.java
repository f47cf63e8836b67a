package pptk.ai.po.back;

import lombok.Data;

/**
 * 工具范例Po
 */
public class BackToolExampleTemplatePo {

    /**
     * 工具范例列表
     */
    @Data
    public static class ListPo {
        /**
         * 范例ID
         */
        private String exampleId;

        /**
         * 标题
         */
        private String cname;

        /**
         * 内容
         */
        private String content;

        /**
         * 排序
         */
        private Integer sort;
    }
}
