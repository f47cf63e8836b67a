/*
 * Console request bodies for reading claims: ListBo picks the files of one matter and InfoListBo
 * the claims of one file, each by a required non-blank id.
 */
package pptk.ai.bo.console;

import javax.validation.constraints.NotBlank;

import lombok.Data;

public class ConsoleToolClaimsBo {

    /**
     * Claims files of one matter.
     */
    @Data
    public static class ListBo {
        @NotBlank(message = "matterId is required")
        private String matterId;
    }

    /**
     * Claims of one file.
     */
    @Data
    public static class InfoListBo {
        @NotBlank(message = "fileId is required")
        private String fileId;
    }
}
