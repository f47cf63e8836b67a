/*
 * Stores the flag in ResponseURICache under the request URI, where later stages of the same
 * request can read it.
 */
package pptk.ai.config.result;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * Records before each handler whether it (method or class) carries {@link ResponseResult}.
 */
public class ResponseResultInterceptor implements HandlerInterceptor {

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        if (handler instanceof HandlerMethod) {
            HandlerMethod handlerMethod = (HandlerMethod) handler;
            // Unlike LoginInterceptor, either level is enough, and a method cannot cancel a class
            // annotation.
            boolean responseResult = handlerMethod.hasMethodAnnotation(ResponseResult.class)
                    || handlerMethod.getBeanType().isAnnotationPresent(ResponseResult.class);
            // The key is the URI, not the request, so the last handler seen for a URI sets its
            // value; a handler that is not a method leaves any earlier entry untouched.
            ResponseURICache.getInstance().put(request.getRequestURI(), responseResult);
        }
        return true;
    }
}
