/*
 * Provides one logged-in endpoint that returns the current user's information and leaves all the
 * work to the user service.
 */
package pptk.ai.controller.console;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import lombok.RequiredArgsConstructor;
import pptk.ai.bo.common.AuthBo;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.rate_limit.RateLimit;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseConsoleController;
import pptk.ai.po.common.AuthPo;
import pptk.ai.po.common.ResponsInfoPo;
import pptk.ai.service.IUserService;

/**
 * <p>
 *  前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("console/user")
@RequiredArgsConstructor
public class ConsoleUserController extends BaseConsoleController {
    private final IUserService userService;

    @PostMapping("/login_info")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    protected ResponsInfoPo<AuthPo.UserInfoPo> loginInfo(@RequestBody @Valid AuthBo.InfoBo infoBo) {
        return this.userService.loginInfo(infoBo);
    }
}
