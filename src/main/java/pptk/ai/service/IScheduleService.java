package pptk.ai.service;

import com.baomidou.mybatisplus.service.IService;

import pptk.ai.bo.back.BackScheduleBo;
import pptk.ai.bo.console.ConsoleScheduleBo;
import pptk.ai.entity.Schedule;
import pptk.ai.po.back.BackSchedulePo;
import pptk.ai.po.common.ResponsePo;

/**
*  <p>
    *   服务类
    * </p>
*
*/
public interface  IScheduleService extends IService<Schedule> {
//增加
    public void  add(ConsoleScheduleBo.AddBo  addBo);
    //列表
    public ResponsePo<BackSchedulePo.ListPo> list(BackScheduleBo. ListBo listBo);
    //删除
    public void  delete(BackScheduleBo.DeleteBo deleteBo);

}
