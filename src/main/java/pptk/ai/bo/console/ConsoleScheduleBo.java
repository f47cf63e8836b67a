/*
 * Console schedule request body; first name, last name and email must be non-blank.
 */
package pptk.ai.bo.console;

import javax.validation.constraints.NotBlank;

import lombok.Data;

public class ConsoleScheduleBo {

    @Data
    public static class AddBo {
        @NotBlank(message = "Please enter First Name")
        private String firstName;
        @NotBlank(message = "Please enter Last Name")
        private String lastName;
        @NotBlank(message = "Please enter Email")
        private String email;
        /**
         * mobile, firmName and hearType are optional and unconstrained, so each may arrive null or
         * empty.
         */
        private String mobile;
        private String firmName;
        private String hearType;
    }
}
