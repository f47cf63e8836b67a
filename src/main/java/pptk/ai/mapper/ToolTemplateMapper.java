/*
 * MyBatis-Plus mapper for ToolTemplate rows. It adds a back-side list and batch sort update, plus
 * console-side info and load queries.
 */
package pptk.ai.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

import pptk.ai.bo.back.BackToolTemplateBo;
import pptk.ai.bo.console.ConsoleToolBo;
import pptk.ai.bo.console.ConsoleToolTemplateBo;
import pptk.ai.dto.console.TemplateDto;
import pptk.ai.entity.ToolTemplate;
import pptk.ai.po.back.BackToolTemplatePo;
import pptk.ai.po.console.ConsoleToolTemplatePo;

public interface ToolTemplateMapper extends BaseMapper<ToolTemplate> {

    List<BackToolTemplatePo.ListPo> list(BackToolTemplateBo.ListBo listBo);

    /**
     * The list is bound as "toolTemplates" so one mapped statement can iterate the whole batch.
     */
    void updateSort(@Param("toolTemplates") List<ToolTemplate> toolTemplates);

    /**
     * Returns a single Info object, so the mapped query must yield at most one row; more than one
     * makes MyBatis throw.
     */
    TemplateDto.Info info(ConsoleToolBo.InfoBo infoBo);

    List<ConsoleToolTemplatePo.LoadPo> load(ConsoleToolTemplateBo.LoadBo loadBo);
}
