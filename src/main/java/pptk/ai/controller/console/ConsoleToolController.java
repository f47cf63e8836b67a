/*
 * Console endpoints under console/tool. list returns the tool list from IToolService.consoleList,
 * and info returns one tool's details for the caller. Both require login.
 */
package pptk.ai.controller.console;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import pptk.ai.bo.console.ConsoleToolBo;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.rate_limit.RateLimit;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseConsoleController;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.po.common.ResponseListPo;
import pptk.ai.po.console.ConsoleToolPo;
import pptk.ai.service.IToolService;

/**
 * <p>
 * 工具控制器
 * </p>
 */
@RestController
@RequestMapping("console/tool")
@RequiredArgsConstructor
public class ConsoleToolController extends BaseConsoleController {

    private final IToolService toolService;

    @PostMapping("/list")
    @ResponseResult
    @RateLimit(2.0)
    @LoginRequired(required = true)
    public ResponseListPo<ConsoleToolPo.ListPo> list() {
        // list takes no request body, so every caller gets whatever consoleList returns; it uses
        // RateLimit with argument 2.0.
        return toolService.consoleList();
    }

    @PostMapping("/info")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    public ResponsInfoPo<ConsoleToolPo.InfoPo> info(@RequestBody @Valid ConsoleToolBo.InfoBo infoBo) {
        // The whole cached user from getUserInfo is passed as a second argument instead of being
        // copied into the InfoBo, so the service can use any of its fields.
        return toolService.info(infoBo, getUserInfo());
    }
}
