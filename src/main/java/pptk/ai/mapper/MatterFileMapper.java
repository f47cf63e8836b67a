/*
 * MyBatis-Plus mapper for MatterFile rows. It adds a batch insert, a batch state update,
 * per-matter file info, and claims gathered by matter id.
 */
package pptk.ai.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import pptk.ai.bo.console.MatterBo;
import pptk.ai.entity.MatterFile;
import pptk.ai.po.back.MatterPo;
import pptk.ai.po.console.ConsoleToolClaimsPo;

public interface MatterFileMapper extends BaseMapper<MatterFile> {

    /**
     * Both batch methods bind their list under the same name, "matterFiles", which their mapped
     * statements iterate.
     */
    int insertBatch(@Param("matterFiles")List<MatterFile> matterFiles);

    List<MatterPo.FileInfoPo> infos(MatterBo.InfoBo infoBo);

    void updateFileStateBatch(@Param("matterFiles")List<MatterFile> matterFiles);

    /**
     * 根据案件主键获取所有权项
     * @param matterId 案件主键
     * @return
     */
    List<ConsoleToolClaimsPo.ListPo> getClaimsByMatterIdList(@Param("matterId") String matterId);
}
