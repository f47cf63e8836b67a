/*
 * Tool-prompt service contract over IService<ToolPrompt> with save and info methods.
 */
package pptk.ai.service;

import com.baomidou.mybatisplus.service.IService;

import pptk.ai.bo.back.ToolPromptBo;
import pptk.ai.entity.ToolPrompt;
import pptk.ai.po.back.ToolPromptPo;
import pptk.ai.po.common.ResponsInfoPo;

/**
*  <p>
    *  服务类
    * </p>
*
*/
public interface  IToolPromptService extends IService<ToolPrompt> {
    /**
     * Saves from a ToolPromptBo.SaveBo; this interface declares no separate add or update.
     */
    public void  save(ToolPromptBo.SaveBo  saveBo);
    //详情
    public ResponsInfoPo<ToolPromptPo.InfoPo> info(ToolPromptBo.InfoBo  infoBo);



}
