/*
 * Runtime-retained marker on controller classes or methods that LoginInterceptor reads; setting
 * required to false switches the check off.
 */
package pptk.ai.config.auth;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 登录校验标记：required 为 true 时，请求头 sessionid 必须对应一个有效会话
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface LoginRequired {
    boolean required() default true;
}
