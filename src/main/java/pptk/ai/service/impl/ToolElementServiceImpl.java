/*
 * Manages the elements of a tool for back-office and console callers, kept in per-tool order by a
 * sort column. New elements get a generated id and are appended after the current highest sort of
 * their tool. Sort rewrites positions from an ordered list of ids. A console delete checks that
 * the element belongs to the requesting user, while the back-office delete removes by id alone.
 */
package pptk.ai.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

import pptk.ai.bo.back.BackToolElementBo;
import pptk.ai.bo.console.ConsoleToolElementBo;
import pptk.ai.config.convert.ToolElementConvert;
import pptk.ai.entity.ToolElement;
import pptk.ai.exception.BusinessException;
import pptk.ai.exception.ExceptionDictionary;
import pptk.ai.mapper.ToolElementMapper;
import pptk.ai.po.back.ToolElementPo;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.service.IToolElementService;
import pptk.ai.util.QyIDUtils;

/**
 * <p>
 * 工具元素 服务实现类
 * </p>
 */
@Service
@RequiredArgsConstructor
public class ToolElementServiceImpl extends ServiceImpl<ToolElementMapper, ToolElement> implements IToolElementService {

    private final ToolElementConvert toolElementConvert;

    @Override
    public void add(BackToolElementBo.AddBo addBo) {
        ToolElement toolElement = toolElementConvert.addConvert(addBo);
        toolElement.setElementId(QyIDUtils.createID());
        // max(sort) is scoped to the tool; with no elements it is null and the new one gets 1, and
        // after sorts 1 and 2 it gets 3.
        Integer sort = (Integer) selectObj(new EntityWrapper<ToolElement>().setSqlSelect("max(sort) as sort").eq("tool_id", addBo.getToolId()));
        toolElement.setSort(sort != null ? sort + 1 : 1);
        baseMapper.insert(toolElement);
    }

    @Override
    public void update(BackToolElementBo.UpdateBo updateBo) {
        ToolElement toolElement = toolElementConvert.updateConvert(updateBo);
        baseMapper.updateById(toolElement);
    }

    @Override
    public void delete(BackToolElementBo.DeleteBo deleteBo) {
        // Removes the row by id with no owner check and without renumbering the other elements'
        // sorts.
        baseMapper.deleteById(deleteBo.getElementId());
    }

    @Override
    public ResponseListPo<ToolElementPo.ListPo> list(BackToolElementBo.ListBo listBo) {
        return new ResponseListPo<>(baseMapper.list(listBo));
    }

    @Override
    public void sort(BackToolElementBo.SortBo sortBo) {
        List<ToolElement> toolElements = new ArrayList<>();
        List<String> elementIds = sortBo.getElementIds();
        // Positions start at 1 and follow list order, so [a, b] gives a=1 and b=2. Only id and
        // sort are set on each entity passed to updateSort.
        int i = 0;
        for (String elementId : elementIds) {
            ToolElement toolElement = new ToolElement();
            toolElement.setElementId(elementId);
            toolElement.setSort(++i);
            toolElements.add(toolElement);
        }
        baseMapper.updateSort(toolElements);
    }

    @Override
    public void add(ConsoleToolElementBo.AddBo addBo) {
        ToolElement toolElement = toolElementConvert.addConvert(addBo);
        toolElement.setElementId(QyIDUtils.createID());
        // The same append rule as the back-office add, applied to the console request's tool id.
        Integer sort = (Integer) selectObj(new EntityWrapper<ToolElement>().setSqlSelect("max(sort) as sort").eq("tool_id", addBo.getToolId()));
        toolElement.setSort(sort != null ? sort + 1 : 1);
        baseMapper.insert(toolElement);
    }

    @Override
    public void delete(ConsoleToolElementBo.DeleteBo deleteBo) {
        // Counts rows that match both element and user; zero means the element is missing or owned
        // by someone else, so PARAM_EXP is thrown and nothing is deleted.
        if (baseMapper.selectCount(new EntityWrapper<ToolElement>()
                .eq("element_id", deleteBo.getElementId()).eq("user_id", deleteBo.getUserId())) == 0) {
            throw new BusinessException(ExceptionDictionary.PARAM_EXP, "Invalid Request Param", null);
        }
        baseMapper.deleteById(deleteBo.getElementId());
    }
}
