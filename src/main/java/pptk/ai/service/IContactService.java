package pptk.ai.service;

import com.baomidou.mybatisplus.service.IService;

import pptk.ai.bo.back.BackContactBo;
import pptk.ai.bo.console.ConsoleContactBo;
import pptk.ai.entity.Contact;
import pptk.ai.po.back.BackContactPo;
import pptk.ai.po.common.ResponsePo;

/**
*  <p>
    *  服务类
    * </p>
*
*/
public interface  IContactService extends IService<Contact> {
//增加
    public void  add(ConsoleContactBo.AddBo  addBo);
    //列表
    public ResponsePo<BackContactPo.ListPo> list(BackContactBo. ListBo listBo);
    //删除
    public void  delete(BackContactBo.DeleteBo deleteBo);

}
