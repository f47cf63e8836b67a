package pptk.ai.po.console;

import lombok.Data;

import java.util.List;

/**
 * 前台工具表
 */
public class ConsoleToolPo {

    /**
     * 工具列表结果输出 po
     */
    @Data
    public static class ListPo{

        /**
         * 工具ID
         */
        private String toolId;

        /**
         * 工具类型
         */
        private Integer toolType;

        /**
         * 工具名称
         */
        private String toolName;


        /**
         * 应用类型
         */
        private Integer agentType;

        /**
         * 排序号
         */
        private Integer sort;

    }

    /**
     * 工具详情结果输出 po
     */
    @Data
    public static class InfoPo{

        /**
         * 模版ID
         */
        private String templateId;

        /**
         * 模版内容
         */
        private String content;

        /**
         * 范文ID
         */
        private String exampleId;

        /**
         * 范文内容
         */
        private String exampleContent;

        /**
         * 提示指令ID
         */
        private String instructionId;

        /**
         * 提示指令内容
         */
        private String instructionContent;

        /**
         * 分类要素列表
         */
        private List<ElementPo> elements;

    }

    /**
     * 分类要素列表 明细
     */
    @Data
    public static class ElementPo{

        /**
         * 元素ID
         */
        private String elementId;

        /**
         * 元素内容
         */
        private String content;

        /**
         * 用户ID
         */
        private String userId;
    }
}
