/*
 * MyBatis-Plus mapper for Matter rows, adding a filtered list and a single-record info query.
 */
package pptk.ai.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import pptk.ai.bo.console.MatterBo;
import pptk.ai.entity.Matter;
import pptk.ai.po.back.MatterPo;

public interface MatterMapper extends BaseMapper<Matter> {

    List<MatterPo.ListPo> list(MatterBo.ListBo listBo);

    MatterPo.InfoPo info(MatterBo.InfoBo infoBo);

}
