package pptk.ai.po.common;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 认证相关Po
 */
public class AuthPo {

    /**
     * 登录结果
     */
    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class LoginPo {
        /**
         * 会话ID
         */
        private String sessionId;
    }

    /**
     * 登录管理员信息
     */
    @Data
    public static class AdminInfoPo {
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
     * 登录用户信息
     */
    @Data
    public static class UserInfoPo {
        /**
         * 邮箱
         */
        private String email;
    }
}
