/*
 * Manages extra instructions attached to a tool, for both back-office and console callers, and
 * per-user default choices kept in a separate default table. Instructions are ordered per tool by
 * a sort column: adding appends at the current maximum plus one, and sort rewrites positions from
 * a list of ids. Deleting an instruction also removes default rows that point to it, in one
 * transaction. A console delete first checks that the instruction belongs to the requesting user.
 */
package pptk.ai.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import pptk.ai.bo.back.BackToolAdditionInstructionBo;
import pptk.ai.bo.console.ConsoleToolAdditionInstructionBo;
import pptk.ai.config.convert.ToolAdditionInstructionConvert;
import pptk.ai.config.convert.ToolAdditionInstructionDefaultConvert;
import pptk.ai.entity.ToolAdditionInstruction;
import pptk.ai.exception.BusinessException;
import pptk.ai.exception.ExceptionDictionary;
import pptk.ai.mapper.ToolAdditionInstructionDefaultMapper;
import pptk.ai.mapper.ToolAdditionInstructionMapper;
import pptk.ai.po.back.BackToolAdditionInstructionPo;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.po.console.ConsoleToolAdditionInstructionPo;
import pptk.ai.service.IToolAdditionInstructionService;
import pptk.ai.util.QyIDUtils;

/**
 * <p>
 * 工具类型追加指令 服务实现类
 * </p>
 */
@Service
@RequiredArgsConstructor
public class ToolAdditionInstructionServiceImpl extends ServiceImpl<ToolAdditionInstructionMapper, ToolAdditionInstruction> implements IToolAdditionInstructionService {

    private final ToolAdditionInstructionDefaultMapper toolAdditionInstructionDefaultMapper;
    private final ToolAdditionInstructionConvert toolAdditionInstructionConvert;
    private final ToolAdditionInstructionDefaultConvert toolAdditionInstructionDefaultConvert;

    @Override
    public void add(BackToolAdditionInstructionBo.AddBo addBo) {
        ToolAdditionInstruction toolAdditionInstruction = toolAdditionInstructionConvert.addConvert(addBo);
        // max(sort) is taken over this tool's rows only. It is null when the tool has none, giving
        // 1; with existing sorts 1, 2 and 3 the new row gets 4.
        Integer sort = (Integer) selectObj(new EntityWrapper<ToolAdditionInstruction>().setSqlSelect("max(sort) as sort").eq("tool_id", addBo.getToolId()));
        toolAdditionInstruction.setInstructionId(QyIDUtils.createID());
        toolAdditionInstruction.setCreateAt(LocalDateTime.now());
        toolAdditionInstruction.setSort(sort != null ? sort + 1 : 1);
        baseMapper.insert(toolAdditionInstruction);
    }

    @Override
    public void update(BackToolAdditionInstructionBo.UpdateBo updateBo) {
        ToolAdditionInstruction toolAdditionInstruction = toolAdditionInstructionConvert.updateConvert(updateBo);
        baseMapper.updateById(toolAdditionInstruction);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(BackToolAdditionInstructionBo.DeleteBo deleteBo) {
        // The default rows that point to this instruction are removed too, so no user keeps a
        // default whose instruction is gone.
        baseMapper.deleteById(deleteBo.getInstructionId());
        toolAdditionInstructionDefaultMapper.delete(new EntityWrapper().eq("instruction_id", deleteBo.getInstructionId()));
    }

    @Override
    public ResponseListPo<BackToolAdditionInstructionPo.ListPo> list(BackToolAdditionInstructionBo.ListBo listBo) {
        return new ResponseListPo<>(baseMapper.list(listBo));
    }

    @Override
    public void sort(BackToolAdditionInstructionBo.SortBo sortBo) {
        // Positions follow list order starting at 1: ids [x, y, z] get sorts 1, 2 and 3. Each
        // entity carries only id and sort, which are all updateSort receives.
        List<ToolAdditionInstruction> toolAdditionInstructions = new ArrayList<>();
        List<String> instructionIds = sortBo.getInstructionIds();
        int i = 0;
        for (String instructionId : instructionIds) {
            ToolAdditionInstruction toolAdditionInstruction = new ToolAdditionInstruction();
            toolAdditionInstruction.setInstructionId(instructionId);
            toolAdditionInstruction.setSort(++i);
            toolAdditionInstructions.add(toolAdditionInstruction);
        }
        baseMapper.updateSort(toolAdditionInstructions);
    }

    @Override
    public void add(ConsoleToolAdditionInstructionBo.AddBo addBo) {
        ToolAdditionInstruction toolAdditionInstruction = toolAdditionInstructionConvert.addConvert(addBo);
        // Same append-at-end rule as the back-office add, scoped by the tool id of the console
        // request.
        Integer sort = (Integer) selectObj(new EntityWrapper<ToolAdditionInstruction>().setSqlSelect("max(sort) as sort").eq("tool_id", addBo.getToolId()));
        toolAdditionInstruction.setInstructionId(QyIDUtils.createID());
        toolAdditionInstruction.setCreateAt(LocalDateTime.now());
        toolAdditionInstruction.setSort(sort != null ? sort + 1 : 1);
        baseMapper.insert(toolAdditionInstruction);
    }

    @Override
    public ResponseListPo<ConsoleToolAdditionInstructionPo.LoadPo> load(ConsoleToolAdditionInstructionBo.LoadBo loadBo) {
        return new ResponseListPo<>(baseMapper.load(loadBo));
    }

    @Override
    public void setDefault(ConsoleToolAdditionInstructionBo.SetDefaultBo setDefaultBo) {
        // Only the exact string "Y" saves a default; any other value, null included, clears the
        // user's default for that tool.
        if ("Y".equals(setDefaultBo.getDefaultFlag())) {
            toolAdditionInstructionDefaultMapper.insertOrUpdate(toolAdditionInstructionDefaultConvert.saveConvert(setDefaultBo));
        } else {
            // Removes by the tool and user pair, so clearing one user's default leaves other
            // users' defaults in place.
            toolAdditionInstructionDefaultMapper.delete(new EntityWrapper()
                    .eq("tool_id", setDefaultBo.getToolId()).eq("user_id", setDefaultBo.getUserId()));
        }
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delete(ConsoleToolAdditionInstructionBo.DeleteBo deleteBo) {
        // A zero count means the id is unknown or belongs to another user; it throws before
        // anything is deleted.
        if (baseMapper.selectCount(new EntityWrapper<ToolAdditionInstruction>()
                .eq("instruction_id", deleteBo.getInstructionId()).eq("user_id", deleteBo.getUserId())) == 0) {
            throw new BusinessException(ExceptionDictionary.PARAM_EXP, "Invalid Request Param", null);
        }
        baseMapper.deleteById(deleteBo.getInstructionId());
        // Inside the same transaction as the instruction delete, so both deletes commit or roll
        // back together.
        toolAdditionInstructionDefaultMapper.delete(new EntityWrapper().eq("instruction_id", deleteBo.getInstructionId()));
    }
}
