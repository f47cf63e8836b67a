/*
 * Routes AI chat requests to the chat service: starting a conversation, exchanging messages,
 * closing and refreshing it. It also has variants that include drawings and one that builds a
 * template from an uploaded file. Every handler passes its input straight through, returns the
 * service result unchanged and adds no user data of its own. The drawing variants use
 * LoginRequired's default setting, while the rest set required to true.
 */
package pptk.ai.controller.console.ai;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import lombok.RequiredArgsConstructor;
import pptk.ai.bo.console.ai.ConsoleAiChatBo;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseConsoleController;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.po.console.ai.ConsoleAiChatPo;
import pptk.ai.service.IMatterFileService;
import pptk.ai.service.ai.IAiChatService;

/**
 * Ai控制器
 *
 */

@RestController
@RequestMapping("console/ai/chat")
@RequiredArgsConstructor
public class ConsoleAiChatController extends BaseConsoleController {
    private final IAiChatService aiChatService;
    private final IMatterFileService matterFileService;

    /**
     * Shares GenerateBo and GeneratePo with the plain generate endpoint, so a change to either
     * type affects both routes.
     */
    @PostMapping("/generate-include-drawings")
    @ResponseResult
    @LoginRequired
    public ResponsInfoPo<ConsoleAiChatPo.GeneratePo> generateIncludeDrawings(@RequestBody @Valid ConsoleAiChatBo.GenerateBo bo) {
        return this.aiChatService.generateIncludeDrawings(bo);
    }
    @PostMapping("/exchange-include-drawings")
    @ResponseResult
    @LoginRequired
    public ResponsInfoPo<ConsoleAiChatPo.ChatPo> exchangeIncludeDrawings(@RequestBody @Valid ConsoleAiChatBo.ChatBo bo){
        return this.aiChatService.exchangeIncludeDrawings(bo);
    }
    @PostMapping("/generate")
    @ResponseResult
    @LoginRequired(required = true)
    public ResponsInfoPo<ConsoleAiChatPo.GeneratePo> generate(@RequestBody @Valid ConsoleAiChatBo.GenerateBo bo) {
        return this.aiChatService.generate(bo);
    }

    @PostMapping("/exchange")
    @ResponseResult
    @LoginRequired(required = true)
    public ResponsInfoPo<ConsoleAiChatPo.ChatPo> exchange(@RequestBody @Valid ConsoleAiChatBo.ChatBo bo){
        return this.aiChatService.exchange(bo);
    }

    @PostMapping("/close-exchange")
    @ResponseResult
    @LoginRequired(required = true)
    public void closeChat(@RequestBody @Valid ConsoleAiChatBo.CloseChatBo bo){
        this.aiChatService.closeChat(bo);
    }

    /**
     * No user data is attached, so the RefreshBo body is all the service receives.
     */
    @PostMapping("/refresh")
    @ResponseResult
    @LoginRequired(required = true)
    public ResponsInfoPo<ConsoleAiChatPo.refreshPo> refresh(@RequestBody @Valid ConsoleAiChatBo.RefreshBo bo){
        return this.aiChatService.refresh(bo);
    }

    /**
     * Reads the file from a multipart part named file instead of a JSON body, so bean validation
     * does not apply, and the upload goes to the service as is.
     */
    @PostMapping("/generate-template")
    @ResponseResult
    @LoginRequired(required = true)
    public ResponsInfoPo<ConsoleAiChatPo.generaTemplatePo> generaTemplate(@RequestPart("file") MultipartFile file){
        return this.aiChatService.generaTemplate(file);
    }
}
