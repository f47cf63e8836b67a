/*
 * MyBatis-Plus mapper for MatterFileOfficeAction rows. It adds a batch insert whose list is bound
 * as "entities" and which returns the affected-row count.
 */
package pptk.ai.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import pptk.ai.entity.MatterFileOfficeAction;

public interface MatterFileOfficeActionMapper extends BaseMapper<MatterFileOfficeAction> {

    /**
     * 批量插入
     * @param entities 待插入的记录
     * @return
     */
    int insertBatch(@Param("entities") List<MatterFileOfficeAction> entities);


}
