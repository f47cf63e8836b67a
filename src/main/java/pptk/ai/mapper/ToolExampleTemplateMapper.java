/*
 * MyBatis-Plus mapper for ToolExampleTemplate rows. It mirrors the other tool mappers: a back-side
 * list and batch sort update, plus console-side info and load queries.
 */
package pptk.ai.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import pptk.ai.bo.back.BackToolExampleTemplateBo;
import pptk.ai.bo.console.ConsoleToolBo;
import pptk.ai.bo.console.ConsoleToolExampleTemplateBo;
import pptk.ai.dto.console.ExampleTemplateDto;
import pptk.ai.entity.ToolExampleTemplate;
import pptk.ai.po.back.BackToolExampleTemplatePo;
import pptk.ai.po.console.ConsoleToolExampleTemplatePo;

public interface ToolExampleTemplateMapper extends BaseMapper<ToolExampleTemplate> {

    List<BackToolExampleTemplatePo.ListPo> list(BackToolExampleTemplateBo.ListBo listBo);

    /**
     * The list is bound as "toolExampleTemplates" so the mapped statement can iterate it in one
     * call.
     */
    void updateSort(@Param("toolExampleTemplates") List<ToolExampleTemplate> toolExampleTemplates);

    /**
     * Returns a single Info object, so the mapped query must yield at most one row; more than one
     * makes MyBatis throw.
     */
    ExampleTemplateDto.Info info(ConsoleToolBo.InfoBo infoBo);

    List<ConsoleToolExampleTemplatePo.LoadPo> load(ConsoleToolExampleTemplateBo.LoadBo loadBo);
}
