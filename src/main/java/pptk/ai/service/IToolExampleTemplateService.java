/*
 * Example-template service contract over IService<ToolExampleTemplate>, split into back-office
 * methods taking BackToolExampleTemplateBo types and console methods taking
 * ConsoleToolExampleTemplateBo types. add and delete appear on both sides and are resolved by
 * argument type.
 */
package pptk.ai.service;

import com.baomidou.mybatisplus.service.IService;

import pptk.ai.bo.back.BackToolExampleTemplateBo;
import pptk.ai.bo.console.ConsoleToolExampleTemplateBo;
import pptk.ai.entity.ToolExampleTemplate;
import pptk.ai.po.back.BackToolExampleTemplatePo;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.po.console.ConsoleToolExampleTemplatePo;

/**
*  <p>
    *   服务类
    * </p>
*
*/
public interface  IToolExampleTemplateService  extends IService<ToolExampleTemplate> {
//增加
    public void  add(BackToolExampleTemplateBo.AddBo  addBo);
    //编辑
    public void  update(BackToolExampleTemplateBo.UpdateBo  updateBo);
    //删除
    public void  delete(BackToolExampleTemplateBo.DeleteBo  deleteBo);
    //列表
    public ResponseListPo<BackToolExampleTemplatePo.ListPo> list(BackToolExampleTemplateBo. ListBo listBo);
    //排序
    public void  sort(BackToolExampleTemplateBo.SortBo  sortBo);

    /**
     * Console add, an overload of the back-office add above.
     */
    public void  add(ConsoleToolExampleTemplateBo.AddBo  addBo);

    /**
     * Returns console LoadPo entries for the given LoadBo, wrapped in ResponseListPo.
     */
    public ResponseListPo<ConsoleToolExampleTemplatePo.LoadPo> load(ConsoleToolExampleTemplateBo.LoadBo  loadBo);

    /**
     * Takes a SetDefaultBo and returns nothing; only the console side declares this operation.
     */
    void setDefault(ConsoleToolExampleTemplateBo.SetDefaultBo setDefaultBo);


    /**
     * Console delete overload.
     */
    void delete(ConsoleToolExampleTemplateBo.DeleteBo deleteBo);
}
