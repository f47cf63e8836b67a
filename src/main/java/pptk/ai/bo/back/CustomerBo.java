/*
 * Request bodies for the back-office customer endpoints; add and update carry the same fields, and
 * update adds the customerId that picks the row.
 */
package pptk.ai.bo.back;

import java.time.LocalDate;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;
import pptk.ai.bo.common.PageBo;

/**
 * Customer Bo
 *
 */
public class CustomerBo {

    @Data
    public static class AddBo {
        @NotBlank(message = "Please enter Customer Name")
        private String customerName;
        /**
         * CustomerTypeEnum key: "1" person, "2" company. A person needs an email.
         */
        @NotBlank(message = "Please select Customer Type")
        private String customerType;
        /**
         * No annotation enforces the person-needs-email rule stated above, so a blank email passes
         * bean validation even for customer type "1".
         */
        private String email;
        /**
         * expire and userCount carry no constraints, so either may be null after validation.
         */
        private LocalDate expire;
        private Integer userCount;
    }

    @Data
    public static class UpdateBo {
        @NotBlank(message = "customerId is required")
        private String customerId;
        @NotBlank(message = "Please enter Customer Name")
        private String customerName;
        @NotBlank(message = "Please select Customer Type")
        private String customerType;
        private String email;
        private LocalDate expire;
        private Integer userCount;
    }

    @Data
    public static class DeleteBo {
        @NotBlank(message = "customerId is required")
        private String customerId;
    }

    @Data
    public static class InfoBo {
        @NotBlank(message = "customerId is required")
        private String customerId;
    }

    /**
     * Paging comes only from PageBo; callSuper false makes the generated equals ignore it.
     */
    @Data
    @EqualsAndHashCode(callSuper = false)
    public static class SearchBo extends PageBo {
    }
}
