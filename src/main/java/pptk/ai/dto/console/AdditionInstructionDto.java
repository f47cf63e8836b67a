package pptk.ai.dto.console;

import lombok.Data;

/**
 * 用户默认附加指令
 */
public class AdditionInstructionDto {

    /**
     * 默认附加指令信息
     */
    @Data
    public static class Info {
        /**
         * 附加指令ID
         */
        private String instructionId;

        /**
         * 附加指令内容
         */
        private String content;
    }
}
