package pptk.ai.po.back;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 反馈Po
 */
public class BackFeedbackPo {

    /**
     * 反馈列表
     */
    @Data
    public static class ListPo {
        /**
         * 反馈ID
         */
        private String feedbackId;

        /**
         * 用户ID
         */
        private String userId;

        /**
         * 用户邮箱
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
