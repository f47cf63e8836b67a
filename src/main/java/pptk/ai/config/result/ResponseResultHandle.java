/*
 * Wraps controller return values in ResultPo before they are written, for requests the URI cache
 * selects. supports decides per request from the current URI. beforeBodyWrite then shapes the body
 * according to the message converter Spring chose.
 */
package pptk.ai.config.result;

import com.alibaba.fastjson.JSON;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.MethodParameter;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

@ControllerAdvice
public class ResponseResultHandle implements ResponseBodyAdvice<Object> {
    private static final Logger log = LoggerFactory.getLogger(ResponseResultHandle.class);

    @Override
    public boolean supports(MethodParameter returnType, Class<? extends HttpMessageConverter<?>> converterType) {
        // 获取当前请求对象
        ServletRequestAttributes sra = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        HttpServletRequest request = sra.getRequest();
        // 直接放过 actuator 请求
        if(request.getRequestURI().contains("/actuator") || request.getRequestURI().contains("/heath")){
            return false;
        }
        // For every other URI, the decision is delegated to ResponseURICache, looked up by the
        // exact request URI.
        return ResponseURICache.getInstance().get(request.getRequestURI());
    }

    @Override
    public Object beforeBodyWrite(Object body, MethodParameter returnType, MediaType selectedContentType, Class<? extends HttpMessageConverter<?>> selectedConverterType, ServerHttpRequest request, ServerHttpResponse response) {

        // Bodies already built as ResultPo, including those from the exception handlers, are
        // passed through so they are not wrapped twice.
        if(body instanceof ResultPo){
            return body;
        }
        // The string converter writes only Strings, so a String answer is wrapped as JSON text
        if(StringHttpMessageConverter.class.isAssignableFrom(selectedConverterType)){
            response.getHeaders().setContentType(MediaType.APPLICATION_JSON);
            return JSON.toJSONString(ResultPo.success(body));
        }

        // Other bodies become the data of a success result, which the selected converter then
        // serializes.
        return ResultPo.success(body);
    }

}
