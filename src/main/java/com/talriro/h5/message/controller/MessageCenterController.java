/*
 * Serves two POST endpoints under /messageCenter that first check the caller's user id and token
 * through TokenService, then query or update message-center entries through MessageCenterService.
 * A token result of zero yields a login-error response instead of calling the service. Any
 * exception, including one from the token check, becomes a system-error response carrying its
 * message.
 */
package com.talriro.h5.message.controller;

import com.talriro.WebLog;
import com.talriro.common.response.ResponseResult;
import com.talriro.h5.message.service.MessageCenterService;
import com.talriro.h5.message.vo.MessageCenterVo;
import com.talriro.h5.token.service.TokenService;
import com.talriro.h5.token.vo.TokenVo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/messageCenter")
public class MessageCenterController {

    @Autowired
    private MessageCenterService messageCenterService;

    @Autowired
    private TokenService tokenService;

    @RequestMapping(value = "/queryMessageCenter", method = RequestMethod.POST)
    @WebLog(description = "queryMessageCenter")
    public Object queryMessageCenter(MessageCenterVo vo){
        try{
            // The token check takes its user id and token from the same request object that is
            // then passed whole to the query.
            int retToken = getUserToken(vo.getUserId(), vo.getToken());
            if (retToken != 0) {
                List<MessageCenterVo> resultList = messageCenterService.queryMessageCenter(vo);
                return ResponseResult.success(resultList);
            }else{
                return ResponseResult.sysLoginError();
            }
        }catch (Exception e){
            // Catching Exception here means service failures reach the client as a sysError body,
            // not as an HTTP error.
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/updateMessageCenter", method = RequestMethod.POST)
    @WebLog(description = "updateMessageCenter")
    public Object updateMessageCenter(Integer userId, String token){
        try{
            int retToken = getUserToken(userId, token);
            if (retToken != 0) {
                // Only the user id reaches the update; the service's int result is returned
                // unchanged.
                int resultInt = messageCenterService.updateMessageCenter(userId);
                return ResponseResult.success(resultInt);
            }else{
                return ResponseResult.sysLoginError();
            }
        }catch (Exception e){
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /** 查询用户的令牌 */
    private int getUserToken(Integer userId, String token) throws Exception {
        TokenVo tokenVo = new TokenVo(userId, token);
        // The int result is passed through untouched, so callers treat only zero as a mismatch.
        int result = tokenService.getUserToken(tokenVo);//判断令牌是否匹配
        return result;
	}

}
