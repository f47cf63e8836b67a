package pptk.ai.config.rate_limit;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

//接口访问速率限制
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RateLimit {
    //限制速度，下面的值目前设置是每秒中接受一个并发请求
    double value() default 1.0;
}
