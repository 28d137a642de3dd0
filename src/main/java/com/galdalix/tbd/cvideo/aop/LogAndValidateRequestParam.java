/*
 * Intercepts every method of classes in the web controller package and its subpackages, with two
 * advices on the same pointcut. The before advice logs the method signature and then its arguments
 * as JSON. The around advice looks for a BindingResult among the arguments. If that BindingResult
 * holds field errors, the advice returns a 400-coded DataResult in place of calling the
 * controller; otherwise it proceeds to the controller.
 */
package com.galdalix.tbd.cvideo.aop;

import com.alibaba.fastjson.JSON;
import com.galdalix.tbd.cvideo.web.respvo.DataResult;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.web.servlet.ModelAndView;

@Aspect
@Component
public class LogAndValidateRequestParam {

    private final Logger LOG = LoggerFactory.getLogger(LogAndValidateRequestParam.class);

    /**
     * Matches any method of any class in the controller package or below it, whatever its return
     * type or arguments.
     */
    @Pointcut("execution(* com.galdalix.tbd.cvideo.web.controller..*.*(..))")
    private void anyController() {
    }

    // 前置通知：在连接点之前执行的通知
    @Before("anyController()")
    public void log(JoinPoint jp) {
        LOG.info("REQUEST METHOD - {}", jp.getSignature().toString());
        Object[] args = jp.getArgs();
        StringBuilder paramSb = new StringBuilder("REQUEST METHOD PARAMS - (");
        if (args != null && args.length > 0) {
            for (Object arg : args) {
                // Servlet, binding and view objects are logged as a % placeholder instead of being
                // serialized to JSON.
                if (arg instanceof HttpServletRequest || arg instanceof HttpServletResponse
                        || arg instanceof BindingResult || arg instanceof ModelAndView) {
                    paramSb.append("%, ");
                } else {
                    paramSb.append(JSON.toJSONString(arg)).append(", ");
                }
            }
            // Cuts the trailing comma and space left by the loop, so two arguments log as "(argA,
            // argB)".
            LOG.info(paramSb.substring(0, paramSb.length() - 2) + ")");
        } else {
            // With no arguments, the line reads "REQUEST METHOD PARAMS - ()".
            paramSb.append(")");
            LOG.info(paramSb.toString());
        }
    }
    
    // 环绕通知：灵活自由的在目标方法中切入代码
    @Around("anyController()")
    public Object validate(ProceedingJoinPoint jp) throws Throwable {
        Object[] args = jp.getArgs();
        for (Object arg : args) {
            if (arg instanceof BindingResult) {
                // The 400 goes into the response body's status; it is returned only when the
                // BindingResult has errors.
                DataResult rs = new DataResult(HttpStatus.BAD_REQUEST.value(), "");
                BindingResult result = BindingResult.class.cast(arg);
                if(result.hasErrors()) {
                    StringBuilder errMsgBuilder = new StringBuilder();
                    for(FieldError error : result.getFieldErrors()) {
                        errMsgBuilder.append(error.getField())
                                .append(":").append(error.getDefaultMessage())
                                .append("; ");
                    }
                    // Dropping one character removes only the trailing space, so a field "name"
                    // failing with "must not be null" gives "name:must not be null;".
                    rs.setMessage(errMsgBuilder.substring(0, errMsgBuilder.length() -1));
                    return rs;  
                }
                // only the first BindingResult is checked
                break;
            }
        }
        // Reached when there is no BindingResult or when the first one has no errors.
        return jp.proceed();
    }
}
