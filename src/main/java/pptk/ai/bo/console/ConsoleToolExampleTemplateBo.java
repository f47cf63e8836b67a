/*
 * Console request bodies for a user's example templates on a tool: add one with a name and
 * content, load those of a tool, set or clear one as the default, and delete one.
 */
package pptk.ai.bo.console;

import javax.validation.constraints.NotBlank;

import lombok.Data;

public class ConsoleToolExampleTemplateBo {

    @Data
    public static class AddBo {
        @NotBlank(message = "toolId is required")
        private String toolId;
        @NotBlank(message = "Please enter Name")
        private String cname;
        @NotBlank(message = "Please enter Content")
        private String content;
        /**
         * Set by the controller from the session.
         */
        private String userId;
    }

    @Data
    public static class LoadBo {
        @NotBlank(message = "toolId is required")
        private String toolId;
        /**
         * No constraint, so the body validates whether or not userId is present.
         */
        private String userId;
    }

    @Data
    public static class SetDefaultBo {
        @NotBlank(message = "toolId is required")
        private String toolId;
        @NotBlank(message = "exampleId is required")
        private String exampleId;
        /**
         * "Y" stores this one as the user's default for the tool; any other value removes the
         * user's default for the tool.
         */
        @NotBlank(message = "defaultFlag is required")
        private String defaultFlag;
        /**
         * The only unconstrained field here; toolId, exampleId and defaultFlag must all be
         * non-blank.
         */
        private String userId;
    }

    @Data
    public static class DeleteBo {
        @NotBlank(message = "exampleId is required")
        private String exampleId;
        /**
         * Delete validates exampleId alone; userId is left unchecked.
         */
        private String userId;
    }
}
