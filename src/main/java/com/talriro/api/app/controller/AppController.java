/*
 * Exposes POST endpoints under /app that pass request values straight to the injected AppService
 * and wrap what it returns. The list endpoints wrap the service list in a PageBean, or on any
 * exception return a PageBean with a null list and ErrorCode.EXCEPTION_SYS. The single-record
 * endpoints wrap the result with ResponseResult.success, or on exception return
 * ResponseResult.sysError carrying the exception message. Requests share only the logger and the
 * service reference, and no call order is required.
 */
package com.talriro.api.app.controller;

import com.talriro.api.app.service.AppService;
import com.talriro.api.app.vo.CardInfo;
import com.talriro.api.app.vo.ReserveInfo;
import com.talriro.api.app.vo.UserInfo;
import com.talriro.common.base.PageBean;
import com.talriro.common.response.ErrorCode;
import com.talriro.common.response.ResponseResult;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/app")
public class AppController {
	/**
	 * Only the exception's localized message is logged, not its stack trace, so the log line may
	 * be null or give no location.
	 */
	private Logger log = LoggerFactory.getLogger(AppController.class);
	
	@Autowired
	private AppService appService;
	
	@RequestMapping(value="/getUserList", method=RequestMethod.POST)
	public Object getUserList(@RequestParam("page")int page,@RequestParam("pagesize")int pagesize, @RequestParam("name")String name){
		try {
			// page and pagesize go to the service unchecked, so zero or negative values reach it
			// as sent.
			List<UserInfo> list = appService.getUserList(page, pagesize, name);
			return new PageBean<UserInfo>(list);
		} catch (Exception e) {
			log.error(e.getLocalizedMessage());
			return new PageBean<UserInfo>(null, ErrorCode.EXCEPTION_SYS);
		}
	}

    @RequestMapping(value = "/queryUserInfoDetails", method = RequestMethod.POST)
    public Object queryUserInfoDetails(Integer userId) {
        try {
            UserInfo resultUserInfo = appService.queryUserInfoDetails(userId);
            return ResponseResult.success(resultUserInfo);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /**
     * info is bound field by field from request parameters; the service decides between insert and
     * update, and its int result is returned without interpretation.
     */
    @RequestMapping(value = "/addAndUpdateUserInfo", method = RequestMethod.POST)
    public Object addAndUpdateUserInfo(UserInfo info) {
        try {
            int resultInt = appService.addAndUpdateUserInfo(info);
            return ResponseResult.success(resultInt);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/deleteUserInfo", method = RequestMethod.POST)
    public Object deleteUserInfo(Integer userId) {
        try {
            int resultInt = appService.deleteUserInfo(userId);
            return ResponseResult.success(resultInt);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }
	
	@RequestMapping(value="/getUserCardList", method=RequestMethod.POST)
	public Object getUserCardList(@RequestParam("page")int page,@RequestParam("pagesize")int pagesize, @RequestParam("name")String name){
		try {
			List<Map<String, Object>> list = appService.getUserCardList(page, pagesize, name);
			return new PageBean<Map<String, Object>>(list);
		} catch (Exception e) {
			// Unlike the other endpoints, this catch logs nothing, so a failure here shows only as
			// the error PageBean.
			return new PageBean<Map<String, Object>>(null, ErrorCode.EXCEPTION_SYS);	
		}
	}

    @RequestMapping(value = "/getCardDetails", method = RequestMethod.POST)
    public Object getCardDetails(Integer id) {
        try {
            CardInfo cardInfo = appService.getCardDetails(id);
            return ResponseResult.success(cardInfo);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /**
     * All five filters are required, so a client must still send deptName and doctorName, possibly
     * empty, even when not filtering on them.
     */
    @RequestMapping(value = "/getUserReserveInfoList", method = RequestMethod.POST)
    public Object getUserReserveInfoList(@RequestParam("page") int page, @RequestParam("pagesize") int pagesize, @RequestParam("name") String name, @RequestParam("deptName") String deptName, @RequestParam("doctorName") String doctorName) {
        try {
            List<ReserveInfo> list = appService.getUserReserveInfoList(page, pagesize, name, deptName, doctorName);
            return new PageBean<ReserveInfo>(list);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return new PageBean<ReserveInfo>(null, ErrorCode.EXCEPTION_SYS);
        }
    }

    @RequestMapping(value = "/getUserReserveInfoDetails", method = RequestMethod.POST)
    public Object getUserReserveInfoDetails(Integer id) {
        // reserveInfo is declared before the try, but it is read only inside the try, so the catch
        // path never uses it.
        ReserveInfo reserveInfo = null;
        try {
            reserveInfo = appService.getUserReserveInfoDetails(id);
            return ResponseResult.success(reserveInfo);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

}
