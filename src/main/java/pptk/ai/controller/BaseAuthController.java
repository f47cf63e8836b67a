/*
 * Abstract base for OAuth login controllers built on the JustAuth library. Subclasses implement
 * redirecting to the provider, handling the callback login and logout. Each of those can call
 * getAuthRequest to build the provider request from the configured credentials for the named
 * source and client.
 */
package pptk.ai.controller;

import java.io.IOException;
import java.util.Arrays;

import javax.servlet.http.HttpServletResponse;
import javax.validation.constraints.NotBlank;

import me.zhyd.oauth.config.AuthConfig;
import me.zhyd.oauth.model.AuthCallback;
import me.zhyd.oauth.request.AuthGoogleRequest;
import me.zhyd.oauth.request.AuthMicrosoftRequest;
import me.zhyd.oauth.request.AuthRequest;

import org.springframework.beans.factory.annotation.Autowired;

import pptk.ai.bo.common.AuthBo;
import pptk.ai.config.auth.JustAuthProperties;
import pptk.ai.constant.ClientConstant;
import pptk.ai.po.common.AuthPo;

/**
 * @Description: 基础认证控制器
 **/

public abstract class BaseAuthController {

    /**
     * Holds the per-source OAuth settings, read as a map from source name to client id, secret and
     * the two redirect URIs.
     */
    @Autowired
    protected JustAuthProperties justAuthConfig;



    /**
     * 跳转到认证页面.
     *
     * @param httpResponse the http response
     * @param source       the oauth2 source
     * @throws IOException the io exception
     */
    protected abstract void renderAuth(HttpServletResponse httpResponse, String source) throws IOException;

    /**
     * 认证处理/登录.
     *
     * @param authCallback the auth callback
     * @param source       the oauth2 source
     * @return LoginPo loginPo
     */
    protected abstract AuthPo.LoginPo login(AuthCallback authCallback, String source);

    /**
     * 认证处理/退出.
     *
     * @param logoutBo the logoutBo
     */
    protected abstract void logout(AuthBo.LogoutBo logoutBo);

    /**
     * 根据不同的客户端生成不同的请求.
     *
     * @param source the source
     * @param client the client
     * @return AuthRequest authRequest
     */
    protected AuthRequest getAuthRequest(String source, @NotBlank String client) {
        // A source with no configured entry returns null at once, so callers must handle a null
        // request.
        JustAuthProperties.OAuthType oAuthType = justAuthConfig.getType().get(source);
        if (oAuthType == null) {
            return null;
        }

        AuthRequest authRequest = null;
        // Only "google" and "microsoft" build a request; a source that is configured under any
        // other name still reaches the default branch and returns null.
        switch (source) {
            case "google":
                // The redirect URI depends on the client: exactly "back" uses the back-office URI,
                // and any other value, including "console", uses the console URI.
                authRequest = new AuthGoogleRequest(AuthConfig.builder()
                        .clientId(oAuthType.getClientId())
                        .clientSecret(oAuthType.getClientSecret())
                        .redirectUri(
                                client.equals(ClientConstant.CLIENT_BACK) ? oAuthType.getRedirectUri4Back() : oAuthType.getRedirectUri4Console()
                        )
                        .build());
                break;
            case "microsoft":
                // Microsoft is the only provider given an explicit scope, User.Read; the Google
                // request sets none here.
                authRequest = new AuthMicrosoftRequest(AuthConfig.builder()
                        .clientId(oAuthType.getClientId())
                        .clientSecret(oAuthType.getClientSecret())
                        .redirectUri(
                                client.equals(ClientConstant.CLIENT_BACK) ? oAuthType.getRedirectUri4Back() : oAuthType.getRedirectUri4Console()
                        )
                        .scopes(Arrays.asList("User.Read"))
                        .build());
                break;
            default:
                break;
        }


        return authRequest;
    }


}
