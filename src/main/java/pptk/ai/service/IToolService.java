package pptk.ai.service;

import com.baomidou.mybatisplus.service.IService;

import pptk.ai.bo.back.BackToolBo;
import pptk.ai.bo.console.ConsoleToolBo;
import pptk.ai.entity.Tool;
import pptk.ai.po.back.BackToolPo;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.po.console.ConsoleToolPo;
import pptk.ai.util.cache.UserCacheDto;

/**
*  <p>
    *  服务类
    * </p>
*
*/
public interface  IToolService extends IService<Tool> {
//增加
    public void  add(BackToolBo.AddBo  addBo);
    public void  update(BackToolBo.UpdateBo  updateBo);
    //删除
    public void  delete(BackToolBo.DeleteBo  deleteBo);
    //详情
    public ResponsInfoPo<BackToolPo.InfoPo> info(BackToolBo . InfoBo infoBo);

    //列表
    public ResponseListPo<BackToolPo.ListPo> list();

    //排序
    public void  sort(BackToolBo.SortBo  sortBo);


    /**
     * consoleList is the console list and takes no arguments, like the back-office list above.
     */
    public ResponseListPo<ConsoleToolPo.ListPo> consoleList();

    /**
     * The console info also takes the cached user, unlike the back-office info.
     */
    public ResponsInfoPo<ConsoleToolPo.InfoPo> info(ConsoleToolBo.InfoBo  infoBo, UserCacheDto userCacheDto);

}
