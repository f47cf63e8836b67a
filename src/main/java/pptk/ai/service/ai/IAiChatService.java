package pptk.ai.service.ai;

import org.springframework.web.multipart.MultipartFile;

import pptk.ai.bo.console.ai.ConsoleAiChatBo;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.po.console.ai.ConsoleAiChatPo;

/**
 * AI对话管理
 *
 */
public interface IAiChatService {

    /**
     * AI对话
     *
     * @param generateBo
     */
    ResponsInfoPo<ConsoleAiChatPo.GeneratePo> generate(ConsoleAiChatBo.GenerateBo generateBo);


    /**
     * 交换
     *
     * @param chatBo
     */
    ResponsInfoPo<ConsoleAiChatPo.ChatPo> exchange(ConsoleAiChatBo.ChatBo chatBo);

    /**
     * 关闭聊天
     *
     * @param closeChatBo
     */
    void closeChat(ConsoleAiChatBo.CloseChatBo closeChatBo);


    /**
     * 刷新
     *
     * @param refreshBo
     */
    ResponsInfoPo<ConsoleAiChatPo.refreshPo> refresh(ConsoleAiChatBo.RefreshBo refreshBo);

    /**
     * 生成模板
     *
     * @param multipartFile
     */
    ResponsInfoPo<ConsoleAiChatPo.generaTemplatePo> generaTemplate(MultipartFile multipartFile);

    /**
     * 生成(包括绘图)
     *
     * @param generateBo
     */
    ResponsInfoPo<ConsoleAiChatPo.GeneratePo> generateIncludeDrawings(ConsoleAiChatBo.GenerateBo generateBo);

    /**
     * 交换(包括绘图)
     *
     * @param chatBo
     */
    ResponsInfoPo<ConsoleAiChatPo.ChatPo> exchangeIncludeDrawings(ConsoleAiChatBo.ChatBo chatBo);
}
