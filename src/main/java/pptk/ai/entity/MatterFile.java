/*
 * Active-record entity for t_matter_file: one stored file of a matter, with its storage URL, its
 * type and processing state as integer codes, and the file id it has on the OpenAI side.
 */
package pptk.ai.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * A file of a matter; fileState follows FileStateEnum, fileType FileTypeConstant.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("t_matter_file")
public class MatterFile extends Model<MatterFile> {

    private static final long serialVersionUID = 1L;

    @TableId("file_id")
    private String fileId;

    @TableField("matter_id")
    private String matterId;

    @TableField("file_name")
    private String fileName;

    @TableField("file_url")
    private String fileUrl;

    /**
     * fileType and fileState are boxed Integers, so a column with no value reads as null rather
     * than 0.
     */
    @TableField("file_type")
    private Integer fileType;

    @TableField("file_state")
    private Integer fileState;

    @TableField("open_ai_file_id")
    private String openAiFileId;

    @Override
    protected Serializable pkVal() {
        return this.fileId;
    }
}
