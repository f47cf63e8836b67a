/*
 * Request bodies for logout and session info; both identify the session only by a sessionId, which
 * validation requires to be non-blank.
 */
package pptk.ai.bo.common;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * Auth Bo
 *
 */
public class AuthBo {

    @Data
    public static class LogoutBo {
        @NotBlank(message = "sessionId is required")
        private String sessionId;
    }

    @Data
    public static class InfoBo {
        @NotBlank(message = "sessionId is required")
        private String sessionId;
    }
}
