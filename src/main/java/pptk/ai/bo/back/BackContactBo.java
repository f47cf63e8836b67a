/*
 * Request bodies for paging through contacts via inherited PageBo fields, and for deleting one
 * contact by its id.
 */
package pptk.ai.bo.back;

import lombok.Data;
import lombok.EqualsAndHashCode;
import pptk.ai.bo.common.PageBo;

public class BackContactBo {

    @Data
    @EqualsAndHashCode(callSuper = false)
    public static class ListBo extends PageBo {
    }

    @Data
    public static class DeleteBo {
        private String contactId;
    }
}
