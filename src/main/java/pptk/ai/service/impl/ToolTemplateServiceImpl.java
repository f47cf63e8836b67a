/*
 * Manages the prompt templates linked to a tool, through back-office and console entry points on
 * one table via the inherited baseMapper. Adding assigns a generated ID, a creation time and a
 * sort one past the tool's highest. Reordering rewrites sort as 1-based positions. A per-user
 * default table refers to templates by template_id, and by tool_id plus user_id. Deletes clear the
 * matching default rows in the same transaction, and the console delete first checks that the
 * template belongs to the user.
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

import pptk.ai.bo.back.BackToolTemplateBo;
import pptk.ai.bo.console.ConsoleToolTemplateBo;
import pptk.ai.config.convert.ToolTemplateConvert;
import pptk.ai.config.convert.ToolTemplateDefaultConvert;
import pptk.ai.entity.ToolTemplate;
import pptk.ai.exception.BusinessException;
import pptk.ai.exception.ExceptionDictionary;
import pptk.ai.mapper.ToolTemplateDefaultMapper;
import pptk.ai.mapper.ToolTemplateMapper;
import pptk.ai.po.back.BackToolTemplatePo;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.po.console.ConsoleToolTemplatePo;
import pptk.ai.service.IToolTemplateService;
import pptk.ai.util.QyIDUtils;

@Service
@RequiredArgsConstructor
public class ToolTemplateServiceImpl extends ServiceImpl<ToolTemplateMapper, ToolTemplate> implements IToolTemplateService {

    /**
     * Per-user default rows: setDefault writes or clears them, and both delete methods clear them
     * by template_id.
     */
    private final ToolTemplateDefaultMapper toolTemplateDefaultMapper;
    private final ToolTemplateConvert toolTemplateConvert;
    private final ToolTemplateDefaultConvert toolTemplateDefaultConvert;

    /**
     * 新增工具提示词模板关联
     *
     * @param addBo 新增工具提示词模板关联参数
     */
    @Override
    public void add(BackToolTemplateBo.AddBo addBo) {
        ToolTemplate toolTemplate = this.toolTemplateConvert.addConvert(addBo);
        // max(sort) over this tool's templates. For example, sorts 1 to 3 give 3, so the new
        // template gets 4. A null result, meaning the tool has no templates, yields 1.
        Integer sort = (Integer) this.selectObj(new EntityWrapper<ToolTemplate>().setSqlSelect("max(sort) as sort").eq("tool_id", addBo.getToolId()));
        toolTemplate.setTemplateId(QyIDUtils.createID());
        toolTemplate.setCreateAt(LocalDateTime.now());
        toolTemplate.setSort(Objects.nonNull(sort) ? sort + 1 : 1);
        this.baseMapper.insert(toolTemplate);
    }

    /**
     * 更新工具提示词模板关联
     *
     * @param updateBo 更新工具提示词模板关联参数
     */
    @Override
    public void update(BackToolTemplateBo.UpdateBo updateBo) {
        ToolTemplate toolTemplate = this.toolTemplateConvert.updateConvert(updateBo);
        this.baseMapper.updateById(toolTemplate);
    }

    /**
     * 删除工具提示词模板关联
     *
     * @param deleteBo 删除工具提示词模板关联参数
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(BackToolTemplateBo.DeleteBo deleteBo) {
        this.baseMapper.deleteById(deleteBo.getTemplateId());
        // Runs in the same transaction as the row delete, so a failure here also undoes the
        // template's removal, including on checked exceptions.
        this.toolTemplateDefaultMapper.delete(new EntityWrapper().eq("template_id", deleteBo.getTemplateId()));
    }

    /**
     * 工具提示词模板关联管理列表
     *
     * @param listBo 工具提示词模板关联管理列表参数
     * @return 工具提示词模板关联管理列表返回参数
     */
    @Override
    public ResponseListPo<BackToolTemplatePo.ListPo> list(BackToolTemplateBo.ListBo listBo) {
        return new ResponseListPo<>(this.baseMapper.list(listBo));
    }

    /**
     * 工具提示词模板关联排序
     *
     * @param sortBo 工具提示词模板关联排序参数
     */
    @Override
    public void sort(BackToolTemplateBo.SortBo sortBo) {
        List<ToolTemplate> toolTemplates = new ArrayList<>();
        List<String> templateIds = sortBo.getTemplateIds();
        // Pre-increment numbers the list from 1 in the order given: [t1, t2] gives t1 sort 1 and
        // t2 sort 2. Each entity carries only its ID and sort.
        int i = 0;
        for (String templateId : templateIds) {
            ToolTemplate toolTemplate = new ToolTemplate();
            toolTemplate.setTemplateId(templateId);
            toolTemplate.setSort(++i);
            toolTemplates.add(toolTemplate);
        }
        this.baseMapper.updateSort(toolTemplates);
    }


    /**
     * 新增工具提示词模板关联
     *
     * @param addBo 新增工具提示词模板关联参数
     */
    @Override
    public void add(ConsoleToolTemplateBo.AddBo addBo) {
        ToolTemplate toolTemplate = this.toolTemplateConvert.addConvert(addBo);
        // Same numbering as the back-office add, scoped to the tool_id.
        Integer sort = (Integer) this.selectObj(new EntityWrapper<ToolTemplate>().setSqlSelect("max(sort) as sort").eq("tool_id", addBo.getToolId()));
        toolTemplate.setTemplateId(QyIDUtils.createID());
        toolTemplate.setCreateAt(LocalDateTime.now());
        toolTemplate.setSort(Objects.nonNull(sort) ? sort + 1 : 1);
        this.baseMapper.insert(toolTemplate);
    }

    /**
     * 工具提示词模板关联列表
     *
     * @param loadBo 工具提示词模板关联列表参数
     * @return 工具提示词模板关联列表返回参数
     */
    @Override
    public ResponseListPo<ConsoleToolTemplatePo.LoadPo> load(ConsoleToolTemplateBo.LoadBo loadBo) {
        return new ResponseListPo<>(this.baseMapper.load(loadBo));
    }

    /**
     * 工具提示词模板关联默认设置
     *
     * @param setDefaultBo 工具提示词模板关联默认设置参数
     */
    @Override
    public void setDefault(ConsoleToolTemplateBo.SetDefaultBo setDefaultBo) {
        // Only the exact string "Y" stores or updates a default. Any other value, including null,
        // deletes this user's default for the tool.
        if ("Y".equals(setDefaultBo.getDefaultFlag())) {
            this.toolTemplateDefaultMapper.insertOrUpdate(this.toolTemplateDefaultConvert.saveConvert(setDefaultBo));
        } else {
            this.toolTemplateDefaultMapper.delete(new EntityWrapper().eq("tool_id", setDefaultBo.getToolId()).eq("user_id", setDefaultBo.getUserId()));
        }
    }

    /**
     * 删除工具提示词模板关联
     *
     * @param deleteBo 删除工具提示词模板关联参数
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(ConsoleToolTemplateBo.DeleteBo deleteBo) {
        // Ownership check: with no row matching both template_id and user_id, a parameter error is
        // thrown and nothing is deleted.
        if (this.baseMapper.selectCount(new EntityWrapper<ToolTemplate>().eq("template_id", deleteBo.getTemplateId()).eq("user_id", deleteBo.getUserId())) == 0) {
            throw new BusinessException(ExceptionDictionary.PARAM_EXP, "Invalid Request Param", null);
        }
        this.baseMapper.deleteById(deleteBo.getTemplateId());
        this.toolTemplateDefaultMapper.delete(new EntityWrapper().eq("template_id", deleteBo.getTemplateId()));
    }
}
