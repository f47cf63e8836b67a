package pptk.ai.service;

import com.baomidou.mybatisplus.service.IService;

import pptk.ai.bo.back.BackFeedbackBo;
import pptk.ai.bo.console.ConsoleFeedbackBo;
import pptk.ai.entity.Feedback;
import pptk.ai.po.back.BackFeedbackPo;
import pptk.ai.po.common.ResponsePo;

/**
*  <p>
    *  服务类
    * </p>
*
*/
public interface  IFeedbackService extends IService<Feedback> {
//增加
    public void  add(ConsoleFeedbackBo.AddBo  addBo);
    //列表
    public ResponsePo<BackFeedbackPo.ListPo> list(BackFeedbackBo. ListBo listBo);
    //删除
    public void  delete(BackFeedbackBo.DeleteBo deleteBo);
}
