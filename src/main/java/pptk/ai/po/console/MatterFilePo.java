/*
 * Groups file data holders: an upload carries a list of file-ID entries, and an image pairs its
 * resource ID with a path.
 */
package pptk.ai.po.console;

import lombok.Builder;
import lombok.Data;

import java.util.List;

/**
 * 公共文件对象
 */
public class MatterFilePo {

    @Data
    public static class UploadPo{

        List<FilePo> files;

    }

    @Data
    @Builder
    public static class FilePo{

        /**
         * 文件ID
         */
        private String fileId;
    }

    @Data
    public static class ImgPo{

        /**
         * 图片ID
         */
        private String resId;

        /**
         * 图片路径
         */
        private String imagePath;

    }
}
