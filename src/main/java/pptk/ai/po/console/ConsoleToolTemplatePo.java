package pptk.ai.po.console;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 工具模版表
 */
public class ConsoleToolTemplatePo {

    /**
     * 工具列表结果输出 po
     */
    @Data
    public static class LoadPo{

        /**
         * 模版ID
         */
        private String templateId;

        /**
         * 模版名称
         */
        private String cname;

        /**
         * 是否默认
         */
        private String isDefalut;


        /**
         * 创建时间
         */
        @JsonFormat(pattern = "yyyy-MM-dd HH:mm")
        private LocalDateTime createAt;

        /**
         * 用户ID
         */
        private String userId;

    }
}
