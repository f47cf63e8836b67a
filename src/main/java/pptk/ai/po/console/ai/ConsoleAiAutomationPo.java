package pptk.ai.po.console.ai;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * AI自动化Po
 */
public class ConsoleAiAutomationPo {

    /**
     * 自动化生成结果
     */
    @Data
    public static class GeneratePo {
        /**
         * 使用的案件文件
         */
        private List<MatterFileInfo> fileList;

        /**
         * 各工具生成的内容
         */
        private List<GenerateContent> generateContentList;
    }

    /**
     * 案件文件
     */
    @Data
    public static class MatterFileInfo {
        /**
         * 文件ID
         */
        private String fileId;

        /**
         * 文件名
         */
        private String fileName;
    }

    /**
     * 单个工具生成的内容
     */
    @Data
    public static class GenerateContent {
        /**
         * 工具ID
         */
        private String toolId;

        /**
         * 工具名称
         */
        private String toolName;

        /**
         * 生成内容
         */
        private String content;
    }

    /**
     * 刷新消息结果
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class RefreshMessagePo {
        /**
         * AI回答
         */
        private String answer;
    }

    /**
     * 刷新AI元素结果
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class refreshAiPo {
        /**
         * AI回答
         */
        private String answer;
    }
}
