/*
 * Console request bodies for one matter file chosen by fileId: DeleteBo removes it and ImgBo reads
 * its images, and both require a non-blank fileId.
 */
package pptk.ai.bo.console;

import javax.validation.constraints.NotBlank;

import lombok.Data;

public class MatterFileBo {

    @Data
    public static class DeleteBo {
        @NotBlank(message = "fileId is required")
        private String fileId;
    }

    @Data
    public static class ImgBo {
        @NotBlank(message = "fileId is required")
        private String fileId;
        /**
         * Storage host, set by the service before the images are read.
         */
        private String domain;
    }
}
