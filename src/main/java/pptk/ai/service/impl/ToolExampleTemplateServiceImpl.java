/*
 * Manages the example entries attached to a tool, for back-office callers (Back* parameter
 * objects) and console callers (Console* ones), all writing one table through the inherited
 * baseMapper. A new entry gets a generated ID, a creation time and a sort one past the tool's
 * current maximum. Reordering rewrites sort as 1-based list positions. A per-user default table
 * refers to entries by example_id, and by tool_id plus user_id. Both deletes clear the matching
 * default rows in the same transaction, and a console delete first requires the entry to belong to
 * the given user.
 */
package pptk.ai.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import pptk.ai.bo.back.BackToolExampleTemplateBo;
import pptk.ai.bo.console.ConsoleToolExampleTemplateBo;
import pptk.ai.config.convert.ToolExampleTemplateConvert;
import pptk.ai.config.convert.ToolExampleTemplateDefaultConvert;
import pptk.ai.entity.ToolExampleTemplate;
import pptk.ai.exception.BusinessException;
import pptk.ai.exception.ExceptionDictionary;
import pptk.ai.mapper.ToolExampleTemplateDefaultMapper;
import pptk.ai.mapper.ToolExampleTemplateMapper;
import pptk.ai.po.back.BackToolExampleTemplatePo;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.po.console.ConsoleToolExampleTemplatePo;
import pptk.ai.service.IToolExampleTemplateService;
import pptk.ai.util.QyIDUtils;

@Service
@RequiredArgsConstructor
public class ToolExampleTemplateServiceImpl extends ServiceImpl<ToolExampleTemplateMapper, ToolExampleTemplate> implements IToolExampleTemplateService {

    /**
     * Holds the per-user default rows. setDefault writes and clears them, and both delete methods
     * also clear them.
     */
    private final ToolExampleTemplateDefaultMapper toolExampleTemplateDefaultMapper;
    private final ToolExampleTemplateConvert toolExampleTemplateConvert;
    private final ToolExampleTemplateDefaultConvert toolExampleTemplateDefaultConvert;

    /**
     * 新增工具示例模板关联
     *
     * @param addBo 新增工具示例模板关联参数
     */
    @Override
    public void add(BackToolExampleTemplateBo.AddBo addBo) {
        ToolExampleTemplate toolExampleTemplate = this.toolExampleTemplateConvert.addConvert(addBo);
        // selectObj yields the first column of the first row, here the largest sort among this
        // tool's entries, or null when the tool has none. For example, existing sorts 1, 2 and 5
        // give 5, so the new entry gets 6, and a tool with no entries gives 1. Gaps are never
        // filled.
        Integer sort = (Integer) this.selectObj(new EntityWrapper<ToolExampleTemplate>().setSqlSelect("max(sort) as sort").eq("tool_id", addBo.getToolId()));
        // Set after conversion, so the stored ID is always freshly generated, whatever the
        // conversion produced.
        toolExampleTemplate.setExampleId(QyIDUtils.createID());
        toolExampleTemplate.setCreateAt(LocalDateTime.now());
        toolExampleTemplate.setSort(Objects.nonNull(sort) ? sort + 1 : 1);
        this.baseMapper.insert(toolExampleTemplate);
    }

    /**
     * 更新工具示例模板关联
     *
     * @param updateBo 更新工具示例模板关联参数
     */
    @Override
    public void update(BackToolExampleTemplateBo.UpdateBo updateBo) {
        ToolExampleTemplate toolExampleTemplate = this.toolExampleTemplateConvert.updateConvert(updateBo);
        this.baseMapper.updateById(toolExampleTemplate);
    }

    /**
     * 删除工具示例模板关联
     *
     * @param deleteBo 删除工具示例模板关联参数
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(BackToolExampleTemplateBo.DeleteBo deleteBo) {
        // Both deletes share one transaction, and rollbackFor = Exception.class also covers
        // checked exceptions. So if removing the default rows fails, the entry's deletion is
        // rolled back too.
        this.baseMapper.deleteById(deleteBo.getExampleId());
        this.toolExampleTemplateDefaultMapper.delete(new EntityWrapper().eq("example_id", deleteBo.getExampleId()));
    }

    /**
     * 工具示例模板关联管理列表
     *
     * @param listBo 工具示例模板关联管理列表参数
     * @return 工具示例模板关联管理列表返回参数
     */
    @Override
    public ResponseListPo<BackToolExampleTemplatePo.ListPo> list(BackToolExampleTemplateBo.ListBo listBo) {
        return new ResponseListPo<>(this.baseMapper.list(listBo));
    }

