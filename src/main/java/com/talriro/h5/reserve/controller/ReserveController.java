/*
 * Exposes POST endpoints under /reserve for outpatient registration listing and cancellation,
 * appointment booking and cancelling, and paid-bill refunds. Every handler except callback first
 * checks the userId and token pair through TokenService and treats a result of zero as a failed
 * login. Several handlers then confirm ownership before doing any work: either the patient id must
 * appear on one of the user's cards, or the order rows must belong to the user. The handlers then
 * call ReserveService or ReserveMapper and wrap the XML string, map, list or VO that comes back in
 * a ResponseResult.
 */
package com.talriro.h5.reserve.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.talriro.WebLog;
import com.talriro.common.response.ErrorCode;
import com.talriro.common.response.ResponseResult;
import com.talriro.common.util.XmlUtil;
import com.talriro.h5.reserve.mapper.ReserveMapper;
import com.talriro.h5.reserve.service.ReserveService;
import com.talriro.h5.reserve.vo.HisRefundVo;
import com.talriro.h5.reserve.vo.ReserveVo;
import com.talriro.h5.reserve.vo.ReservePresentVo;
import com.talriro.h5.token.service.TokenService;
import com.talriro.h5.token.vo.TokenVo;
import com.talriro.h5.user.mapper.UserCardMapper;
import com.talriro.h5.user.model.UserCardVo;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/reserve")
public class ReserveController {
	/**
	 * Instance logger, used for debug notes on query return codes and for info logs of refund and
	 * lock requests.
	 */
	private Logger log = LoggerFactory.getLogger(ReserveController.class);
    @Autowired
    private ReserveService reserveService;
    /**
     * Read directly by the controller, bypassing the service, for the cancel list and for the
     * order-ownership check in opRegisterCancel.
     */
    @Autowired
    private ReserveMapper reserveMapper;
	@Autowired
	private TokenService tokenService;
	/**
	 * Used only by isOwnPatient to load the caller's cards.
	 */
	@Autowired
	private UserCardMapper userCardMapper;
	
