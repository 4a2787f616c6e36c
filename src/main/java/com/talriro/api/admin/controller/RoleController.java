/*
 * Exposes role maintenance as POST endpoints under /role, handing request parameters to
 * RoleService and wrapping each result in ResponseResult. A role is sent as a name plus a menu
 * value; both are plain strings passed through unchanged, with no parsing of menu done here.
 * Exceptions from the service are logged by message and returned through sysError, and Spring
 * rejects missing required parameters before a handler runs.
 */
package com.talriro.api.admin.controller;

import com.talriro.api.admin.model.Role;
import com.talriro.api.admin.service.RoleService;
import com.talriro.common.response.ResponseResult;

import io.swagger.annotations.Api;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "权限管理", tags = "权限管理")
@RestController
@RequestMapping("/role")
public class RoleController {
    private Logger log = LoggerFactory.getLogger(RoleController.class);
    @Autowired
    private RoleService roleService;

    @RequestMapping(value = "/add", method = RequestMethod.POST)
    public Object addRole(@RequestParam("name") String name, @RequestParam("menu") String menu) {
        try {
            int insertId = roleService.add(name, menu);
            return ResponseResult.success(insertId);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/update", method = RequestMethod.POST)
    public Object update(@RequestParam("id") int id, @RequestParam("name") String name, @RequestParam("menu") String menu) {
        try {
            int insertId = roleService.update(id, name, menu);
            return ResponseResult.success(insertId);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/del", method = RequestMethod.POST)
    public Object del(@RequestParam("id") int id) {
        try {
            int insertId = roleService.del(id);
            return ResponseResult.success(insertId);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/getinfo", method = RequestMethod.POST)
    public Object getinfo(@RequestParam("id") int id) {
        try {
            // The role comes back as a generic map, so its keys are whatever the service puts in.
            Map<String, Object> map = roleService.getinfo(id);
            return ResponseResult.success(map);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/getall", method = RequestMethod.POST)
    public Object getAll() {
        try {
            List<Role> list = roleService.getAll();
            return ResponseResult.success(list);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }
}
