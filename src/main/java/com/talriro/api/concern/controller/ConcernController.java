/*
 * Exposes POST endpoints under /concern that let a user follow and unfollow patients and list the
 * ones followed. Each handler first passes userId and token to TokenService through getUserToken.
 * A result of 0 returns sysLoginError; any other value lets the handler build its query from
 * userId and call ConcernService. Each handler catches every exception and returns sysError with
 * the exception's message, so each path ends in a ResponseResult.
 */
package com.talriro.api.concern.controller;

import com.talriro.WebLog;
import com.talriro.api.concern.model.Concern;
import com.talriro.api.concern.service.ConcernService;
import com.talriro.api.medicine.service.MedicineDoctorService;
import com.talriro.common.response.ErrorCode;
import com.talriro.common.response.ResponseResult;
import com.talriro.h5.token.service.TokenService;
import com.talriro.h5.token.vo.TokenVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 关注接口
 */
@RestController
@RequestMapping("/concern")
public class ConcernController {

    private static final Logger log = LoggerFactory.getLogger(ConcernController.class);
    @Autowired
    private TokenService tokenService;
    @Autowired
    private ConcernService concernService;
    @Autowired
    private MedicineDoctorService doctorService;

    /**
     * 添加关注
     * @param userId 用户Id
     * @param token 用户令牌
     * @param patientId 患者id
     */
    @WebLog(description = "addConcern")
    @RequestMapping(value = "/addConcern",method = RequestMethod.POST)
    public Object addConcern(Integer userId,String token,String patientId){
        // Logs the raw patientId before the token is checked.
        log.info("打印获取的数据" + patientId);
        int retToken = 0;
        try {
            // The inner catch wraps the checked failure in a RuntimeException, which the outer
            // catch turns into sysError. Because RuntimeException(cause) takes cause.toString() as
            // its message, the text returned here is the cause's class name and message, not the
            // bare message the other handlers return.
            try {
                   retToken = this.getUserToken(userId,token);
            }catch (Exception e) {
                throw new RuntimeException(e);
            }
            if (retToken != 0) {
                // The keys user_id and patient_id are passed to addConcern as they are; userId
                // stays an Integer here, while the other handlers convert it to a String.
                HashMap<Object, Object> insMap = new HashMap<>();
                insMap.put("user_id",userId);
                insMap.put("patient_id",patientId);

                //执行业务并返回
                int i = concernService.addConcern(insMap);
                log.info("i is :" + i);

                // A positive count means the service wrote a row; 0 falls through to
                // FAILED_SUBSCRIPTION_ADD.
                if (i > 0) {
                    return ResponseResult.success();
                }
               return ResponseResult.failure(ErrorCode.FAILED_SUBSCRIPTION_ADD);
            }
            return ResponseResult.sysLoginError();
        }catch (Exception e) {
            log.info("打印错误信息" + e.getMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /**
     * 取消关注
     * @param userId 用户Id
     * @param token 用户令牌
     * @param patientId 患者id
     */
    @WebLog(description = "cancelConcern")
    @RequestMapping(value = "/cancelConcern",method = RequestMethod.POST)
    public Object cancelConcern(Integer userId, String token, String patientId) {
        try{
            //执行获取token方法
            int retToken = this.getUserToken(userId,token);
            if(retToken != 0) {
                //将user_id Integer类型转为String
                String user_id = Integer.toString(userId);
                //封装查询参数
                Concern concern = new Concern();
                concern.setPatient_id(patientId);
                concern.setUser_id(user_id);
                //执行service方法返回取消数量
                int i = concernService.cancelConcern(concern);
                if(i>0) {
                    return ResponseResult.success();
                }
                // A count of 0 returns the same FAILED_SUBSCRIPTION_ADD code that addConcern uses.
                return ResponseResult.failure(ErrorCode.FAILED_SUBSCRIPTION_ADD);
            }
            return ResponseResult.sysLoginError();
        }catch (Exception e) {
            //返回业务错误信息
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /**
     * 查询关注列表，只查患者id
     */
    @WebLog(description = "queryConcern")
    @RequestMapping(value = "/queryConcern",method = RequestMethod.POST)
    public Object queryConcern(Integer userId, String token) {
        try{
            //执行获取token方法
            int retToken = this.getUserToken(userId,token);
            if (retToken != 0) {
                //将user_id Integer类型转为String
                String user_id = Integer.toString(userId);
                //业务逻辑方法
                List<String> patientIds = concernService.queryAllByParam(user_id);
                return ResponseResult.success(patientIds);
            }
            return ResponseResult.sysLoginError();
        }catch (Exception e) {
            //返回业务错误信息
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /**
     * 查询关注列表，根据患者id查询患者数据
     * @param userId 用户Id
     * @param token 用户令牌
     */
    @WebLog(description = "queryConcernPatient")
    @RequestMapping(value = "/queryConcernPatient",method = RequestMethod.POST)
    public Object queryConcernPatient(Integer userId, String token) {
        try{
            //执行获取token方法
            int retToken = this.getUserToken(userId,token);
            if (retToken != 0) {
                //将user_id Integer类型转为String
                String user_id = Integer.toString(userId);
                //业务逻辑方法
                List<Map<String,Object>> result = concernService.queryAllDataByParam(user_id);
                return ResponseResult.success(result);
            }
            return ResponseResult.sysLoginError();
        }catch (Exception e) {
            //返回业务错误信息
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /**
     * Wraps userId and token in a TokenVo and returns TokenService's int result. Callers treat 0
     * as a failed login and any other value as valid, and any exception it throws reaches the
     * calling handler's catch.
     */
    private int getUserToken(Integer userId, String token) throws Exception {
        TokenVo tokenVo = new TokenVo(userId,token);
        int result = tokenService.getUserToken(tokenVo);
        return result;
    }

}
