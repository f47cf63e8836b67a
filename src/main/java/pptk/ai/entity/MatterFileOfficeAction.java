/*
 * Maps one row of t_matter_file_office_action, tied to a case file by fileId and to a claim by its
 * number, as an active-record model with Lombok accessors and field-only equality.
 */
package pptk.ai.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = false)
@TableName("t_matter_file_office_action")
public class MatterFileOfficeAction extends Model<MatterFileOfficeAction> {

    private static final long serialVersionUID = 471051683545864999L;
    /**
     * 主键id
     */
    private String officeActionId;
    /**
     * 案件id
     */
    private String fileId;
    /**
     * 权利要求编号
     */
    private Integer claimNumber;
    /**
     * RejectionType
     */
    private String rejectionType;
    /**
     * ExaminerAnalysis
     */
    private String examinerAnalysis;
    /**
     * ReferencesCited
     */
    private String referencesCited;
    /**
     * GeneralSections
     */
    private String generalSections;
    /**
     * 创建时间
     */
    private Date createAt;

    /**
     * Inherited by-id calls find the row by officeActionId; claimNumber here is a boxed Integer
     * and may be null.
     */
    @Override
    protected Serializable pkVal() {
        return this.officeActionId;
    }
}
