/*
 * Throttles every method annotated with RateLimit using Guava token buckets, kept per method
 * signature and then per sessionid request header. The first call for a method and session creates
 * a bucket at the annotation's rate in permits per second, and later calls reuse that bucket.
 * Because of this, a later change to the rate value only affects buckets created after it.
 */
package pptk.ai.config.rate_limit;

import com.google.common.util.concurrent.RateLimiter;

import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import pptk.ai.exception.BusinessException;
import pptk.ai.exception.ExceptionDictionary;

@Aspect
@Component
public class RateLimitAspect {
    private final ConcurrentHashMap<String,ConcurrentHashMap<String, RateLimiter>> limiters = new ConcurrentHashMap<>();
    @Around("@annotation(rateLimit)")
    public Object limit(ProceedingJoinPoint joinPoint, RateLimit rateLimit) throws Throwable {
        ServletRequestAttributes attributes = (ServletRequestAttributes)RequestContextHolder.getRequestAttributes();
        HttpServletRequest httpServletRequest = attributes.getRequest();
        // A missing header becomes the string "null" through String.valueOf, so all such callers
        // share one bucket per method.
        String sessionid = httpServletRequest.getHeader("sessionid");
        // 1.获取方法签名监控KEY
        String methodKey = joinPoint.getSignature().toLongString();

        // 2.获取当前方法维护的令牌桶哈希表
        RateLimiter limiter = limiters.computeIfAbsent(methodKey,k -> new ConcurrentHashMap<>())
                .computeIfAbsent(String.valueOf(sessionid), k-> RateLimiter.create(rateLimit.value()));

        // 3.检查速率限制
        if(limiter.tryAcquire()){
            // Proceeds only when tryAcquire gets a permit without waiting. With the default 1.0, a
            // second call from the same session within about a second is refused with the BUSY
            // business error.
            return joinPoint.proceed();
        }

        // 4.超出速率时拒绝请求
        throw new BusinessException(ExceptionDictionary.BUSY,null);
    }
}