	@RequestMapping(value = "/opRegisterCancelList", method = RequestMethod.POST)
	@WebLog(description = "opRegisterCancelList")
	public Object opRegisterCancelList(Integer userId, String token,String PatientId, Integer SearchType, String StartTime, String EndTime) {
		try {
			int retToken = getUserToken(userId,token);
			if(retToken!=0){
				// Rejects patient ids that are not on any of this user's cards, so one account
				// cannot list another patient's cancellations.
				if (!isOwnPatient(userId, PatientId)) {
					return ResponseResult.sysError("无此就诊卡信息");
				}
				List<ReserveVo> lstvo=reserveMapper.getCancelList(PatientId, 0);
				// Round-trips the VO list through JSON text, so the response carries a fastjson
				// JSONArray of plain JSON objects rather than the VO instances.
				JSONArray array =  JSONArray.parseArray(JSON.toJSONString(lstvo));
				return ResponseResult.success(token, array);
			}
			return ResponseResult.sysLoginError();
		} catch (Exception e) {
			// Any exception, including one thrown by the token check, becomes a system error
			// carrying its localized message instead of propagating to Spring.
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}
	
	@RequestMapping(value = "/opRegisterCancel", method = RequestMethod.POST)
	@WebLog(description = "opRegisterCancel")
	public Object opRegisterCancel(Integer userId, String token,String hisorderno) {
		try {
			int retToken = getUserToken(userId,token);
			if(retToken!=0){
				List<ReserveVo> rows = reserveMapper.getReserveListByhisorderno(hisorderno);
				// The order counts as the caller's only if some row for this hisorderno has the
				// same userId. An empty result also fails this check, so unknown order numbers are
				// rejected before the HIS cancel call.
				if (rows.stream().noneMatch(row -> row.getUserId().equals(userId))) {
					return ResponseResult.sysError("无此预约记录");
				}
				String xml = reserveService.MOP_RegisterCancel(hisorderno);
				// Only the exact string "success" from the service counts as a cancellation. Any
				// other text maps to ERROR_LOGIC, and a null result throws and ends in the catch
				// block.
				if(xml.equals("success")){
                    return ResponseResult.success(xml);
				}
                else
                    return ResponseResult.failure(ErrorCode.ERROR_LOGIC);
			}
			return ResponseResult.sysLoginError();
		} catch (Exception e) {
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}
	
	@RequestMapping(value = "/opRegisterListQuery", method = RequestMethod.POST)
	@WebLog(description = "opRegisterListQuery")
	public Object opRegisterListQuery(Integer userId, String token,String PatientId, Integer SearchType, String StartTime, String EndTime) {
		try {
			int retToken = getUserToken(userId,token);
			if(retToken!=0){
				if (!isOwnPatient(userId, PatientId)) {
					return ResponseResult.sysError("无此就诊卡信息");
				}
				String xml = reserveService.MOP_OutpRegisterListQuery(PatientId,SearchType,StartTime,EndTime);
				Map<String, Object> mapCreate = XmlUtil.parse(xml);
            	// The XML is parsed only to read returncode. A value of 1 just writes a debug
            	// line, and the raw XML is returned unchanged either way. A missing returncode
            	// throws and becomes a system error.
            	if(mapCreate.get("returncode").toString().equals("1")){
            		log.debug("opRegisterListQuery success");
            		
            	}
            	return ResponseResult.success(xml);
			}
			return ResponseResult.sysLoginError();
		} catch (Exception e) {
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}
	
	@RequestMapping(value = "/opBillsPayedRefundQuery", method = RequestMethod.POST)
	@WebLog(description = "opBillsPayedRefundQuery")
	public Object opBillsPayedRefundQuery(Integer userId, String token,String PatientId, String FlowNo) {
		try {
			int retToken = getUserToken(userId,token);
			if(retToken!=0){
				if (!isOwnPatient(userId, PatientId)) {
					return ResponseResult.sysError("无此就诊卡信息");
				}
				String xml = reserveService.MOP_BillsPayedRefundQuery(PatientId,FlowNo);
				Map<String, Object> mapCreate = XmlUtil.parse(xml);
            	// Same pattern as the list query: returncode is only inspected for logging, and
            	// the unparsed XML goes back to the client.
            	if(mapCreate.get("returncode").toString().equals("1")){
            		log.debug("opRegisterListQuery success");
            		
            	}
            	return ResponseResult.success(xml);
			}
			return ResponseResult.sysLoginError();
		} catch (Exception e) {
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}
	
	@RequestMapping(value = "/opBillsPayedRefund", method = RequestMethod.POST)
	@WebLog(description = "opBillsPayedRefund")
	public Object opBillsPayedRefund(HisRefundVo vo) {
		try {
			// HisRefundVo's toString leaves out the token, so this info log records the refund
			// fields without it.
			log.info("退费vo:" + vo);
			int retToken = getUserToken(vo.getUserId(), vo.getToken());
			if(retToken!=0){
				// The refund must target a patient on the caller's own cards before any
				// money-related call reaches the service.
				if (!isOwnPatient(vo.getUserId(), vo.getPatientid())) {
					return ResponseResult.sysError("无此就诊卡信息");
				}
                Map<String, Object> resMap = reserveService.MOP_BillsPayedRefund(vo);
                return ResponseResult.success(vo.getToken(),resMap);
			}
			return ResponseResult.sysLoginError();
		} catch (Exception e) {
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}
	
	@RequestMapping(value = "/getReservePresent", method = RequestMethod.POST)
	@WebLog(description = "getReservePresent")
	public Object getReservePresent(ReservePresentVo vo) {
		try {
			int retToken = getUserToken(vo.getUserId(), vo.getToken());			
			if(retToken!=0){
				ReservePresentVo resultList = reserveService.getReservePresent(vo.getId());
                return ResponseResult.success(vo.getToken(),resultList);
			}
			return ResponseResult.sysLoginError();
		} catch (Exception e) {
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}
	
	@RequestMapping(value = "/getReserveList", method = RequestMethod.POST)
	@WebLog(description = "getReserveList")
	public Object getReserveList(ReserveVo vo) {
		try {
			int retToken = getUserToken(vo.getUserId(), vo.getToken());			
			if(retToken!=0){
				List<ReserveVo> resultList = reserveService.getReserveList(vo);
                return ResponseResult.success(vo.getToken(),resultList);
			}
			return ResponseResult.sysLoginError();
		} catch (Exception e) {
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}
	
	@RequestMapping(value = "/getReserveDetail", method = RequestMethod.POST)
	@WebLog(description = "getReserveDetail")
	public Object getReserveDetail(ReserveVo vo) {
		try {
			int retToken = getUserToken(vo.getUserId(), vo.getToken());			
			if(retToken!=0){
				Map<String, Object> resultList = reserveService.getReserveDetail(vo);
                return ResponseResult.success(vo.getToken(),resultList);
			}
			return ResponseResult.sysLoginError();
		} catch (Exception e) {
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}
	
	
	@RequestMapping(value = "/opAppRegist", method = RequestMethod.POST)
	@WebLog(description = "opAppRegist")
	public Object opAppAppoint(ReserveVo vo) {
		try {
			log.info("锁号：" + vo);
			int retToken = getUserToken(vo.getUserId(), vo.getToken());			
			if(retToken!=0){
                Map<String, Object> result = reserveService.opAppAppoint(vo);
                return ResponseResult.success(vo.getToken(),result);
			}
			return ResponseResult.sysLoginError();
		} catch (Exception e) {
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}
	
	@RequestMapping(value = "/opAppCancelAppoint", method = RequestMethod.POST)
	@WebLog(description = "opAppCancelAppoint")
	public Object opAppCancelAppoint(ReserveVo vo) {
		try {
			int retToken = getUserToken(vo.getUserId(), vo.getToken());			
			if(retToken!=0){
				// The integer returned by the service is passed to the client as-is. Its meaning
				// is decided inside ReserveService.
				int resultInt = reserveService.opAppCancelAppoint(vo);
                return ResponseResult.success(vo.getToken(),resultInt);
			}
			return ResponseResult.sysLoginError();
		} catch (Exception e) {
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}
	
	@RequestMapping(value = "/opAppCancelRegist", method = RequestMethod.POST)
	@WebLog(description = "opAppCancelRegist")
	public Object opAppCancelRegist(ReserveVo vo) {
		try {
			int retToken = getUserToken(vo.getUserId(), vo.getToken());			
			if(retToken!=0){
				int resultInt = reserveService.opAppCancelRegist(vo);
                return ResponseResult.success(vo.getToken(),resultInt);
			}
			return ResponseResult.sysLoginError();
		} catch (Exception e) {
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}
	
	@RequestMapping(value = "/callback", method = RequestMethod.POST)
	public void callback(HttpServletRequest request, HttpServletResponse response) {
		// There is no token check here. The service receives the raw servlet request and response
		// and writes the reply itself.
		reserveService.callback(request, response);
	}
	
	/**
	 * Returns the TokenService result unchanged. Callers treat 0 as a failed login and any other
	 * value as valid. Exceptions from the service propagate to the calling handler's catch block.
	 */
	private int getUserToken(Integer userId, String token) throws Exception{
        TokenVo tokenVo = new TokenVo(userId,token);
        int result = tokenService.getUserToken(tokenVo);
        return result;
    }

	// 病人是否为该用户就诊卡上的病人
	private boolean isOwnPatient(Integer userId, String patientId) {
		UserCardVo card = new UserCardVo();
		card.setUserId(userId);
		return userCardMapper.queryUserCardList(card).stream().anyMatch(c -> c.getPatientId().equals(patientId));
	}
}
