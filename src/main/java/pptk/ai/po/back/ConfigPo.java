/*
 * Holds configuration data in two Lombok value holders, one carrying a configuration value and one
 * carrying a configuration key for list entries.
 */
package pptk.ai.po.back;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 配置实体.
 */
public class ConfigPo {
    /**
     * Lombok generates getters, setters, equals, hashCode and toString from the single field.
     */
    @Data
    @EqualsAndHashCode
    @ToString
    public static class InfoPo {
        /**
         * Configuration value, null until set.
         */
        private String cvalue;
    }

    /**
     * 列表项目.
     */
    @Data
    @EqualsAndHashCode
    @ToString
    public static class ListPo {
        /**
         * 配置项.
         */
        private String ckey;
    }

}
