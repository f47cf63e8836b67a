/*
 * Request bodies for the back-office user endpoints: a user is added under a customerId with an
 * email, and is later updated, deleted or read by userId.
 */
package pptk.ai.bo.back;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * User Bo
 *
 */
public class UserBo {

    @Data
    public static class AddBo {
        @NotBlank(message = "customerId is required")
        private String customerId;
        @NotBlank(message = "Please enter Email")
        private String email;
    }

    /**
     * Only the email can be changed; the customer a user belongs to is not part of this body.
     */
    @Data
    public static class UpdateBo {
        @NotBlank(message = "userId is required")
        private String userId;
        @NotBlank(message = "Please enter Email")
        private String email;
    }

    @Data
    public static class DeleteBo {
        @NotBlank(message = "userId is required")
        private String userId;
    }

    @Data
    public static class InfoBo {
        @NotBlank(message = "userId is required")
        private String userId;
    }
}
