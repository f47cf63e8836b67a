/*
 * Tool-template service contract over IService<ToolTemplate>: back-office add, update, delete,
 * list and sort take BackToolTemplateBo types, while console add, load, setDefault and delete take
 * ConsoleToolTemplateBo types. add and delete are overloaded across the two sides.
 */
package pptk.ai.service;

import com.baomidou.mybatisplus.service.IService;

import pptk.ai.bo.back.BackToolTemplateBo;
import pptk.ai.bo.console.ConsoleToolTemplateBo;
import pptk.ai.entity.ToolTemplate;
import pptk.ai.po.back.BackToolTemplatePo;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.po.console.ConsoleToolTemplatePo;

/**
*  <p>
    *   服务类
    * </p>
*
*/
public interface  IToolTemplateService  extends IService<ToolTemplate> {
//增加
    public void  add(BackToolTemplateBo.AddBo  addBo);
    //编辑
    public void  update(BackToolTemplateBo.UpdateBo  updateBo);
    //删除
    public void  delete(BackToolTemplateBo.DeleteBo  deleteBo);
    //列表
    public ResponseListPo<BackToolTemplatePo.ListPo> list(BackToolTemplateBo. ListBo listBo);
    //排序
    public void  sort(BackToolTemplateBo.SortBo  sortBo);

    /**
     * Console add, resolved against the back-office add by the argument's declared type.
     */
    public void  add(ConsoleToolTemplateBo.AddBo  addBo);

    /**
     * Returns ConsoleToolTemplatePo.LoadPo entries for the given LoadBo.
     */
    public ResponseListPo<ConsoleToolTemplatePo.LoadPo> load(ConsoleToolTemplateBo.LoadBo  loadBo);

    /**
     * Implicitly public like every interface method; it returns nothing.
     */
    void setDefault(ConsoleToolTemplateBo.SetDefaultBo setDefaultBo);

    /**
     * Console overload of delete.
     */
    void delete(ConsoleToolTemplateBo.DeleteBo deleteBo);
}
