package pptk.ai.service;

import com.baomidou.mybatisplus.service.IService;

import pptk.ai.bo.console.MatterBo;
import pptk.ai.entity.Matter;
import pptk.ai.po.back.MatterPo;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.po.common.ResponseListPo;

/**
*  <p>
    *   服务类
    * </p>
*
*/
public interface  IMatterService extends IService<Matter> {
//添加
    public void  add(MatterBo.AddBo  addBo);
    //重命名
    public void rename(MatterBo.RenameBo  renameBo);
    //列表
    public ResponseListPo<MatterPo.ListPo> list(MatterBo.ListBo listBo);
    //详情
    public ResponsInfoPo<MatterPo.InfoPo> info(MatterBo.InfoBo  infoBo);
    //删除
    public void delete(MatterBo.DeleteBo deleteBo);



}
