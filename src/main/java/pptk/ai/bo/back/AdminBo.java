/*
 * Request bodies for the back-office admin endpoints, one nested class per operation holding only
 * that operation's fields; the @NotBlank messages are what a client sees when bean validation
 * rejects a blank value.
 */
package pptk.ai.bo.back;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;
import pptk.ai.bo.common.PageBo;

/**
 * Admin Bo
 *
 */
public class AdminBo {

    @Data
    public static class AddBo {
        @NotBlank(message = "Please enter Name")
        private String cname;
        @NotBlank(message = "Please enter Email")
        private String email;
    }

    @Data
    public static class UpdateBo {
        @NotBlank(message = "adminId is required")
        private String adminId;
        @NotBlank(message = "Please enter Name")
        private String cname;
        @NotBlank(message = "Please enter Email")
        private String email;
    }

    @Data
    public static class DeleteBo {
        @NotBlank(message = "adminId is required")
        private String adminId;
    }

    @Data
    public static class InfoBo {
        @NotBlank(message = "adminId is required")
        private String adminId;
    }

    /**
     * Has no fields of its own, so paging comes entirely from PageBo; with callSuper false, the
     * generated equals treats any two instances as equal.
     */
    @Data
    @EqualsAndHashCode(callSuper = false)
    public static class SearchBo extends PageBo {
    }
}
