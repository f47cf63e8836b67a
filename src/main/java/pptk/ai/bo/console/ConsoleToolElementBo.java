/*
 * Console request bodies for a user's tool elements: add needs a toolId and non-blank content, and
 * delete needs an elementId.
 */
package pptk.ai.bo.console;

import javax.validation.constraints.NotBlank;

import lombok.Data;

public class ConsoleToolElementBo {

    @Data
    public static class AddBo {
        @NotBlank(message = "toolId is required")
        private String toolId;
        @NotBlank(message = "Please enter Content")
        private String content;
        /**
         * Set by the controller from the session.
         */
        private String userId;
    }

    @Data
    public static class DeleteBo {
        @NotBlank(message = "elementId is required")
        private String elementId;
        /**
         * No constraint; validation passes whether or not it is set.
         */
        private String userId;
    }
}
