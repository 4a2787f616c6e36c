/*
 * Provides /assess endpoints for report queries, bill creation, payment and bill or report
 * lookups, delegating each to HsjcService after checking the caller's user id and token. Most
 * handlers pass the service result straight back, either as a JSON object paired with the token or
 * as a raw XML string. Two POST callbacks skip the token check and hand the servlet request and
 * response to the service. Only the report-master query enforces a six-month window and records a
 * usage count after success. Exceptions become system-error responses carrying the exception
 * message.
 */
package com.talriro.h5.hsjc.controller;

import com.alibaba.fastjson.JSONObject;
import com.talriro.WebLog;
import com.talriro.api.counts.model.InterfaceCount;
import com.talriro.api.counts.service.InterfaceCountService;
import com.talriro.common.response.ErrorCode;
import com.talriro.common.response.ResponseResult;
import com.talriro.common.util.XmlUtil;
import com.talriro.h5.hsjc.mapper.HsjcMapper;
import com.talriro.h5.hsjc.service.HsjcService;
import com.talriro.h5.hsjc.vo.HsjcVo;
import com.talriro.h5.reserve.mapper.ReserveMapper;
import com.talriro.h5.token.service.TokenService;
import com.talriro.h5.token.vo.TokenVo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Shares the /assess prefix with UserAssessController, so any new handler path here must differ
 * from the ones mapped there, or Spring rejects the ambiguous mapping at startup.
 */
@RestController
@RequestMapping("/assess")
public class HsjcController {
	private Logger log = LoggerFactory.getLogger(HsjcController.class);

	@Autowired
	private HsjcService hsjcService;
	@Autowired
	private TokenService tokenService;
	@Autowired
	HsjcMapper hsjcMapper;
	@Autowired
	ReserveMapper reserveMapper;
	@Autowired
	InterfaceCountService interfaceCountService;

