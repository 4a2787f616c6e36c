/*
 * Exposes POST endpoints under /register that check a user's token and then relay appointment,
 * registration and outpatient-fee queries to RegisterService. Each endpoint returns the service's
 * raw response string inside a ResponseResult. Every handler first calls getUserToken; a zero
 * result ends the request with a login error, and any other value lets the service call proceed.
 * Parameters carry no binding annotations, so Spring binds them by name from the request
 * parameters. Most handlers turn any exception into a system error carrying its localized message;
 * queryAppointSchedulesMark instead wraps the exception and rethrows it.
 */
package com.talriro.h5.register.controller;

import com.talriro.WebLog;
import com.talriro.common.response.ResponseResult;
import com.talriro.h5.register.service.RegisterService;
import com.talriro.h5.token.service.TokenService;
import com.talriro.h5.token.vo.TokenVo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 预约信息
 */
@RestController
@RequestMapping("/register")
public class RegisterController {
    /**
     * Used only by queryAppointHidsMark, to log its query inputs at info level.
     */
    private Logger log = LoggerFactory.getLogger(RegisterController.class);
    @Autowired
    private RegisterService registerService;
    @Autowired
    private TokenService tokenService;


    /**
     * 请求查询科室信息
     * @param userId 用户Id
     * @param token 在线接口唯一标识符
     * @param hbDate 日期
     * @return
     */
    @RequestMapping(value = "/queryAppointDeptMark", method = RequestMethod.POST)
    @WebLog(description = "\u8bf7\u6c42\u4e86\u79d1\u5ba4\u4fe1\u606f")
    public Object queryAppointDeptMark(Integer userId, String token,String hbDate) {
        try {
            // The token check runs before any service call, and an exception it throws falls into
            // the same catch as a service failure.
            int retToken = this.getUserToken(userId, token);
            // Only zero counts as a failed check; any non-zero result, positive or negative, lets
            // the query go ahead.
            if(retToken!=0){
                // The service's reply is not parsed here; it goes back to the client as a plain
                // string in the success payload.
                String xml = registerService.queryAppointDeptMark(hbDate);
                return ResponseResult.success(xml);
            }else{
                return ResponseResult.sysLoginError();
            }
        } catch (Exception e) {
            // Any exception from the token check or the service becomes a system-error response
            // with its localized message, so the client still receives a ResponseResult.
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }
    /**
     * 请求查询医生信息
     * @param userId 用户Id
     * @param token 在线接口唯一标识符
     * @param SearchType  预留参数服务
     * @param DepartCode  科室代码
     * @return
     */
    @RequestMapping(value = "/queryAppointSchedulesMark", method = RequestMethod.POST)
    @WebLog(description = "\u8bf7\u6c42\u4e86\u533b\u751f\u4fe1\u606f")
    public Object queryAppointSchedulesMark(Integer userId, String token,String SearchType,String DepartCode) {
        try {
            int retToken = this.getUserToken(userId, token);
            if(retToken!=0){
                String xml = registerService.queryAppointSchedulesMark(SearchType,DepartCode);
                return ResponseResult.success(xml);
            }else{
                return ResponseResult.sysLoginError();
            }
        } catch (Exception e) {
            // Unlike the sibling handlers, the exception is wrapped and rethrown, so the client
            // gets whatever Spring's error handling produces instead of a ResponseResult.
            throw new RuntimeException(e);
        }
    }


	/**
	 * 预约号源查询
	 * @param userId 用户ID
	 * @param token  token令牌
	 * @param StartTime  开始时间
	 * @param EndTime  结束时间
	 * @param DepartCode  科室代码
	 * @param DoctorCode  医生代码
	 * @param chargeType  费别：非三免人员时按空值查询
	 * @return
	 */
    @RequestMapping(value = "/queryAppointHidsMark", method = RequestMethod.POST)
    @WebLog(description = "\u8bf7\u6c42\u4e86\u9884\u7ea6\u53f7\u6e90\u67e5\u8be2")
    public Object queryAppointHidsMark(Integer userId, String token,String StartTime,String EndTime, String DepartCode,String DoctorCode,String chargeType) {
        try {
            int retToken = this.getUserToken(userId, token);
            if(retToken!=0){
                // Logs all five inputs before the charge type is normalised below, so the log
                // shows the value the client actually sent.
                log.info("\u6253\u5370\u83b7\u53d6\u7684\u6570\u636e"+StartTime+" ," +EndTime+", "+DepartCode+" ,"+DoctorCode+", "+chargeType);
                String xml="";
                // Only the one charge-type literal is forwarded as given; any other value,
                // including null, fails equals and is replaced by an empty string.
                if("\u4e09\u514d\u4eba\u5458".equals(chargeType)) {
                	xml = registerService.queryAppointHidsMark(StartTime,EndTime,DepartCode,DoctorCode,chargeType);
                }else {
                	 // Example: a client value of null or any other text becomes "", which the
                	 // service escapes to nothing, so the request carries an empty ChargeType
                	 // element.
                	 chargeType="";
                	 xml = registerService.queryAppointHidsMark(StartTime,EndTime,DepartCode,DoctorCode,chargeType);
                }
                return ResponseResult.success(xml);
            }else{
                return ResponseResult.sysLoginError();
            }
        } catch (Exception e) {
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }


    /**
     * Registration department query with the same token gate; hbDate ends up in an escaped HB_DATE
     * element built by the service.
     */
    @RequestMapping(value = "/queryRegistDeptMark", method = RequestMethod.POST)
    @WebLog(description = "queryRegistDeptMark")
    public Object queryRegistDeptMark(Integer userId, String token,String hbDate) {
        try {
            int retToken = this.getUserToken(userId, token);
            if(retToken!=0){
                String xml = registerService.queryRegistDeptMark(hbDate);
                return ResponseResult.success(xml);
            }else{
                return ResponseResult.sysLoginError();
            }
        } catch (Exception e) {
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /**
     * Registration schedule query for a date and a department; the service sends its doctor code
     * element empty.
     */
    @RequestMapping(value = "/queryRegistSchedulesMark", method = RequestMethod.POST)
    @WebLog(description = "queryRegistSchedulesMark")
    public Object queryRegistSchedulesMark(Integer userId, String token,String registDate,String deptCode) {
        try {
            int retToken = this.getUserToken(userId,token);
            if(retToken!=0){
                String xml = registerService.queryRegistSchedulesMark(registDate,deptCode);
                return ResponseResult.success(xml);
            }else{
                return ResponseResult.sysLoginError();
            }
        } catch (Exception e) {
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /**
     * The four values are passed in declared order (date, department, duration, doctor), matching
     * the service's parameter list. Swapping them would put values into the wrong XML elements.
     */
    @RequestMapping(value = "/queryRegistHidsMark", method = RequestMethod.POST)
    @WebLog(description = "queryRegistHidsMark")
    public Object queryRegistHidsMark(Integer userId, String token,String clinicDate,String deptCode,String clinicDuration,String doctorCode) {
        try {
            int retToken = this.getUserToken(userId, token);
            if(retToken!=0){
                String xml = registerService.queryRegistHidsMark(clinicDate,deptCode,clinicDuration,doctorCode);
                return ResponseResult.success(xml);
            }else{
                return ResponseResult.sysLoginError();
            }
        } catch (Exception e) {
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /**
     * 查询发票诊断
     * @param userId 用户ID
     * @param token  token令牌
     * @param id 居民就诊卡ID
     * @return
     */
    @RequestMapping(value = "/queryOutpfeeDiagnosisInfo", method = RequestMethod.POST)
    @WebLog(description = "queryOutpfeeDiagnosisInfo")
    public Object queryOutpfeeDiagnosisInfo(Integer userId, String token,Integer id) {
        try {
            int retToken = this.getUserToken(userId, token);
            if(retToken!=0){
                // userId is passed along with the card id, and the service sets both on its card
                // lookup. A missing card surfaces here as a system error carrying the service's
                // LogicException message.
                String xml = registerService.queryOutpfeeDiagnosisInfo(userId,id);
                return ResponseResult.success(xml);
            }else{
                return ResponseResult.sysLoginError();
            }
        } catch (Exception e) {
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /**
     * 查询费用主表信息
     * @param userId   用户ID
     * @param token    token令牌
     * @param id 居民就诊卡ID
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @return
     */
    @RequestMapping(value = "/queryOutpfeeMasterInfo", method = RequestMethod.POST)
    @WebLog(description = "queryOutpfeeMasterInfo")
    public Object queryOutpfeeMasterInfo(Integer userId, String token,Integer id,String startDate,String endDate) {
        try {
            int retToken = this.getUserToken(userId, token);
            if(retToken!=0){
                // The dates are forwarded as received; their format is not checked here, and the
                // service only XML-escapes them.
                String xml = registerService.queryOutpfeeMasterInfo(userId,id,startDate,endDate);
                return ResponseResult.success(xml);
            }else{
                return ResponseResult.sysLoginError();
            }
        } catch (Exception e) {
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /**
     * @desc 令牌验证
     * @param userId
     * @param token
     * @throws Exception
     */
    private int getUserToken(Integer userId,String token)throws Exception{
        // Wraps the pair in a TokenVo for TokenService and returns its int unchanged; callers read
        // zero as failure and anything else as success.
        TokenVo tokenVo=new TokenVo(userId, token);
        int result=tokenService.getUserToken(tokenVo);
        return result;
    }
}
