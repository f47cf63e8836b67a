/*
 * Tool-element service contract over IService<ToolElement>: add, update, delete, list and sort
 * take BackToolElementBo types, and the console add and delete overloads take ConsoleToolElementBo
 * types.
 */
package pptk.ai.service;

import com.baomidou.mybatisplus.service.IService;

import pptk.ai.bo.back.BackToolElementBo;
import pptk.ai.bo.console.ConsoleToolElementBo;
import pptk.ai.entity.ToolElement;
import pptk.ai.po.back.ToolElementPo;
import pptk.ai.po.common.ResponseListPo;

/**
*  <p>
    *   服务类
    * </p>
*
*/
public interface  IToolElementService extends IService<ToolElement> {
//增加
    public void  add(BackToolElementBo.AddBo  addBo);
    //编辑

    void update(BackToolElementBo.UpdateBo updateBo);

    //删除
    public void  delete(BackToolElementBo.DeleteBo  deleteBo);
    //列表
    public ResponseListPo<ToolElementPo.ListPo> list(BackToolElementBo. ListBo listBo);

    //排序
    public void  sort(BackToolElementBo.SortBo  sortBo);

    /**
     * Console overload of add, chosen over the back-office one by the argument's declared type.
     */
    public void  add(ConsoleToolElementBo.AddBo  addBo);

    /**
     * Console overload of delete; like the others here it is implicitly public.
     */
    void delete(ConsoleToolElementBo.DeleteBo deleteBo);
}
