/*
 * Receives raw JSON bodies under /WGZH/assess and, for refund notices, updates order or
 * appointment state through the mappers according to the transaction type. No token check is made
 * here. Because there is no catch block, malformed JSON or a mapper failure propagates to Spring's
 * error handling instead of becoming a ResponseResult.
 */
package com.talriro.h5.hsjc.controller;

import com.alibaba.fastjson.JSONObject;
import com.talriro.WebLog;
import com.talriro.common.response.ResponseResult;
import com.talriro.h5.hsjc.mapper.HsjcMapper;
import com.talriro.h5.reserve.mapper.ReserveMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/WGZH/assess")
public class HisRefundController {
	@Autowired
	HsjcMapper hsjcMapper;
	@Autowired
	ReserveMapper reserveMapper;

	@RequestMapping("/refundzj")
	@WebLog(description = "refundzj")
	public Object refundzj(@RequestBody String inqJson) {
		JSONObject jb = JSONObject.parseObject(inqJson);
		// out_trade_no is the order number passed to whichever mapper the transaction type
		// selects.
		String orderno = jb.getString("out_trade_no");
		String RefundAmount = jb.getString("RefundAmount");
		String PatientId = jb.getString("PatientId");
		String TxnType = jb.getString("TxnType");
		RefundAmount = jb.getString("RefundAmount");
		String PowerTranID = jb.getString("PowerTranID");
		// TxnType is compared as a string: 2 sets the order's pay status to 5 through HsjcMapper,
		// and 1 marks the appointment through ReserveMapper. A value of 3 is accepted with no
		// update, while anything else, including a missing field, returns sysError.
		if ("2".equals(TxnType)) {
			int paystatus = 5;
			hsjcMapper.opUpdateOrderByHis(paystatus, orderno);
		} else if ("1".equals(TxnType)) {
			reserveMapper.opAppPayAppoint(orderno, "Y", 1);

		} else if ("3".equals(TxnType)) {

		} else {
			return ResponseResult.sysError();

		}
		return ResponseResult.success();
	}

	@RequestMapping("/inqICBC")
	@WebLog(description = "inqICBC")
	public Object inqICBC(@RequestBody String inqJson) {
		// A body that parses is always answered with sysError; only a parse failure changes the
		// outcome, by throwing.
		JSONObject jb = JSONObject.parseObject(inqJson);
		String PatientId = jb.getString("PatientId");
		String TxnType = jb.getString("TxnType");
		String orderno = jb.getString("out_trade_no");

		return ResponseResult.sysError();

	}

	@RequestMapping("/opTest")
	@WebLog(description = "opTest")
	public Object opTest(String PatientId, Integer QueryType, String OrderNo) {
		try {
			
			return ResponseResult.success("success");

		} catch (Exception e) {
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}

}
