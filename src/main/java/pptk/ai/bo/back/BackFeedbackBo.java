/*
 * Request bodies for paging through feedback via inherited PageBo fields, and for deleting one
 * feedback entry by id.
 */
package pptk.ai.bo.back;

import lombok.Data;
import lombok.EqualsAndHashCode;
import pptk.ai.bo.common.PageBo;

public class BackFeedbackBo {

    @Data
    @EqualsAndHashCode(callSuper = false)
    public static class ListBo extends PageBo {
    }

    @Data
    public static class DeleteBo {
        private String feedbackId;
    }
}
