/*
 * Carries the request bodies for saving a tool's generate and regenerate prompts and for looking
 * them up by toolId.
 */
package pptk.ai.bo.back;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * ToolPrompt Bo
 *
 */
public class ToolPromptBo {

    @Data
    public static class SaveBo {
        @NotBlank(message = "toolId is required")
        private String toolId;
        @NotBlank(message = "Please enter Generate Content prompt")
        private String content;
        @NotBlank(message = "Please enter Regenerate Content prompt")
        private String regenContent;
        /**
         * Unlike the other fields here, this one has no constraint, so it may be null or blank.
         */
        private String eleRegenContent;
    }

    @Data
    public static class InfoBo {
        @NotBlank(message = "toolId is required")
        private String toolId;
    }



}
