package pptk.ai.po.back;

import lombok.Data;

/**
 * 工具附加指令Po
 */
public class BackToolAdditionInstructionPo {

    /**
     * 工具附加指令列表
     */
    @Data
    public static class ListPo {
        /**
         * 附加指令ID
         */
        private String instructionId;

        /**
         * 标题
         */
        private String cname;

        /**
         * 内容
         */
        private String content;

        /**
         * 排序
         */
        private Integer sort;
    }
}
