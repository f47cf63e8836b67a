package pptk.ai.po.back;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 预约Po
 */
public class BackSchedulePo {

    /**
     * 预约列表
     */
    @Data
    public static class ListPo {
        /**
         * 预约ID
         */
        private String scheduleId;

        /**
         * 名
         */
        private String firstName;

        /**
         * 姓
         */
        private String lastName;

        /**
         * 邮箱
         */
        private String email;

        /**
         * 电话
         */
        private String mobile;

        /**
         * 公司名称
         */
        private String firmName;

        /**
         * 了解渠道
         */
        private String hearType;

        /**
         * 创建时间
         */
        @JsonFormat(pattern = "yyyy-MM-dd HH:mm")
        private LocalDateTime createAt;
    }
}
