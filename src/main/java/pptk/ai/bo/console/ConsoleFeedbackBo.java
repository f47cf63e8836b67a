/*
 * Console feedback body; validation checks only that content is non-blank and leaves userId
 * unchecked.
 */
package pptk.ai.bo.console;

import javax.validation.constraints.NotBlank;

import lombok.Data;

public class ConsoleFeedbackBo {

    @Data
    public static class AddBo {
        @NotBlank(message = "Please enter Content")
        private String content;
        /**
         * Set by the controller from the session.
         */
        private String userId;
    }
}
