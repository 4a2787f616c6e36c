/*
 * Exposes HTTP endpoints under /assess to list, add, change and remove a user's assessment records
 * through UserAssessService. Each handler binds request parameters into a UserAssessVo and runs
 * the private token check first. It reaches the service only when TokenService returns non-zero; a
 * zero result yields a login error. Any exception, whether from the token check or the service,
 * becomes a system-error response carrying its message instead of reaching Spring.
 */
package com.talriro.h5.assess.controller;

import com.talriro.WebLog;
import com.talriro.common.response.ResponseResult;
import com.talriro.h5.assess.service.UserAssessService;
import com.talriro.h5.assess.vo.UserAssessVo;
import com.talriro.h5.token.service.TokenService;
import com.talriro.h5.token.vo.TokenVo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/assess")
public class UserAssessController {

	@Autowired
	private UserAssessService userAssessService;
	@Autowired
	private TokenService tokenService;
	
	@RequestMapping("/selectUserAssess")
	@WebLog(description="selectUserAssess")
	public Object selectUserAssess(UserAssessVo vo) {
		try{
			int retToken = this.getUserToken(vo.getUserId(), vo.getToken());
			if(retToken!=0) {
				// Queries by the same user id the token was just checked against, so the list
				// follows the authenticated caller rather than any other key in the request.
				List<UserAssessVo> resultList = userAssessService.selectUserAssess(vo.getUserId());
			    return ResponseResult.success(resultList);
			}else {
				return ResponseResult.sysLoginError();
			}
		} catch(Exception e) {
		  return ResponseResult.sysError(e.getLocalizedMessage());	
		}
	}
	
	@RequestMapping("/insertUserAssess")
	@WebLog(description="insertUserAssess")
	public Object insertUserAssess(UserAssessVo vo) {
		try{
			int retToken = this.getUserToken(vo.getUserId(), vo.getToken());
			if(retToken!=0) {
			   int resultInt = userAssessService.insertUserAssess(vo);
			   return ResponseResult.success(resultInt);
			}else {
				return ResponseResult.sysLoginError();
			}
		} catch(Exception e) {
		  return ResponseResult.sysError(e.getLocalizedMessage());	
		}
		
	}
	
	@RequestMapping("/updateUserAssess")
	@WebLog(description="updateUserAssess")
	public Object updateUserAssess(UserAssessVo vo) {
		try{
			int retToken = this.getUserToken(vo.getUserId(), vo.getToken());
			if(retToken!=0) {
			   int resultInt = userAssessService.updateUserAssess(vo);
			   return ResponseResult.success(resultInt);
			}else {
				return ResponseResult.sysLoginError();
			}
		} catch(Exception e) {
		  return ResponseResult.sysError(e.getLocalizedMessage());	
		}
	}
	@RequestMapping("/deleteUserAssess")
	@WebLog(description="deleteUserAssess")
	public Object deleteUserAssess(UserAssessVo vo) {
		try{
			int retToken = this.getUserToken(vo.getUserId(), vo.getToken());
			if(retToken!=0) {
			   // Deletion is limited to the caller's own records: the user's assessments are
			   // loaded, and one must have an id equal to vo.getId(). A null vo id never matches,
			   // and a loaded record with a null id throws, which ends as a system error.
			   if (userAssessService.selectUserAssess(vo.getUserId()).stream().noneMatch(a -> a.getId().equals(vo.getId()))) {
				   return ResponseResult.sysError("无此评价记录");
			   }
			   // Deletes by id alone, so the ownership check above is what stops a logged-in user
			   // from removing someone else's record.
			   int resultInt = userAssessService.deleteUserAssess(vo.getId());
			   return ResponseResult.success(resultInt);
			}else {
				return ResponseResult.sysLoginError();
			}
		} catch(Exception e) {
		  return ResponseResult.sysError(e.getLocalizedMessage());	
		}
	}
	/**
	 * Wraps the user id and token in a TokenVo for TokenService; callers treat any non-zero result
	 * as a valid session and let exceptions fall to their own catch.
	 */
	private int getUserToken(Integer userId, String token) throws Exception {
		TokenVo tokenVo = new TokenVo(userId, token);
		int result = tokenService.getUserToken(tokenVo);
		return result;
	}
}
