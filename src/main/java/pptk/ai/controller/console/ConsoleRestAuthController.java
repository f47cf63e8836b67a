/*
 * Runs third-party OAuth login for the console through the JustAuth library. renderAuth builds an
 * AuthRequest for the named provider and redirects the browser to its authorize URL. The provider
 * later calls back into login, which builds an AuthRequest for the same provider and passes it,
 * with the callback data, to IUserService. Both calls use the source string console, so the
 * request built at callback time matches the one used for the redirect. logout drops the cached
 * user for a given session id.
 */
package pptk.ai.controller.console;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import lombok.RequiredArgsConstructor;

import me.zhyd.oauth.model.AuthCallback;
import me.zhyd.oauth.request.AuthRequest;
import me.zhyd.oauth.utils.AuthStateUtils;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import pptk.ai.bo.common.AuthBo;
import pptk.ai.config.auth.LoginRequired;
import pptk.ai.config.rate_limit.RateLimit;
import pptk.ai.config.result.ResponseResult;
import pptk.ai.controller.BaseAuthController;
import pptk.ai.po.common.AuthPo;
import pptk.ai.service.IUserService;
import pptk.ai.util.cache.Cache;

/**
 * Overrides the three endpoints declared by BaseAuthController and maps them under console/oauth.
 */
@RestController
@RequestMapping("console/oauth")
@RequiredArgsConstructor
public class ConsoleRestAuthController extends BaseAuthController {

    private final IUserService userService;

    @Override
    @RequestMapping("/render/{oauthType}")
    public void renderAuth(HttpServletResponse response, @PathVariable String oauthType) throws IOException {
        AuthRequest authRequest = getAuthRequest(oauthType, "console");
        // AuthStateUtils.createState makes a new random state for each redirect, and the provider
        // returns it in the callback.
        response.sendRedirect(authRequest.authorize(AuthStateUtils.createState()));
    }

    @Override
    @RequestMapping("/callback/{oauthType}")
    @ResponseResult
    public AuthPo.LoginPo login(AuthCallback callback, @PathVariable String oauthType) {
        // The AuthCallback is bound from request parameters rather than a JSON body, since it has
        // no RequestBody annotation. Both OAuth endpoints use RequestMapping without a method, so
        // any HTTP method reaches them, including the provider's GET redirect.
        return userService.login(callback, getAuthRequest(oauthType, "console"));
    }

    @Override
    @PostMapping("/logout")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    protected void logout(@RequestBody @Valid AuthBo.LogoutBo logoutBo) {
        // Removes the cache entry keyed by the session id given in the body; which session is
        // dropped depends only on that id.
        Cache.removeUser(logoutBo.getSessionId());
    }

}
