/*
 * MyBatis-Plus mapper for MatterFileClaims rows, adding a lookup, a batch insert and a per-file
 * claims listing.
 */
package pptk.ai.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import pptk.ai.entity.MatterFileClaims;
import pptk.ai.po.console.ConsoleToolClaimsPo;

public interface MatterFileClaimsMapper extends BaseMapper<MatterFileClaims> {

    MatterFileClaims queryById(String fileId,String subjectMatterType);

    int insertBatch(@Param("entities") List<MatterFileClaims> matterFileClaimsList);

    /**
     *
     * @param fileId 文件主键
     * @return
     */
    List<ConsoleToolClaimsPo.InfoListPo> getListById(@Param("fileId") String fileId);

}