	@RequestMapping("/opPacscx")
	@WebLog(description = "opPacscx")
	public Object opPacscx(Integer userId,String token, String QueryCode, Integer QueryType, String StartTime, String EndTime) {
		try {
			int retToken = this.getUserToken(userId, token);
			if (retToken != 0) {
				// The cutoff is now minus six months, formatted and parsed back with the same
				// pattern so it compares with StartTime at whole-second precision. StartTime must
				// use yyyy-MM-dd HH:mm:ss; a null or differently formatted value throws and ends
				// as sysError.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.MONTH, -6);
				String LastTime = sdf.format(cal.getTime());
				// Only the start is checked: a start seven months back is refused with
				// TIME_OVERDUE, while one five months back passes whatever EndTime is.
				if (sdf.parse(LastTime).after(sdf.parse(StartTime))) {
					return ResponseResult.failure(ErrorCode.TIME_OVERDUE, "只支持查询半年内的报告！！");
				} else {
					JSONObject xmlobj = hsjcService.MOP_OutpPacsReptMasterQuery(QueryCode, QueryType, StartTime,
							EndTime);
					// The usage count is written only after the query returns, so a failing query
					// is not counted; the user id is stored as a string under the BG identifier.
					log.info("查询报告成功，计入统计");
					InterfaceCount interfaceCount = new InterfaceCount();
					interfaceCount.setUserId(Integer.toString(userId));
					interfaceCount.setInterfaceIdentification("BG");
					interfaceCountService.updateInterfaceCount(interfaceCount);
					// Sends the token back alongside the result, unlike the XML endpoints below
					// that return only the payload.
					return ResponseResult.success(token, xmlobj);
				}
			} else {
				return ResponseResult.sysLoginError();
			}
		} catch (Exception e) {
			log.error("opPacscx:" + e.getLocalizedMessage());
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}

	@RequestMapping("/opLisReportcx")
	@WebLog(description = "opLisReportcx")
	public Object opLisReportcx(Integer userId,String token, String QueryCode, String StartTime, String EndTime) {
		try {
			int retToken = this.getUserToken(userId, token);
			if (retToken != 0) {
				// No time-window check here, unlike opPacscx; the dates go to the service as
				// given.
				JSONObject xmlobj = hsjcService.MOP_OutpLisReportQuery(QueryCode, StartTime, EndTime);
				return ResponseResult.success(token, xmlobj);
			} else {
				return ResponseResult.sysLoginError();
			}
		} catch (Exception e) {
			log.error("opLisReportcx:" + e.getLocalizedMessage());
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}

	@RequestMapping("/opHsjc")
	@WebLog(description = "opHsjc")
	public Object opHsjc(HsjcVo vo) {
		try {
			int retToken = this.getUserToken(vo.getUserId(), vo.getToken());
			if (retToken != 0) {
				// The whole bound vo, token included, goes to the service, and the returned map is
				// sent back with the token.
				Map<String, Object> result = hsjcService.HsjcCreate(vo);
				return ResponseResult.success(vo.getToken(), result);
			} else {
				return ResponseResult.sysLoginError();
			}

		} catch (Exception e) {
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}

	@RequestMapping("/opDjqr")
	@WebLog(description = "opDjqr")
	public Object opDjqr(Integer userId, String token,String patientid, String jsonData) {
		try {

			int retToken = this.getUserToken(userId, token);
			if (retToken != 0) {
				// The raw payment payload appears in logs only when debug logging is enabled for
				// this class.
				log.debug("request jsonData:" + jsonData);
				try {

					// The inner catch returns the same sysError shape as the outer one, so a
					// payment failure and a token failure differ to the client only in the
					// message.
					Map<String, Object> result = hsjcService.BillPay(userId,patientid,jsonData);
					return ResponseResult.success(token, result);

				} catch (Exception e) {
					return ResponseResult.sysError(e.getLocalizedMessage());
				}
			} else {
				return ResponseResult.sysLoginError();
			}

		} catch (Exception e) {
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}


	@RequestMapping("/opDjcx")
	@WebLog(description = "opDjcx")
	public Object opDjcx(Integer userId,String token, String PatientId, Integer QueryType, String OrderNo) {
		try {
			int retToken = this.getUserToken(userId, token);
			if (retToken != 0) {
				String xml = hsjcService.MOP_InHosBillstoPayQuery(PatientId, QueryType, OrderNo);
				// Parsing and the returncode lookup run before the reply is sent. XML that can't
				// be parsed, or that lacks returncode, ends as sysError; otherwise the raw XML
				// string is returned unchanged.
				Map<String, Object> mapCreate = XmlUtil.parse(xml);
				if (mapCreate.get("returncode").toString().equals("1"))
				{
					if (mapCreate.get("FlowNo") != null) {
					}
				}

				return ResponseResult.success(xml);

			} else {
				return ResponseResult.sysLoginError();
			}

		} catch (Exception e) {
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}


	@RequestMapping("/opLMQuery")
	@WebLog(description = "opLMQuery")
	public Object opLMQuery(Integer userId,String  token, String QueryCode, Integer QueryType, String StartTime, String EndTime) {
		try {
			int retToken = this.getUserToken(userId, token);
			if (retToken != 0) {
				// Returns the service's XML string as-is and leaves parsing to the client; the
				// bill detail and report detail lookups below do the same.
				String xml = hsjcService.MOP_OutpLisReptMasterQuery(QueryCode, QueryType, StartTime, EndTime);
				return ResponseResult.success(xml);
			} else {
				return ResponseResult.sysLoginError();
			}
		} catch (Exception e) {
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}

	@RequestMapping("/opLBQuery")
	@WebLog(description = "opLBQuery")
	public Object opLBQuery(Integer userId,String  token, String FlowNo, String PatientId, Integer InsuranceType) {
		try {
			int retToken = this.getUserToken(userId, token);
			if (retToken != 0) {
				String xml = hsjcService.MOP_OutpBillsDetailQuery(FlowNo, PatientId, InsuranceType);
				return ResponseResult.success(xml);
			} else {
				return ResponseResult.sysLoginError();
			}
		} catch (Exception e) {
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}

	@RequestMapping("/opLDQuery")
	@WebLog(description = "opLDQuery")
	public Object opLDQuery(Integer userId,String  token, String ReportId) {
		try {
			int retToken = this.getUserToken(userId, token);
			if (retToken != 0) {
				String xml = hsjcService.MOP_OutpLisReptDetailQuery(ReportId);
				return ResponseResult.success(xml);
			} else {
				return ResponseResult.sysLoginError();
			}
		} catch (Exception e) {
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}

	@RequestMapping("/opLDSQuery")
	@WebLog(description = "opLDSQuery")
	public Object opLDSQuery(Integer userId,String  token, String ReportId) {
		try {
			int retToken = this.getUserToken(userId, token);
			if (retToken != 0) {
				// Calls the same detail query as opLDQuery, so both paths return the same result
				// for a given ReportId.
				String xml = hsjcService.MOP_OutpLisReptDetailQuery(ReportId);
				return ResponseResult.success(xml);
			} else {
				return ResponseResult.sysLoginError();
			}
		} catch (Exception e) {
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}

	/**
	 * POST only, with no token check and no WebLog. The void return with an HttpServletResponse
	 * parameter leaves the reply to whatever the service writes to it.
	 */
	@RequestMapping(value = "/callback", method = RequestMethod.POST)
	public void callback(HttpServletRequest request, HttpServletResponse response) {
		hsjcService.callback(request, response);
	}

	/**
	 * Same arrangement as callback, delegated to the service's zjcallback.
	 */
	@RequestMapping(value = "/zjcallback", method = RequestMethod.POST)
	public void zjcallback(HttpServletRequest request, HttpServletResponse response) {
		hsjcService.zjcallback(request, response);
	}

	/**
	 * Wraps the credentials in a TokenVo; every handler above treats a zero result as not logged
	 * in and lets exceptions reach its own catch.
	 */
	private int getUserToken(Integer userId, String token) throws Exception {
		TokenVo tokenVo = new TokenVo(userId, token);
		int result = tokenService.getUserToken(tokenVo);
		return result;
	}
}
