package pptk.ai.service.ai;

import pptk.ai.bo.console.ai.ConsoleAiAutomationBo;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.po.console.ai.ConsoleAiAutomationPo;
import pptk.ai.util.cache.UserCacheDto;

/**
 * 自动化
 */
public interface IConsoleAiAutomationService {

    /**
     * 生成自动化
     *
     * @param generate
     * @param userCacheDto
     */
    ConsoleAiAutomationPo.GeneratePo generate(ConsoleAiAutomationBo.GenerateBo generate, UserCacheDto userCacheDto);


    /**
     * 刷新历史消息
     *
     * @param refreshMessageBo
     */
    ResponsInfoPo<ConsoleAiAutomationPo.RefreshMessagePo> refreshMessage(ConsoleAiAutomationBo.refreshMessageBo refreshMessageBo);


    /**
     * 刷新ai响应
     *
     * @param refreshAiBo
     */
    ResponsInfoPo<ConsoleAiAutomationPo.refreshAiPo> refreshAi(ConsoleAiAutomationBo.refreshAiBo refreshAiBo);
}
