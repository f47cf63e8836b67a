/*
 * Resolves the marker from the method first and then the class, picks the session store by the
 * client header, and stops a failed request by throwing rather than by returning false.
 */
package pptk.ai.config.auth;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;

import pptk.ai.constant.ClientConstant;
import pptk.ai.exception.ExceptionDictionary;
import pptk.ai.exception.SystemException;
import pptk.ai.util.cache.Cache;

/**
 * Enforces {@link LoginRequired}: the sessionid header must name a live admin session for client
 * "back" and a live user session for client "console".
 */
public class LoginInterceptor implements HandlerInterceptor {

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        // Static resources and other handlers that are not controller methods are never checked.
        if (!(handler instanceof HandlerMethod)) {
            return true;
        }
        HandlerMethod handlerMethod = (HandlerMethod) handler;
        LoginRequired loginRequired = handlerMethod.getMethodAnnotation(LoginRequired.class);
        // The method annotation wins over the class one, so a single method can opt out with
        // required = false.
        if (loginRequired == null) {
            loginRequired = handlerMethod.getBeanType().getAnnotation(LoginRequired.class);
        }
        if (loginRequired == null || !loginRequired.required()) {
            return true;
        }
        String client = request.getHeader("client");
        String sessionid = request.getHeader("sessionid");
        Object session = null;
        // A client header other than the two constants, or no sessionid, skips both lookups and
        // leaves session null.
        if (sessionid != null && ClientConstant.CLIENT_BACK.equals(client)) {
            session = Cache.getAdmin(sessionid);
        } else if (sessionid != null && ClientConstant.CLIENT_CONSOLE.equals(client)) {
            session = Cache.getUser(sessionid);
        }
        // Failing by exception rather than by a false return stops the request with the
        // LOGIN_TIMEOUT code and message.
        if (session == null) {
            throw new SystemException(ExceptionDictionary.LOGIN_TIMEOUT.code(), ExceptionDictionary.LOGIN_TIMEOUT.msg(), null);
        }
        return true;
    }
}
