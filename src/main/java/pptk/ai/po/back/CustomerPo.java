package pptk.ai.po.back;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

/**
 * 客户Po
 */
public class CustomerPo {

    /**
     * 客户详情
     */
    @Data
    public static class InfoPo {
        /**
         * 客户ID
         */
        private String customerId;

        /**
         * 客户名
         */
        private String customerName;

        /**
         * 客户类型
         */
        private String customerType;

        /**
         * 邮箱
         */
        private String email;

        /**
         * 到期
         */
        private LocalDate expire;

        /**
         * 用户数量
         */
        private Integer userCount;

        /**
         * 客户下的用户
         */
        private List<UserPo.UserInfoPo> users;
    }

    /**
     * 客户检索结果
     */
    @Data
    public static class SearchPo {
        /**
         * 客户ID
         */
        private String customerId;

        /**
         * 客户名
         */
        private String customerName;

        /**
         * 客户类型
         */
        private String customerType;

        /**
         * 邮箱
         */
        private String email;

        /**
         * 到期
         */
        private LocalDate expire;

        /**
         * 用户数量
         */
        private Integer userCount;

        /**
         * 创建时间
         */
        @JsonFormat(pattern = "yyyy-MM-dd HH:mm")
        private LocalDateTime createAt;
    }
}
