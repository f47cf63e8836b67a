/*
 * Request bodies for a tool's addition instructions: listing them by tool, adding, editing,
 * deleting by id, and reordering. The Bean Validation annotations hold the messages reported for
 * invalid input.
 */
package pptk.ai.bo.back;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

import lombok.Data;

public class BackToolAdditionInstructionBo {


    @Data
    public static class ListBo {

        @NotBlank(message = "toolId is required")
        private String toolId;
    }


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
     * Unlike AddBo, this has no toolId, so the instruction is found by instructionId alone.
     */
    @Data
    public static class UpdateBo {

        @NotBlank(message = "Please enter Name")
        private String cname;

        @NotBlank(message = "instructionId is required")
        private String instructionId;

        @NotBlank(message = "Please enter Content")
        private String content;
    }


    @Data
    public static class DeleteBo {

        @NotBlank(message = "instructionId is required")
        private String instructionId;
    }

    @Data
    public static class SortBo {

        /**
         * NotEmpty rejects a null or empty list, but it does not check the ids inside it for blank
         * or repeated values.
         */
        @NotEmpty(message = "instructionIds is required")
        private List<String> instructionIds;
    }
}
