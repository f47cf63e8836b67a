/*
 * Drives the back-office OAuth login in three steps. Render sends the browser to the provider. The
 * callback turns the provider's reply into a login result through the admin service. Logout drops
 * the session from the cache. Render and callback both build their request with the "back"
 * argument, so both halves of the flow use the same provider setup for a given oauthType.
 */
package pptk.ai.controller.back;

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
import pptk.ai.service.IAdminService;
import pptk.ai.util.cache.Cache;

@RestController
@RequestMapping("back/oauth")
@RequiredArgsConstructor
public class BackRestAuthController extends BaseAuthController {
    /**
     * Used only by the callback; render and logout do not touch it.
     */
    private final IAdminService adminService;

    @Override
    @RequestMapping("/render/{oauthType}")
    public void renderAuth(HttpServletResponse response, @PathVariable String oauthType) throws IOException {
        AuthRequest authRequest = this.getAuthRequest(oauthType, "back");
        // A fresh state value is created on each render and embedded in the authorize URL. The
        // response is a redirect, and the method carries no ResponseResult marker.
        response.sendRedirect(authRequest.authorize(AuthStateUtils.createState()));
    }

    @Override
    @RequestMapping("/callback/{oauthType}")
    @ResponseResult
    public AuthPo.LoginPo login(AuthCallback callback, @PathVariable String oauthType) {
        return adminService.login(callback, this.getAuthRequest(oauthType, "back"));
    }

    @Override
    @PostMapping("/logout")
    @ResponseResult
    @RateLimit
    @LoginRequired(required = true)
    protected void logout(@RequestBody @Valid AuthBo.LogoutBo logoutBo) {
        // Logout only removes the cache entry keyed by the given session id and does not go
        // through the admin service.
        Cache.removeAdmin(logoutBo.getSessionId());
    }

}
