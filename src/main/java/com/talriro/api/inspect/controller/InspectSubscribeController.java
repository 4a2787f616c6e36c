/*
 * Serves POST endpoints under /inspect/subscribe for paying for, refunding, editing, reading and
 * listing subscription records, and for a payment callback. User calls send userId and token,
 * which getUserToken checks through TokenService. A result of 0 ends the request with a login
 * error before any service call. The getinfo and getlist endpoints skip that check when the
 * session holds an "admin" attribute, and getinfo then also skips the ownership check. Exceptions
 * are logged and returned as sysError, or as an EXCEPTION_SYS PageBean for the list.
 */
package com.talriro.api.inspect.controller;

import com.talriro.api.inspect.model.InspectSubscribe;
import com.talriro.api.inspect.service.InspectSubscribeService;
import com.talriro.common.base.PageBean;
import com.talriro.common.response.ErrorCode;
import com.talriro.common.response.ResponseResult;
import com.talriro.h5.token.service.TokenService;
import com.talriro.h5.token.vo.TokenVo;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.bind.annotation.SessionAttribute;

@RestController
@RequestMapping("/inspect/subscribe")
public class InspectSubscribeController {

    private Logger log = LoggerFactory.getLogger(InspectSubscribeController.class);

    @Autowired
    private InspectSubscribeService inspectSubscribeService;
    /**
     * Used only through getUserToken, which turns a userId/token pair into an int result.
     */
    @Autowired
    private TokenService tokenService;

    @RequestMapping(value = "/pay",method = RequestMethod.POST)
    public Object subscribe(@RequestParam(value = "userId",required = false) Integer uid,
                            @RequestParam(value = "token",required = false) String token,
                            @RequestParam("cid")Integer cid,
                            @RequestParam("id") Integer id,
                            @RequestParam("time") String time,
                            @RequestParam("isap") String isap) {
        try {
            // The token is checked before pay runs, so a rejected caller never reaches the
            // service; time and isap are passed on as the raw strings received.
            int retToken = getUserToken(uid, token);
            if (retToken == 0) { return ResponseResult.sysLoginError(); }
            // The String that pay returns is sent to the client as the success data.
            String payResult = inspectSubscribeService.pay(cid, id,time,isap);
            return ResponseResult.success(payResult);
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/refund",method = RequestMethod.POST)
    public Object refund(@RequestParam(value = "userId",required = false) Integer uid,
                            @RequestParam(value = "token",required = false) String token,
                            @RequestParam("id") Integer id
                         ) {
        try {
            int retToken = getUserToken(uid, token);
            if (retToken == 0) { return ResponseResult.sysLoginError(); }
            // Before refunding, the stored record's uid is compared with the caller's userId; on a
            // mismatch a sysError is returned and refund is never called.
            if (inspectSubscribeService.getInfo(id).uid != uid) { return ResponseResult.sysError("参数错误"); }
            inspectSubscribeService.refund(id);
            // The refund call gives back nothing that is used, so success carries an empty string.
            return ResponseResult.success("");
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/updateino",method = RequestMethod.POST)
    public Object updateIno(@RequestParam("id") Integer id,
                            @RequestParam("ino") String ino) {
        try {
            // The service's int result is returned as success data; ino is stored as the string
            // received.
            int insertId = inspectSubscribeService.updateIno(id,ino);
            return ResponseResult.success(insertId);
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/getinfo",method = RequestMethod.POST)
    public Object getInfo(@RequestParam("id")Integer id,
                          @RequestParam(value = "userId",required = false) Integer uid,
                          @RequestParam(value = "token",required = false) String token,
                          @SessionAttribute(value = "admin",required = false) Object admin) {
        try {
            // Only the presence of the admin session attribute matters; its value is never read.
            if (admin == null) {
                int retToken = getUserToken(uid, token);
                if (retToken == 0) { return ResponseResult.sysLoginError(); }
            }
            InspectSubscribe inspectSubscribe = inspectSubscribeService.getInfo(id);
            // Admins may read any record, while other callers get an error unless the record's uid
            // matches their userId.
            if (admin == null && inspectSubscribe.uid != uid) { return ResponseResult.sysError("参数错误"); }
            return ResponseResult.success(inspectSubscribe);
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/getlist",method = RequestMethod.POST)
    public Object getList(@RequestParam(value = "page") int page,
                          @RequestParam(value = "pagesize") int pagesize,
                          @RequestParam(value = "userId",required = false) Integer uid,
                          @RequestParam(value = "token",required = false) String token,
                          @RequestParam(value = "state",required = false) Integer state,
                          @RequestParam(value = "no",required = false) String no,
                          @SessionAttribute(value = "admin",required = false) Object admin){
        try {
            if (admin == null) {
                int retToken = getUserToken(uid, token);
                if (retToken == 0) { return ResponseResult.sysLoginError(); }
            }
            // The userId parameter is passed as the owner filter, so an admin request without
            // userId sends null and the service decides what that means.
            PageBean<Map<String, Object>> pageBean = inspectSubscribeService.getList(page, pagesize,uid,state,no);
            return pageBean;
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            return new PageBean<Map<String, Object>>(null, ErrorCode.EXCEPTION_SYS);
        }
    }

    @RequestMapping(value = "/getresource",method = RequestMethod.POST)
    public Object getresource(@RequestParam("time") String time,
                              @RequestParam("id") Integer id) {
        try {
            // The argument order differs from this method's parameters: the service takes id
            // first, then time.
            List<Map<String, Object>> list = inspectSubscribeService.getresource(id,time);
            return ResponseResult.success(list);
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/callback",method = RequestMethod.POST)
    public void callback(HttpServletRequest request,HttpServletResponse response) {
        // There is no try/catch here and the method returns void, so exceptions reach Spring and
        // the HTTP reply depends on what the service does with the response.
        inspectSubscribeService.callback(request,response);
    }

    private int getUserToken(Integer userId, String token) throws Exception {
        // Both userId and token are optional request parameters, so either may be null here;
        // callers treat a result of 0 as a failed login.
        TokenVo tokenVo = new TokenVo(userId, token);
        int result = tokenService.getUserToken(tokenVo);
        return result;
    }

}
