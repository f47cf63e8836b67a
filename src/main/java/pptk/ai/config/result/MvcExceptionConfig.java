/*
 * Turns exceptions thrown from controllers into ResultPo bodies instead of error pages, logging
 * each full stack trace. Spring picks the handler whose exception type is closest. Business and
 * system exceptions keep their own codes, validation failures get the parameter error code, and
 * anything else is wrapped as a system error.
 */
package pptk.ai.config.result;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

import pptk.ai.exception.BusinessException;
import pptk.ai.exception.ExceptionDictionary;
import pptk.ai.exception.SystemException;

@ControllerAdvice  // 增加这个注解就可以统一处理异常了
public class MvcExceptionConfig {
	private static final Logger log = LoggerFactory.getLogger(MvcExceptionConfig.class);
	
    public MvcExceptionConfig() {
        super();
        log.warn("MVC异常捕获 已开启");
    }
    
    @ResponseBody
    @ExceptionHandler(MethodArgumentNotValidException.class)
    public ResultPo methodArgumentNotValidException(MethodArgumentNotValidException exception, HttpServletRequest request, HttpServletResponse response) {
        // Only the first field error's message is reported. With two invalid fields, the message
        // comes from whichever the binding result lists first.
        String defaultMessage = exception.getBindingResult().getFieldError().getDefaultMessage();
        log.error(ExceptionUtils.getStackTrace(exception));
        return ResultPo.failure(ExceptionDictionary.PARAM_EXP.code(), defaultMessage, null);
    }
    
    @ResponseBody
    @ExceptionHandler(BusinessException.class)
    public ResultPo businessException(BusinessException exception, HttpServletRequest request, HttpServletResponse response) {
        // The business code, the message and any data attached to the exception are carried into
        // the body.
        ResultPo exResultPo = new ResultPo(exception);
        log.error(ExceptionUtils.getStackTrace(exception));
        return exResultPo;
    }
    
    @ResponseBody
    @ExceptionHandler(SystemException.class)
    public ResultPo systemException(SystemException exception, HttpServletRequest request, HttpServletResponse response) {
        ResultPo exResultPo = new ResultPo(exception);
        log.error(ExceptionUtils.getStackTrace(exception));
        return exResultPo;
    }
    
    @ResponseBody
    @ExceptionHandler(Exception.class)
    public ResultPo exception(Exception exception, HttpServletRequest request, HttpServletResponse response) {
        // Wrapping keeps the original exception, so ResultPo takes its message, falling back to
        // the system error description when that message is null.
        SystemException se = new SystemException(ExceptionDictionary.SYS_EXP, exception);
        ResultPo exResultPo = new ResultPo(se);
        log.error(ExceptionUtils.getStackTrace(exception));
        return exResultPo;
    }
    
    @ResponseBody
    @ExceptionHandler(Throwable.class)
    public ResultPo exception(Throwable throwable, HttpServletRequest request, HttpServletResponse response) {
        // Reached only for throwables that are not Exceptions, such as Errors, and handled the
        // same way as the Exception case.
        SystemException se = new SystemException(ExceptionDictionary.SYS_EXP, throwable);
        ResultPo exResultPo = new ResultPo(se);
        log.error(ExceptionUtils.getStackTrace(throwable));
        return exResultPo;
    }
    
}
