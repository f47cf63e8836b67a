/*
 * Defines request bodies for adding, updating, deleting, listing and reordering tool templates.
 * Each nested class is a Lombok @Data holder, and its Bean Validation constraints reject blank
 * strings with the given messages when the caller validates it.
 */
package pptk.ai.bo.back;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

import lombok.Data;

/**
 * BackToolTemplate Bo
 *
 */
public class BackToolTemplateBo {


    @Data
    public static class AddBo {
        @NotBlank(message = "toolId is required")
        private String toolId;
        @NotBlank(message = "Please enter Name")
        private String cname;
        @NotBlank(message = "Please enter Content")
        private String content;
    }
    /**
     * Names the template by templateId, not toolId, so an update cannot move a template to another
     * tool.
     */
    @Data
    public static class UpdateBo {
        @NotBlank(message = "Please enter Name")
        private String cname;
        @NotBlank(message = "templateId is required")
        private String templateId;
        @NotBlank(message = "Please enter Content")
        private String content;
    }

    @Data
    public static class DeleteBo {
        @NotBlank(message = "templateId is required")
        private String templateId;
    }

    @Data
    public static class ListBo {
        @NotBlank(message = "toolId is required")
        private String toolId;
    }

    @Data
    public static class SortBo {
        @NotEmpty(message = "templateIds is required")
        private List<String> templateIds;
    }

}
