/*
 * Console contact form body; all three fields must be non-blank, but no annotation checks the
 * email's format.
 */
package pptk.ai.bo.console;

import javax.validation.constraints.NotBlank;

import lombok.Data;

public class ConsoleContactBo {

    @Data
    public static class AddBo {
        @NotBlank(message = "Please enter Name")
        private String name;
        @NotBlank(message = "Please enter Email")
        private String email;
        @NotBlank(message = "Please enter Content")
        private String content;
    }
}
