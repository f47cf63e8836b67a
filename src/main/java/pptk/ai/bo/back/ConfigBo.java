/*
 * Holds request bodies for saving, reading and batch-updating configuration values, each keyed by
 * a ckey string and checked by Bean Validation.
 */
package pptk.ai.bo.back;

import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

import lombok.Data;

/**
 * Config  Bo
 *
 */
public class ConfigBo {

    @Data
    public static class SaveBo {
        @NotBlank(message = "ckey is required")
        private String ckey;
        @NotBlank(message = "Please enter Tool Template Prompt")
        private String cvalue;
    }

    @Data
    public static class InfoBo {
        @NotBlank(message = "ckey is required")
        private String ckey;
    }

    @Data
    public static class UpdateBo {
        @NotEmpty(message = "agentList is required")
        private List<ConfigAttributeBo> list;
    }

    /**
     * One ckey and cvalue pair within a batch update, where both must be non-blank.
     */
    @Data
    public static class ConfigAttributeBo {
        @NotBlank(message = "ckey is required")
        private String ckey;
        @NotBlank(message = "cvalue is required")
        private String cvalue;
    }

}
