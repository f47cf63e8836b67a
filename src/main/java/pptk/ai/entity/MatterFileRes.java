/*
 * Maps one resource row of t_matter_file_res, linked to a case file by fileId, as a MyBatis-Plus
 * active-record model. A row can hold an image path, the image itself as base64 text, and plain
 * text, with resType held as a boxed number. Accessors are hand-written with no checks.
 */
package pptk.ai.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;
import java.util.Date;

/**
 * <p>
 * 案件资源
 * </p>
 *
 */
@TableName("t_matter_file_res")
public class MatterFileRes extends Model<MatterFileRes> {

    private static final long serialVersionUID = 1L;

	/**
     * 主键
     */
	@TableId("res_id")
	private String resId;
    /**
     * 案件id
     */
	@TableField("file_id")
	private String fileId;
    /**
     * 资源类型
     */
	@TableField("res_type")
	private Integer resType;
    /**
     * 图片地址
     */
	@TableField("image_path")
	private String imagePath;

	/**
	 * 图片base64
	 */
	@TableField("image_base64")
	private String imageBase64;

    /**
     * 文本
     */
	private String txt;
    /**
     * 创建时间
     */
	@TableField("create_at")
	private Date createAt;


	public String getResId() {
		return resId;
	}

	public void setResId(String resId) {
		this.resId = resId;
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	/**
	 * resType is boxed, so it reads as null when unset; compare it with equals rather than ==,
	 * because values outside the small Integer cache are distinct objects.
	 */
	public Integer getResType() {
		return resType;
	}

	public void setResType(Integer resType) {
		this.resType = resType;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getImageBase64() {
		return imageBase64;
	}

	public void setImageBase64(String imageBase64) {
		this.imageBase64 = imageBase64;
	}

	public String getTxt() {
		return txt;
	}

	public void setTxt(String txt) {
		this.txt = txt;
	}

	public Date getCreateAt() {
		return createAt;
	}

	public void setCreateAt(Date createAt) {
		this.createAt = createAt;
	}

	/**
	 * resId is the key that the inherited by-id calls use.
	 */
	@Override
	protected Serializable pkVal() {
		return this.resId;
	}

	/**
	 * Prints imageBase64 and txt in full, so the output grows with the image data and the text.
	 */
	@Override
	public String toString() {
		return "MatterFileRes{" +
			", resId=" + resId +
			", fileId=" + fileId +
			", resType=" + resType +
			", imagePath=" + imagePath +
			", imageBase64=" + imageBase64 +
			", txt=" + txt +
			", createAt=" + createAt +
			"}";
	}
}