    /**
     * 工具示例模板关联排序
     *
     * @param sortBo 工具示例模板关联排序参数
     */
    @Override
    public void sort(BackToolExampleTemplateBo.SortBo sortBo) {
        List<ToolExampleTemplate> toolExampleTemplates = new ArrayList<>();
        List<String> templateIds = sortBo.getExampleIds();
        // i is pre-incremented, so positions start at 1: IDs [a, b, c] get sort 1, 2, 3. An ID
        // listed twice appears twice in the batch with two positions, and a null list throws
        // NullPointerException before updateSort runs.
        int i = 0;
        for (String templateId : templateIds) {
            ToolExampleTemplate toolExampleTemplate = new ToolExampleTemplate();
            toolExampleTemplate.setExampleId(templateId);
            toolExampleTemplate.setSort(++i);
            toolExampleTemplates.add(toolExampleTemplate);
        }
        this.baseMapper.updateSort(toolExampleTemplates);
    }

    /**
     * 新增工具示例模板关联
     *
     * @param addBo 新增工具示例模板关联参数
     */
    @Override
    public void add(ConsoleToolExampleTemplateBo.AddBo addBo) {
        ToolExampleTemplate toolExampleTemplate = this.toolExampleTemplateConvert.addConvert(addBo);
        // Numbered the same way as the back-office add: one past the tool's highest sort, or 1 for
        // its first entry.
        Integer sort = (Integer) this.selectObj(new EntityWrapper<ToolExampleTemplate>().setSqlSelect("max(sort) as sort").eq("tool_id", addBo.getToolId()));
        toolExampleTemplate.setExampleId(QyIDUtils.createID());
        toolExampleTemplate.setCreateAt(LocalDateTime.now());
        toolExampleTemplate.setSort(Objects.nonNull(sort) ? sort + 1 : 1);
        this.baseMapper.insert(toolExampleTemplate);
    }

    /**
     * 工具示例模板关联加载列表
     *
     * @param loadBo 工具示例模板关联加载列表参数
     * @return 工具示例模板关联加载列表返回参数
     */
    @Override
    public ResponseListPo<ConsoleToolExampleTemplatePo.LoadPo> load(ConsoleToolExampleTemplateBo.LoadBo loadBo) {
        return new ResponseListPo<>(this.baseMapper.load(loadBo));
    }

    /**
     * 工具示例模板关联默认设置
     *
     * @param setDefaultBo 工具示例模板关联默认设置参数
     */
    @Override
    public void setDefault(ConsoleToolExampleTemplateBo.SetDefaultBo setDefaultBo) {
        // Putting the constant first sends a null flag to the else branch, so any value other than
        // exactly "Y" removes this user's default for the tool.
        if ("Y".equals(setDefaultBo.getDefaultFlag())) {
            this.toolExampleTemplateDefaultMapper.insertOrUpdate(this.toolExampleTemplateDefaultConvert.saveConvert(setDefaultBo));
        } else {
            this.toolExampleTemplateDefaultMapper.delete(new EntityWrapper().eq("tool_id", setDefaultBo.getToolId()).eq("user_id", setDefaultBo.getUserId()));
        }
    }

    /**
     * 删除工具示例模板关联
     *
     * @param deleteBo 删除工具示例模板关联参数
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(ConsoleToolExampleTemplateBo.DeleteBo deleteBo) {
        // The entry must exist with this example_id and this user_id. Otherwise a parameter error
        // is thrown before anything is deleted.
        if (this.baseMapper.selectCount(new EntityWrapper<ToolExampleTemplate>().eq("example_id", deleteBo.getExampleId()).eq("user_id", deleteBo.getUserId())) == 0) {
            throw new BusinessException(ExceptionDictionary.PARAM_EXP, "Invalid Request Param", null);
        }
        this.baseMapper.deleteById(deleteBo.getExampleId());
        this.toolExampleTemplateDefaultMapper.delete(new EntityWrapper().eq("example_id", deleteBo.getExampleId()));
    }
}
