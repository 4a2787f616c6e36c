/*
 * Serves /consult endpoints that list, add and delete a user's consultation records through
 * UserConsultService. Every handler binds the request into a UserConsultVo and validates the user
 * id and token first, returning a login error when TokenService gives zero. Exceptions are caught
 * in each handler and returned as a system error with the exception's message.
 */
package com.talriro.h5.consult.controller;

import com.talriro.WebLog;
import com.talriro.common.response.ResponseResult;
import com.talriro.h5.consult.service.UserConsultService;
import com.talriro.h5.consult.vo.UserConsultVo;
import com.talriro.h5.token.service.TokenService;
import com.talriro.h5.token.vo.TokenVo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/consult")
public class UserConsultController {
	@Autowired
	private UserConsultService userConsultService;
	@Autowired
	private TokenService tokenService;
	
	@RequestMapping("/deleteUserConsult")
	@WebLog(description="deleteUserConsult")
	public Object deleteUserConsult(UserConsultVo vo) {
		try {
			int retToken = this.getUserToken(vo.getUserId(), vo.getToken());
			if(retToken!=0) {
				// Before deleting, the service query run with this same request object must return
				// at least one row. Which fields it filters on is decided by the service, and an
				// empty result returns the no-such-record error without deleting anything.
				if (userConsultService.selectUserConsult(vo).isEmpty()) {
					return ResponseResult.sysError("无此咨询记录");
				}
				// The delete itself receives only the id, so the existence check above is the only
				// tie between the record and the requesting user.
				int resultList = userConsultService.deleteUserConsult(vo.getId());
		        return ResponseResult.success(resultList);
			}else {
				return ResponseResult.sysLoginError();
			}
		} catch (Exception e) {
			  return ResponseResult.sysError(e.getLocalizedMessage());	
		}
		
	}
	@RequestMapping("/insertUserConsult")
	@WebLog(description="insertUserConsult")
	public Object insertUserConsult(UserConsultVo vo) {
		try {
			int retToken = this.getUserToken(vo.getUserId(), vo.getToken());
			if(retToken!=0) {
				int resultList = userConsultService.insertUserConsult(vo);
		        return ResponseResult.success(resultList);
			}else {
				return ResponseResult.sysLoginError();
			}
		} catch (Exception e) {
			  return ResponseResult.sysError(e.getLocalizedMessage());	
		}
		
	}
	@RequestMapping("/selectUserConsult")
	@WebLog(description="selectUserConsult")
	public Object selectUserConsult(UserConsultVo vo) {
		try {
		int retToken = this.getUserToken(vo.getUserId(), vo.getToken());
		if(retToken!=0) {
			// The whole bound vo, not just the user id, is handed to the service as the query.
			List<UserConsultVo> resultList = userConsultService.selectUserConsult(vo);
	        return ResponseResult.success(resultList);
		}else {
			return ResponseResult.sysLoginError();
		}
		} catch (Exception e) {
			  return ResponseResult.sysError(e.getLocalizedMessage());	
		}
		
	}
	/**
	 * Builds a TokenVo from the request's credentials; a result of zero is treated by every
	 * handler as not logged in.
	 */
	private int getUserToken(Integer userId, String token) throws Exception {
		TokenVo tokenVo = new TokenVo(userId, token);
		int result = tokenService.getUserToken(tokenVo);
		return result;
	}
}
