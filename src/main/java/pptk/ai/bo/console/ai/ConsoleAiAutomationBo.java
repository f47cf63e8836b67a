/*
 * Request bodies for AI generation on the console: generate output for several tools from several
 * files at once, regenerate a whole content structure for one tool, or regenerate just one AI part
 * of that structure.
 */
package pptk.ai.bo.console.ai;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

public class ConsoleAiAutomationBo {

    /**
     * One part of the generated content structure; type is a TemplateStructureType key
     * ("text", "variable" or "ai").
     */
    @Data
    public static class Content {
        private String content;
        /**
         * No annotation checks that type is one of the three keys, so any string passes
         * validation.
         */
        private String type;
    }

    /**
     * 多个工具一键生成
     */
    @Data
    public static class GenerateBo {
        @NotEmpty(message = "fileIds is required")
        private List<String> fileIds;
        @NotEmpty(message = "toolIds is required")
        private List<String> toolIds;
    }

    /**
     * 重新生成整段内容
     */
    @Data
    public static class refreshMessageBo {
        @NotBlank(message = "toolId is required")
        private String toolId;
        @NotEmpty(message = "fileIds is required")
        private List<String> fileIds;
        @NotEmpty(message = "contentStructure is required")
        private List<ConsoleAiAutomationBo.Content> contentStructure;
    }

    /**
     * 重新生成某个AI元素
     */
    @Data
    public static class refreshAiBo {
        @NotBlank(message = "toolId is required")
        private String toolId;
        @NotEmpty(message = "fileIds is required")
        private List<String> fileIds;
        /**
         * The list must be non-empty; refreshIndex below is required but never checked against the
         * list's size, so an index outside the list still passes validation.
         */
        @NotEmpty(message = "contentStructure is required")
        private List<ConsoleAiAutomationBo.Content> contentStructure;
        /**
         * 刷新第几个AI元素
         */
        @NotNull(message = "refreshIndex is required")
        private Integer refreshIndex;
    }
}
