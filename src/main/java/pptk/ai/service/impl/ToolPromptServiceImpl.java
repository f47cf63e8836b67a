/*
 * Stores and reads a tool's prompt text: save converts the request and writes it with
 * insertOrUpdate, and info wraps the mapper's single result for the response.
 */
package pptk.ai.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

import pptk.ai.bo.back.ToolPromptBo;
import pptk.ai.config.convert.ToolPromptConvert;
import pptk.ai.entity.ToolPrompt;
import pptk.ai.mapper.ToolPromptMapper;
import pptk.ai.po.back.ToolPromptPo;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.service.IToolPromptService;

@Service
@RequiredArgsConstructor
public class ToolPromptServiceImpl extends ServiceImpl<ToolPromptMapper, ToolPrompt> implements IToolPromptService {

    private final ToolPromptConvert toolPromptConvert;

    /**
     * 保存工具提示词
     *
     * @param saveBo 保存工具提示词参数
     */
    @Override
    public void save(ToolPromptBo.SaveBo saveBo) {
        ToolPrompt toolPrompt = this.toolPromptConvert.saveConvert(saveBo);
        // The MyBatis-Plus ServiceImpl insertOrUpdate inserts when the key is null or matches no
        // row, and otherwise updates, so one call serves both create and edit.
        this.insertOrUpdate(toolPrompt);
    }

    /**
     * 工具提示词信息
     *
     * @param infoBo 工具提示词信息参数
     * @return 工具提示词信息返回参数
     */
    @Override
    public ResponsInfoPo<ToolPromptPo.InfoPo> info(ToolPromptBo.InfoBo infoBo) {
        return new ResponsInfoPo<>(this.baseMapper.info(infoBo));
    }

}
