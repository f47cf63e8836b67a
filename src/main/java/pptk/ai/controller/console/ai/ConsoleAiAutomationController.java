/*
 * Exposes logged-in endpoints that start an AI automation generation and then refresh its message
 * and AI results. Only generate hands the service the caller's user info. The two refresh handlers
 * pass just the validated body, so anything they need about the request must travel in that body.
 * None of these handlers has a rate limit annotation.
 */
package pptk.ai.controller.console.ai;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import lombok.RequiredArgsConstructor;
import pptk.ai.bo.console.ai.ConsoleAiAutomationBo;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseConsoleController;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.po.console.ai.ConsoleAiAutomationPo;
import pptk.ai.service.ai.IConsoleAiAutomationService;

/**
 * Ai控制器
 *
 */

@RestController
@RequestMapping("console/ai/automation")
@RequiredArgsConstructor
public class ConsoleAiAutomationController extends BaseConsoleController {
    private final IConsoleAiAutomationService consoleAiAutomationService;

    @PostMapping("/generate")
    @ResponseResult
    @LoginRequired(required = true)
    public ConsoleAiAutomationPo.GeneratePo generate(@RequestBody @Valid ConsoleAiAutomationBo.GenerateBo bo) {
        // Passes the whole user info object as a second argument, instead of copying only the id
        // into the body as the tool controllers do.
        return this.consoleAiAutomationService.generate(bo, this.getUserInfo());
    }

    @PostMapping("/refresh-message")
    @ResponseResult
    @LoginRequired(required = true)
    public ResponsInfoPo<ConsoleAiAutomationPo.RefreshMessagePo> refreshMessage(@RequestBody @Valid ConsoleAiAutomationBo.refreshMessageBo bo){
        return this.consoleAiAutomationService.refreshMessage(bo);
    }


    @PostMapping("/refresh-ai")
    @ResponseResult
    @LoginRequired(required = true)
    public ResponsInfoPo<ConsoleAiAutomationPo.refreshAiPo> refreshAi(@RequestBody @Valid ConsoleAiAutomationBo.refreshAiBo bo){
        return this.consoleAiAutomationService.refreshAi(bo);
    }

}
