package pptk.ai.po.back;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

/**
 * 案件Po
 */
public class MatterPo {

    /**
     * 案件列表
     */
    @Data
    public static class ListPo {
        /**
         * 案件ID
         */
        private String matterId;

        /**
         * 案件名称
         */
        private String name;

        /**
         * 创建时间
         */
        @JsonFormat(pattern = "yyyy-MM-dd HH:mm")
        private LocalDateTime createAt;
    }

    /**
     * 案件详情
     */
    @Data
    public static class InfoPo {
        /**
         * 案件ID
         */
        private String matterId;

        /**
         * 案件名称
         */
        private String name;

        /**
         * 创建时间
         */
        @JsonFormat(pattern = "yyyy-MM-dd HH:mm")
        private LocalDateTime createAt;

        /**
         * 案件文件
         */
        private List<FileInfoPo> files;
    }

    /**
     * 案件文件
     */
    @Data
    public static class FileInfoPo {
        /**
         * 文件ID
         */
        private String fileId;

        /**
         * 文件名
         */
        private String fileName;

        /**
         * 文件类型
         */
        private Integer fileType;

        /**
         * 文件状态
         */
        private Integer fileState;

        /**
         * 文件访问路径（存储域名 + 文件路径）
         */
        private String fileUrl;
        /**
         * OpenAI 文件ID
         */
        private String openAiFileId;
    }
}
