/*
 * Spring REST controller under /pay with two endpoints: a GET at /getopenid that wraps a fixed
 * openid string in a ResponseResult success, and a POST at /callback that receives the raw servlet
 * request and response. The GET handler ignores its code parameter, and its catch block turns any
 * exception into a ResponseResult failure instead of letting it reach Spring.
 */
package com.talriro.api.walkinto.controller;

import com.talriro.common.Exception.LogicException;
import com.talriro.common.response.ErrorCode;
import com.talriro.common.response.ResponseResult;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/pay")
public class PayController {

    private Logger log = LoggerFactory.getLogger(PayController.class);

    /**
     * 获取openid
     */
    @RequestMapping(value = "/getopenid", method = RequestMethod.GET)
    public Object getOpenid(String code) {
        try {
            String openid = "abcde";
            return ResponseResult.success(openid);
        } catch (Exception e) {

            // The stack trace goes to standard error and the message to the log, both before the
            // failure response is chosen.
            e.printStackTrace();
            log.error(e.getLocalizedMessage());
            // A LogicException becomes an EXCEPTION_SYS failure with its message appended; any
            // other exception falls through to a generic system error.
            if (e instanceof LogicException) {
                return ResponseResult.failure(ErrorCode.EXCEPTION_SYS).appendMessage(e.getMessage());
            }
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/callback", method = RequestMethod.POST)
    public void callback(HttpServletRequest request,
                         HttpServletResponse response)
    {

    }

}
