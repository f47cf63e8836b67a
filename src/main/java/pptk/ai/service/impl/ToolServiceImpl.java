/*
 * Manages tools: back-office create, update, delete, detail, list and reorder, plus a console list
 * and a console detail built for the logged-in user. A new tool gets a generated ID and a sort one
 * past the highest sort among tools of its tool_type. Deleting a tool also removes, in one
 * transaction, the rows keyed by its tool_id in eight related tables: templates, example entries,
 * additional instructions, their three default tables, elements and prompts. The console detail
 * merges one template, one example entry, one instruction and the element list, each read by its
 * own mapper from the same parameter object.
 */
package pptk.ai.service.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import pptk.ai.bo.back.BackToolBo;
import pptk.ai.bo.console.ConsoleToolBo;
import pptk.ai.config.convert.ToolConvert;
import pptk.ai.dto.console.AdditionInstructionDto;
import pptk.ai.dto.console.ExampleTemplateDto;
import pptk.ai.dto.console.TemplateDto;
import pptk.ai.entity.Tool;
import pptk.ai.mapper.ToolAdditionInstructionDefaultMapper;
import pptk.ai.mapper.ToolAdditionInstructionMapper;
import pptk.ai.mapper.ToolElementMapper;
import pptk.ai.mapper.ToolExampleTemplateDefaultMapper;
import pptk.ai.mapper.ToolExampleTemplateMapper;
import pptk.ai.mapper.ToolMapper;
import pptk.ai.mapper.ToolPromptMapper;
import pptk.ai.mapper.ToolTemplateDefaultMapper;
import pptk.ai.mapper.ToolTemplateMapper;
import pptk.ai.po.back.BackToolPo;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.po.console.ConsoleToolPo;
import pptk.ai.service.IToolService;
import pptk.ai.util.QyIDUtils;
import pptk.ai.util.cache.UserCacheDto;

@Service
@RequiredArgsConstructor
public class ToolServiceImpl extends ServiceImpl<ToolMapper, Tool> implements IToolService {

    /**
     * The eight mappers below are used only by the cascade in delete and the lookups in the
     * console info method.
     */
    private final ToolPromptMapper toolPromptMapper;

    private final ToolTemplateMapper toolTemplateMapper;

    private final ToolExampleTemplateMapper toolExampleTemplateMapper;

    private final ToolAdditionInstructionMapper toolAdditionInstructionMapper;

    private final ToolTemplateDefaultMapper toolTemplateDefaultMapper;

    private final ToolExampleTemplateDefaultMapper toolExampleTemplateDefaultMapper;

    private final ToolAdditionInstructionDefaultMapper toolAdditionInstructionDefaultMapper;

    private final ToolElementMapper toolElementMapper;

    private final ToolConvert toolConvert;

    /**
     * 新增工具
     *
     * @param addBo 新增工具参数
     */
    @Override
    public void add(BackToolBo.AddBo addBo) {
        Tool tool = this.toolConvert.addConvert(addBo);
        tool.setToolId(QyIDUtils.createID());
        // Sort is numbered per tool_type, not across all tools. If tools of this type have sorts 1
        // to 4, the new tool gets 5. The first tool of a type gets 1, because max returns null
        // when no row matches.
        Integer sort = (Integer) this.selectObj(new EntityWrapper<Tool>().setSqlSelect("max(sort) as sort").eq("tool_type", addBo.getToolType()));
        tool.setSort(Objects.nonNull(sort) ? sort + 1 : 1);
        this.baseMapper.insert(tool);
    }

    /**
     * 更新工具
     *
     * @param updateBo 更新工具参数
     */
    @Override
    public void update(BackToolBo.UpdateBo updateBo) {
        Tool tool = this.toolConvert.updateConvert(updateBo);
        this.baseMapper.updateById(tool);
    }

