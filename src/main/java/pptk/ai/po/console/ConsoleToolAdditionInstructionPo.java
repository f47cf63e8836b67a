package pptk.ai.po.console;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.time.LocalDateTime;

/**
 * 控制Po.
 */
public class ConsoleToolAdditionInstructionPo {

    /**
     * 加载信息.
     */
    @Data
    @EqualsAndHashCode
    @ToString
    public static class LoadPo {
        /**
         * 工具附加指令id.
         */
        private String instructionId;

        /**
         * 标题.
         */
        private String cname;

        /**
         * 是否默认.
         */
        private String isDefalut;

        /**
         * 创建时间.
         */
        @JsonFormat(pattern="yyyy-MM-dd HH:mm")
        private LocalDateTime createAt;

        /**
         * 创建用户ID.
         */
        private String userId;
    }
}
