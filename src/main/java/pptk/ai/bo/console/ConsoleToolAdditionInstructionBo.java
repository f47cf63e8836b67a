/*
 * Console request bodies for a user's addition instructions on a tool: add one, load those of a
 * tool, mark or unmark one as the default, and delete one.
 */
package pptk.ai.bo.console;

import javax.validation.constraints.NotBlank;

import lombok.Data;

public class ConsoleToolAdditionInstructionBo {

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
         * Carries no constraint, so validation accepts the body whether or not userId is present.
         */
        private String userId;
    }

    @Data
    public static class SetDefaultBo {
        @NotBlank(message = "toolId is required")
        private String toolId;
        @NotBlank(message = "instructionId is required")
        private String instructionId;
        /**
         * "Y" stores this one as the user's default for the tool; any other value removes the
         * user's default for the tool.
         */
        @NotBlank(message = "defaultFlag is required")
        private String defaultFlag;
        /**
         * Unconstrained, unlike the other three fields; a blank value passes validation.
         */
        private String userId;
    }

    @Data
    public static class DeleteBo {
        @NotBlank(message = "instructionId is required")
        private String instructionId;
        /**
         * Delete validates only instructionId; userId carries no constraint.
         */
        private String userId;
    }
}
