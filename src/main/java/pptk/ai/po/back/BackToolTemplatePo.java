package pptk.ai.po.back;

import lombok.Data;

/**
 * 工具模版Po
 */
public class BackToolTemplatePo {

    /**
     * 工具模版列表
     */
    @Data
    public static class ListPo {
        /**
         * 模版ID
         */
        private String templateId;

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
