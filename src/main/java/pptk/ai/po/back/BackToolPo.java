package pptk.ai.po.back;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 工具相关Po
 */
public class BackToolPo {

    /**
     * 工具列表实体.
     */
    @Data
    @EqualsAndHashCode
    @ToString
    public static class ListPo {
        /**
         * 工具ID.
         */
        private String toolId;

        /**
         * 工具类型.
         */
        private Integer toolType;

        /**
         * 工具名称.
         */
        private String toolName;

        /**
         * 排序.
         */
        private Integer sort;
    }

    /**
     * 工具详情实体 */
    @Data
    @EqualsAndHashCode
    @ToString
    public static class InfoPo {
        /**
         * 工具类型.
         */
        private Integer toolType;

        /**
         * 工具名称.
         */
        private String toolName;

        /**
         * AGENT类型.
         */
        private Integer agentType;

        /**
         * 工具温度参数设置.
         */
        private Double temperature;

        /**
         * 工具TOP参数.
         */
        private Double topP;

        /**
         * 最长返回.
         */
        private Integer maxTokens;
    }
}
