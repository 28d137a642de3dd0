/*
 * Provides sample endpoints at the application root, with no class-level prefix. They show
 * validated query-parameter binding, JSON body binding, and the error path taken when a handler
 * throws BaseException.
 */
package com.galdalix.tbd.cvideo.web.controller;

import com.galdalix.tbd.cvideo.exception.BaseException;
import com.galdalix.tbd.cvideo.web.reqvo.ValidationParam;
import com.galdalix.tbd.cvideo.web.respvo.DataResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class DemoController {

    /**
     * Instance logger, used only by the root GET handler.
     */
    private final Logger LOG = LoggerFactory.getLogger(DemoController.class);

    /**
     * 传递哪些参数则产生哪些参数校验JSON
     * @param param
     * @param bindingResult
     * @return
     */
    @RequestMapping(value = "/", method = RequestMethod.GET)
    public DataResult hello(@Validated ValidationParam param, BindingResult bindingResult) {
        LOG.info("hello world!!!");
        return new DataResult("hello world!");
    }

    /**
     * POST /add never returns normally: it always throws BaseException with code 4001, so the
     * response comes from exception handling.
     */
    @RequestMapping(value = "/add", method = RequestMethod.POST)
    public DataResult update(@Validated ValidationParam param, BindingResult bindingResult) {
        throw new BaseException(4001, "what happened!");
    }

    /**
     * 前端响应json数据
     *
     * @param param
     * @param bindingResult
     * @return
     */
    @RequestMapping(value = "/json", method = RequestMethod.POST)
    public DataResult json(@Validated @RequestBody ValidationParam param, BindingResult bindingResult) { // @Validated前需要@RequestBody
        // Here the parameters are bound from the JSON request body, unlike the two handlers above,
        // which bind ValidationParam from request parameters.
        return new DataResult("hello jason");
    }

}
