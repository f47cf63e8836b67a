/*
 * MyBatis-Plus mapper for ToolPrompt rows, adding an info query that maps an InfoBo to a single
 * prompt view.
 */
package pptk.ai.mapper;

import com.baomidou.mybatisplus.mapper.BaseMapper;

import pptk.ai.bo.back.ToolPromptBo;
import pptk.ai.entity.ToolPrompt;
import pptk.ai.po.back.ToolPromptPo;

public interface ToolPromptMapper extends BaseMapper<ToolPrompt> {

    ToolPromptPo.InfoPo info(ToolPromptBo.InfoBo infoBo);
}
