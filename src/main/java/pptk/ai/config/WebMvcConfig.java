/*
 * Registers the two handler interceptors for every request path.
 */
package pptk.ai.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

import pptk.ai.config.auth.LoginInterceptor;
import pptk.ai.config.result.ResponseResultInterceptor;

@Configuration
public class WebMvcConfig implements WebMvcConfigurer {

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // Interceptors run preHandle in registration order, so the ResponseResult flag is recorded
        // before LoginInterceptor can throw for a missing session.
        registry.addInterceptor(new ResponseResultInterceptor());
        registry.addInterceptor(new LoginInterceptor());
    }
}
