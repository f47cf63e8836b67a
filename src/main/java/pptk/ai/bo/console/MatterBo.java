/*
 * Console request bodies for matters: create one by name, rename it, list a user's matters, read
 * one with its files, and delete it.
 */
package pptk.ai.bo.console;

import javax.validation.constraints.NotBlank;

import lombok.Data;

public class MatterBo {

    @Data
    public static class AddBo {
        @NotBlank(message = "Please enter Matter Name")
        private String name;
        /**
         * Set by the controller from the session.
         */
        private String userId;
    }

    /**
     * Rename carries no userId, so matterId alone selects the row whose name changes.
     */
    @Data
    public static class RenameBo {
        @NotBlank(message = "matterId is required")
        private String matterId;
        @NotBlank(message = "Please enter Matter Name")
        private String name;
    }

    /**
     * Has no validated field, so even an empty body passes validation.
     */
    @Data
    public static class ListBo {
        /**
         * Set by the controller from the session.
         */
        private String userId;
    }

    @Data
    public static class InfoBo {
        @NotBlank(message = "matterId is required")
        private String matterId;
        /**
         * Set by the controller from the session.
         */
        private String userId;
        /**
         * Storage host, set by the service before the files are read.
         */
        private String domain;
    }

    /**
     * Delete is identified by matterId alone; the body holds no userId.
     */
    @Data
    public static class DeleteBo {
        @NotBlank(message = "matterId is required")
        private String matterId;
    }
}