    /**
     * 删除工具
     *
     * @param deleteBo 删除工具参数
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void delete(BackToolBo.DeleteBo deleteBo) {
        // All nine deletes share one transaction, so an exception in any of them, checked or
        // unchecked, rolls back the deletes already done. A table with no rows for this tool is
        // left unchanged.
        this.baseMapper.deleteById(deleteBo.getToolId());
        this.toolTemplateMapper.delete(new EntityWrapper().eq("tool_id", deleteBo.getToolId()));
        this.toolTemplateDefaultMapper.delete(new EntityWrapper().eq("tool_id", deleteBo.getToolId()));
        this.toolExampleTemplateMapper.delete(new EntityWrapper().eq("tool_id", deleteBo.getToolId()));
        this.toolExampleTemplateDefaultMapper.delete(new EntityWrapper().eq("tool_id", deleteBo.getToolId()));
        this.toolAdditionInstructionMapper.delete(new EntityWrapper().eq("tool_id", deleteBo.getToolId()));
        this.toolAdditionInstructionDefaultMapper.delete(new EntityWrapper().eq("tool_id", deleteBo.getToolId()));
        this.toolElementMapper.delete(new EntityWrapper().eq("tool_id", deleteBo.getToolId()));
        this.toolPromptMapper.delete(new EntityWrapper().eq("tool_id", deleteBo.getToolId()));
    }

    /**
     * 工具信息
     *
     * @param infoBo 工具信息参数
     * @return 工具信息返回参数
     */
    @Override
    public ResponsInfoPo<BackToolPo.InfoPo> info(BackToolBo.InfoBo infoBo) {
        return new ResponsInfoPo<>(this.baseMapper.info(infoBo));
    }

    /**
     * 工具管理列表
     *
     * @return 工具管理列表返回参数
     */
    @Override
    public ResponseListPo<BackToolPo.ListPo> list() {
        return new ResponseListPo<>(this.baseMapper.list());
    }

    /**
     * 工具排序
     *
     * @param sortBo 工具排序参数
     */
    @Override
    public void sort(BackToolBo.SortBo sortBo) {
        List<Tool> tools = new ArrayList<>();
        List<String> toolIds = sortBo.getToolIds();
        // Positions are 1-based in the given order: [x, y] gives x sort 1 and y sort 2. Each new
        // Tool carries only its ID and sort, so those are the only values handed to updateSort.
        int i = 0;
        for (String toolId : toolIds) {
            Tool tool = new Tool();
            tool.setToolId(toolId);
            tool.setSort(++i);
            tools.add(tool);
        }
        this.baseMapper.updateSort(tools);
    }

    /**
     * 工具列表
     *
     * @return 工具列表返回参数
     */
    @Override
    public ResponseListPo<ConsoleToolPo.ListPo> consoleList() {
        return new ResponseListPo<>(this.baseMapper.consoleList());
    }

    /**
     * 工具信息
     *
     * @param infoBo 工具信息参数
     * @param userCacheDto 登录用户信息
     * @return 工具信息返回参数
     */
    @Override
    public ResponsInfoPo<ConsoleToolPo.InfoPo> info(ConsoleToolBo.InfoBo infoBo, UserCacheDto userCacheDto) {
        // The user ID from the login cache replaces whatever the request carried, so all four
        // lookups below receive the logged-in user's ID. Note that this changes the caller's
        // infoBo object.
        infoBo.setUserId(userCacheDto.getUserId());
        ConsoleToolPo.InfoPo infoPo = new ConsoleToolPo.InfoPo();
        TemplateDto.Info templateInfo = this.toolTemplateMapper.info(infoBo);
        ExampleTemplateDto.Info exampleInfo = this.toolExampleTemplateMapper.info(infoBo);
        AdditionInstructionDto.Info instructionInfo = this.toolAdditionInstructionMapper.info(infoBo);
        // Each lookup returns null when nothing matches. The related fields of infoPo then stay
        // unset instead of failing, so the template, example and instruction parts are filled
        // independently.
        if (Objects.nonNull(templateInfo)) {
            infoPo.setTemplateId(templateInfo.getTemplateId());
            infoPo.setContent(templateInfo.getContent());
        }
        if (Objects.nonNull(exampleInfo)) {
            infoPo.setExampleId(exampleInfo.getExampleId());
            infoPo.setExampleContent(exampleInfo.getContent());
        }
        if (Objects.nonNull(instructionInfo)) {
            infoPo.setInstructionId(instructionInfo.getInstructionId());
            infoPo.setInstructionContent(instructionInfo.getContent());
        }
        // Set without a null check, to whatever the element mapper returns.
        infoPo.setElements(this.toolElementMapper.info(infoBo));
        return new ResponsInfoPo<>(infoPo);
    }
}
