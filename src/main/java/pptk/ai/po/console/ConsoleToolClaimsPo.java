package pptk.ai.po.console;

import lombok.Data;

/**
 * 工具权利要求Po
 */
public class ConsoleToolClaimsPo {

    /**
     * 案件下的权利要求文件
     */
    @Data
    public static class ListPo {
        /**
         * 文件ID
         */
        private String fileId;

        /**
         * 文件名
         */
        private String fileName;
    }

    /**
     * 文件的权利要求
     */
    @Data
    public static class InfoListPo {
        /**
         * 权利要求ID
         */
        private String claimsId;

        /**
         * 权利要求号
         */
        private String claimNumber;

        /**
         * 权利要求内容
         */
        private String txt;
    }
}
