/*
 * Request bodies for paging through schedules via inherited PageBo fields, and for deleting one
 * schedule by its id.
 */
package pptk.ai.bo.back;

import lombok.Data;
import lombok.EqualsAndHashCode;
import pptk.ai.bo.common.PageBo;

public class BackScheduleBo {

    @Data
    @EqualsAndHashCode(callSuper = false)
    public static class ListBo extends PageBo {
    }

    @Data
    public static class DeleteBo {
        private String scheduleId;
    }
}
