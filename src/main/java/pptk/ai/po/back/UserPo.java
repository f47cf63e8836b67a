package pptk.ai.po.back;

import lombok.Data;

/**
 * 用户Po
 */
public class UserPo {

    /**
     * 用户详情
     */
    @Data
    public static class InfoPo {
        /**
         * 用户ID
         */
        private String userId;

        /**
         * 客户ID
         */
        private String customerId;

        /**
         * 邮箱
         */
        private String email;
    }

    /**
     * 用户信息（用户表一行）
     */
    @Data
    public static class UserInfoPo {
        /**
         * 用户ID
         */
        private String userId;

        /**
         * 客户ID
         */
        private String customerId;

        /**
         * 邮箱
         */
        private String email;
    }
}
