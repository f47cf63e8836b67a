/*
 * Addition-instruction service contract over IService<ToolAdditionInstruction>, split into
 * back-office methods that take BackToolAdditionInstructionBo types and console methods that take
 * ConsoleToolAdditionInstructionBo types. add and delete exist on both sides as overloads, so the
 * nested type of the argument decides which one is called.
 */
package pptk.ai.service;

import com.baomidou.mybatisplus.service.IService;

import pptk.ai.bo.back.BackToolAdditionInstructionBo;
import pptk.ai.bo.console.ConsoleToolAdditionInstructionBo;
import pptk.ai.entity.ToolAdditionInstruction;
import pptk.ai.po.back.BackToolAdditionInstructionPo;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.po.console.ConsoleToolAdditionInstructionPo;

/**
*  <p>
    *   服务类
    * </p>
*
*/
public interface  IToolAdditionInstructionService  extends IService<ToolAdditionInstruction> {
//增加
    public void  add(BackToolAdditionInstructionBo.AddBo  addBo);
    //编辑
    public void  update(BackToolAdditionInstructionBo.UpdateBo  updateBo);
    //删除
    public void  delete(BackToolAdditionInstructionBo.DeleteBo  deleteBo);
    //列表
    public ResponseListPo<BackToolAdditionInstructionPo.ListPo> list(BackToolAdditionInstructionBo. ListBo listBo);

    //排序
    public void  sort(BackToolAdditionInstructionBo.SortBo  sortBo);

    /**
     * Console overload of add; Java picks it by the argument's declared type, so passing the
     * back-office AddBo reaches the other add.
     */
    public void  add(ConsoleToolAdditionInstructionBo.AddBo  addBo);

    /**
     * Returns ConsoleToolAdditionInstructionPo.LoadPo entries for the given LoadBo.
     */
    public ResponseListPo<ConsoleToolAdditionInstructionPo.LoadPo> load(ConsoleToolAdditionInstructionBo.LoadBo  loadBo);

    /**
     * Interface methods are implicitly public, so leaving out the modifier changes nothing.
     */
    void setDefault(ConsoleToolAdditionInstructionBo.SetDefaultBo setDefaultBo);

    /**
     * Console overload of delete, separate from the back-office delete above.
     */
    void delete(ConsoleToolAdditionInstructionBo.DeleteBo deleteBo);
}
