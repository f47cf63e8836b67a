/*
 * Request bodies for back-office editing of a tool's elements: add one to a tool, update or delete
 * one by elementId, list them by toolId, and reorder them.
 */
package pptk.ai.bo.back;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

import lombok.Data;

/**
 * BackToolElement Bo
 *
 */
public class BackToolElementBo {

    @Data
    public static class AddBo {
        @NotBlank(message = "toolId is required")
        private String toolId;
        @NotBlank(message = "Please enter Content")
        private String content;
    }

    @Data
    public static class UpdateBo {
        @NotBlank(message = "elementId is required")
        private String elementId;
        @NotBlank(message = "Please enter Content")
        private String content;
    }

    @Data
    public static class DeleteBo {
        @NotBlank(message = "elementId is required")
        private String elementId;
    }

    @Data
    public static class ListBo {
        @NotBlank(message = "toolId is required")
        private String toolId;
    }

    @Data
    public static class SortBo {
        @NotEmpty(message = "elementIds is required")
        private List<String> elementIds;
    }
}
