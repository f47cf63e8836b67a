package pptk.ai.po.back;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 管理员Po
 */
public class AdminPo {

    /**
     * 管理员详情
     */
    @Data
    public static class InfoPo {
        /**
         * 管理员ID
         */
        private String adminId;

        /**
         * 管理员名称
         */
        private String cname;

        /**
         * 邮箱
         */
        private String email;
    }

    /**
     * 管理员检索结果
     */
    @Data
    public static class SearchPo {
        /**
         * 管理员ID
         */
        private String adminId;

        /**
         * 管理员名称
         */
        private String cname;

        /**
         * 邮箱
         */
        private String email;

        /**
         * 创建时间
         */
        @JsonFormat(pattern = "yyyy-MM-dd HH:mm")
        private LocalDateTime createAt;
    }
}
