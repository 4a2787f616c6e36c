/*
 * Exposes admin-user management as POST endpoints under /admin. Each handler is a thin wrapper: it
 * passes the bound request values to AdminService and wraps what comes back in a response object.
 * The handlers share only the injected service and the logger. Every handler catches any Exception
 * from the service, logs its localized message and returns an error result instead of letting the
 * exception propagate.
 */
package com.talriro.api.admin.controller;

import com.talriro.api.admin.model.AdminUser;
import com.talriro.api.admin.service.AdminService;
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
@RequestMapping("/admin")
public class AdminController {
    private Logger log = LoggerFactory.getLogger(AdminController.class);
    @Autowired
    private AdminService adminService;

    @RequestMapping(value = "/add", method = RequestMethod.POST)
    public Object addAdmin(AdminUser admin, String pwd) {
        try {
            // The int from the service is returned unchanged as the success payload, and
            // AdminService decides what it means.
            int insertId = adminService.add(admin, pwd);
            return ResponseResult.success(insertId);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /**
     * Binding works the same as in add: admin fields and pwd come from request parameters, and the
     * service's int is passed straight back.
     */
    @RequestMapping(value = "/update", method = RequestMethod.POST)
    public Object update(AdminUser admin, String pwd) {
        try {
            int insertId = adminService.update(admin, pwd);
            return ResponseResult.success(insertId);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/del", method = RequestMethod.POST)
    public Object del(@RequestParam("id") int id) {
        try {
            int insertId = adminService.del(id);
            return ResponseResult.success(insertId);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/getinfo", method = RequestMethod.POST)
    public Object getinfo(@RequestParam("id") int id) {
        try {
            Map<String, Object> admin = adminService.getinfo(id);
            return ResponseResult.success(admin);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /**
     * This endpoint returns a PageBean rather than a ResponseResult, so its response shape differs
     * from the others. All three parameters are required, so name must be present even when it is
     * empty.
     */
    @RequestMapping(value = "/getadminlist", method = RequestMethod.POST)
    public PageBean<Map<String, Object>> getAdminList(@RequestParam("page") int page,
                                                      @RequestParam("pagesize") int pagesize,
                                                      @RequestParam("name") String name) {
        try {
            List<Map<String, Object>> list = adminService.getAdminList(page, pagesize, name);
            return new PageBean<>(list);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            // On failure the bean holds a null list and ErrorCode.EXCEPTION_SYS, not the exception
            // message.
            return new PageBean<Map<String, Object>>(null, ErrorCode.EXCEPTION_SYS);
        }
    }

    /**
     * Nothing is checked here: all four values go to the service unchanged, and anything it throws
     * comes back through sysError with its message.
     */
    @RequestMapping(value = "/updatepwd", method = RequestMethod.POST)
    public Object updatePwd(@RequestParam("id") Integer id,
                            @RequestParam("oldpwd") String oldpwd,
                            @RequestParam("newpwd") String newpwd,
                            @RequestParam("newpwd2") String newpwd2) {
        try {
            int insertId = adminService.updatePwd(id, oldpwd, newpwd, newpwd2);
            return ResponseResult.success(insertId);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

}
