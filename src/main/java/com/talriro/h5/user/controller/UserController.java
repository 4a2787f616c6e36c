/*
 * Serves the account and card endpoints under /user. The three register and login endpoints need
 * no token. Login looks up the user through UserService and passes it to login, which turns it
 * into JSON without the password and adds a new token from TokenService. Every other endpoint
 * first passes the caller's userId and token to getUserToken. It calls UserService or
 * UserCardService only when the result is nonzero and answers with a login error otherwise. Any
 * exception becomes a system error carrying its message.
 */
package com.talriro.h5.user.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talriro.WebLog;
import com.talriro.common.response.ResponseResult;
import com.talriro.h5.token.service.TokenService;
import com.talriro.h5.token.vo.TokenVo;
import com.talriro.h5.user.model.UserCardVo;
import com.talriro.h5.user.model.UserVo;
import com.talriro.h5.user.service.UserCardService;
import com.talriro.h5.user.service.UserService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户账号与就诊卡
 */
@RestController
@RequestMapping("/user")
public class UserController {

    @Autowired
    private UserService userService;

    @Autowired
    private UserCardService userCardService;

    @Autowired
    private TokenService tokenService;

    /** 注册 */
    @RequestMapping(value = "/addUserInfo", method = RequestMethod.POST)
    @WebLog(description = "addUserInfo")
    public Object addUserInfo(UserVo vo) {
        // Registration needs no token, and the service's int result goes back as the data
        // unchanged.
        try {
            int resultInt = userService.addUserInfo(vo);
            return ResponseResult.success(resultInt);
        } catch (Exception e) {
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /** 账号密码登录，返回用户信息和令牌 */
    @RequestMapping(value = "/loginUserInfo", method = RequestMethod.POST)
    @WebLog(description = "loginUserInfo")
    public Object loginUserInfo(UserVo vo) {
        try {
            // The found user goes straight to login, which issues the token. A null result or a
            // failed lookup ends in the catch as a system error.
            UserVo resultUserVo = userService.loginUserInfo(vo);
            return ResponseResult.success(this.login(resultUserVo));
        } catch (Exception e) {
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /** 微信登录：按 openid 查用户，没有就用微信用户信息注册 */
    @RequestMapping(value = "/loginWxUserInfo", method = RequestMethod.POST)
    @WebLog(description = "loginWxUserInfo")
    public Object loginWxUserInfo(@RequestParam Map<String, String> params) {
        try {
            // All request parameters are copied so that a first-time user can be registered from
            // them.
            JSONObject userObj = new JSONObject();
            userObj.putAll(params);
            // A missing openid becomes an empty string rather than null.
            String openid = params.getOrDefault("openid", "");
            // A user is registered only when no user has this openid, so repeat logins reuse the
            // stored account.
            if (userService.queryUserByopenid(openid) == null) {
                userService.addWxUserInfo(userObj);
            }
            // The login lookup object carries only the openid, and every other field is null.
            UserVo vo = new UserVo();
            vo.setOpenid(openid);
            UserVo resultUserVo = userService.loginWxUserInfo(vo);
            return ResponseResult.success(this.login(resultUserVo));
        } catch (Exception e) {
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /** 修改密码，新密码由 phone 传入 */
    @RequestMapping(value = "/updateUserPassword", method = RequestMethod.POST)
    @WebLog(description = "updateUserPassword")
    public Object updateUserPassword(UserVo vo, String token) {
        try {
            // A nonzero result means the token belongs to this userId. A zero result answers with
            // a login error before the service is called.
            int retToken = this.getUserToken(vo.getUserId(), token);
            if (retToken != 0) {
                int resultInt = userService.updateUserPassword(vo);
                return ResponseResult.success(resultInt);
            } else {
                return ResponseResult.sysLoginError();
            }
        } catch (Exception e) {
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/queryUserInfoDetails", method = RequestMethod.POST)
    @WebLog(description = "queryUserInfoDetails")
    public Object queryUserInfoDetails(Integer userId, String token) {
        try {
            int retToken = this.getUserToken(userId, token);
            if (retToken != 0) {
                UserVo resultUserVo = userService.queryUserInfoDetails(userId);
                // The password is cleared before the user is returned. A null lookup result throws
                // here and is answered as a system error.
                resultUserVo.setPassword(null);
                return ResponseResult.success(resultUserVo);
            } else {
                return ResponseResult.sysLoginError();
            }
        } catch (Exception e) {
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/queryUserCardList", method = RequestMethod.POST)
    @WebLog(description = "queryUserCardList")
    public Object queryUserCardList(UserCardVo vo) {
        try {
            // Both the userId and the token are read from the card object itself.
            int retToken = this.getUserToken(vo.getUserId(), vo.getToken());
            if (retToken != 0) {
                List<UserCardVo> resultList = userCardService.queryUserCardList(vo);
                return ResponseResult.success(resultList);
            } else {
                return ResponseResult.sysLoginError();
            }
        } catch (Exception e) {
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /** 绑定his已有的就诊卡，或编辑卡、设默认卡 */
    @RequestMapping(value = "/queryUserCard", method = RequestMethod.POST)
    @WebLog(description = "queryUserCard")
    public Object queryUserCard(UserCardVo vo) {
        try {
            int retToken = this.getUserToken(vo.getUserId(), vo.getToken());
            if (retToken != 0) {
                int resultInt = userCardService.queryUserCard(vo);
                return ResponseResult.success(resultInt);
            } else {
                return ResponseResult.sysLoginError();
            }
        } catch (Exception e) {
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /** 在his新建就诊卡，或编辑卡 */
    @RequestMapping(value = "/insertUserCard", method = RequestMethod.POST)
    @WebLog(description = "insertUserCard")
    public Object insertUserCard(UserCardVo vo) {
        try {
            int retToken = this.getUserToken(vo.getUserId(), vo.getToken());
            if (retToken != 0) {
                int resultInt = userCardService.insertUserCard(vo);
                return ResponseResult.success(resultInt);
            } else {
                return ResponseResult.sysLoginError();
            }
        } catch (Exception e) {
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/deleteUserCard", method = RequestMethod.POST)
    @WebLog(description = "deleteUserCard")
    public Object deleteUserCard(Integer userId, String token, Integer id) {
        try {
            int retToken = this.getUserToken(userId, token);
            if (retToken != 0) {
                // The userId that just passed the token check goes to the service together with
                // the card id.
                int resultInt = userCardService.deleteUserCard(userId, id);
                return ResponseResult.success(resultInt);
            } else {
                return ResponseResult.sysLoginError();
            }
        } catch (Exception e) {
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /** 发放令牌，返回用户信息加 token */
    private JSONObject login(UserVo userVo) throws Exception {
        // fastjson builds the JSON from the getters, so the password key is present until it is
        // removed. A null user ends in an exception before any token is issued.
        JSONObject result = (JSONObject) JSON.toJSON(userVo);
        result.remove("password");
        // The new token is returned under the key token, and later requests must send it back with
        // the userId.
        result.put("token", tokenService.addUserToken(userVo.getUserId()));
        return result;
    }

    /**
     * Wraps the pair in a TokenVo and passes the service's result on unchanged. Callers treat zero
     * as not logged in.
     */
    private int getUserToken(Integer userId, String token) throws Exception {
        TokenVo tokenVo = new TokenVo(userId, token);
        int result = tokenService.getUserToken(tokenVo);
        return result;
    }
}
