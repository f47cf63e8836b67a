/*
 * Maps one stored claim of a case file in t_matter_file_claims as an active-record model; Lombok's
 * @Data writes the accessors, and equality compares only these fields, not inherited Model state.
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
@TableName("t_matter_file_claims")
public class MatterFileClaims extends Model<MatterFileClaims> {

    private static final long serialVersionUID = -41401825795777157L;

    /**
     * 主键id
     */
    private String claimsId;
    /**
     * 权利要求号
     */
    private String claimNumber;
    /**
     * 案件id
     */
    private String fileId;
    /**
     * 权利要求内容
     */
    private String txt;
    /**
     * 创建时间
     */
    private Date createAt;

    /**
     * claimsId is the key value given to the inherited by-id calls.
     */
    @Override
    protected Serializable pkVal() {
        return this.claimsId;
    }
}
