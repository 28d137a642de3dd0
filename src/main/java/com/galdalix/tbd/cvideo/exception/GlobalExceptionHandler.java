/*
 * Turns exceptions thrown from controllers into DataResult bodies. A BaseException keeps its own
 * status and message, while a ServletRequestBindingException maps to 400. Both handlers log the
 * stack trace first. They put the status only into the body and do not set the HTTP response
 * status.
 */
package com.galdalix.tbd.cvideo.exception;

import com.galdalix.tbd.cvideo.util.LogHelper;
import com.galdalix.tbd.cvideo.web.respvo.DataResult;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.ServletRequestBindingException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

@ControllerAdvice
@ResponseBody
public class GlobalExceptionHandler {

    public final Logger LOG = LoggerFactory.getLogger(GlobalExceptionHandler.class);
    
    /**
     * BizException extends BaseException, so business errors arrive here with their BizError code.
     */
    @ExceptionHandler(value=BaseException.class)
    public Object handleException(HttpServletRequest request, BaseException exception) {
        LogHelper.logStackTrace(LOG, exception);
        DataResult ds = new DataResult("");
        ds.setStatus(exception.getStatus());
        ds.setMessage(exception.getMessage());
        return ds;
    }
    
    /**
     * Spring raises this kind of exception for request binding failures, for example a missing
     * required request parameter.
     */
    @ExceptionHandler(value = ServletRequestBindingException.class)
    public Object handleRequestParamException(HttpServletRequest request, ServletRequestBindingException exception) {
        LogHelper.logStackTrace(LOG, exception);
        DataResult ds = new DataResult("");
        ds.setStatus(HttpStatus.BAD_REQUEST.value());
        ds.setMessage(exception.getMessage());
        return ds;
    }
}
