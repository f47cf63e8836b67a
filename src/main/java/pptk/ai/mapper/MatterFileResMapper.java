/*
 * MyBatis-Plus mapper for MatterFileRes rows, adding an img query that maps an ImgBo filter to
 * image views.
 */
package pptk.ai.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import pptk.ai.bo.console.MatterFileBo;
import pptk.ai.entity.MatterFileRes;
import pptk.ai.po.console.MatterFilePo;

public interface MatterFileResMapper extends BaseMapper<MatterFileRes> {

    List<MatterFilePo.ImgPo> img(MatterFileBo.ImgBo imgBo);
}
