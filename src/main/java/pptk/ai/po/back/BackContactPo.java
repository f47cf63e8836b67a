package pptk.ai.po.back;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 联系我们Po
 */
public class BackContactPo {

    /**
     * 联系我们列表
     */
    @Data
    public static class ListPo {
        /**
         * 联系ID
         */
        private String contactId;

        /**
         * 姓名
         */
        private String name;

        /**
         * 邮箱
         */
        private String email;

        /**
         * 内容
         */
        private String content;

        /**
         * 创建时间
         */
        @JsonFormat(pattern = "yyyy-MM-dd HH:mm")
        private LocalDateTime createAt;
    }
}
