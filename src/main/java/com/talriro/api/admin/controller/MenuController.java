/*
 * Exposes menu maintenance as POST endpoints under /menu, forwarding each request to MenuService
 * and wrapping the result in ResponseResult. add and update read the Menu from the request body
 * through Spring's message converters, not from form parameters. The two lookup endpoints accept
 * an optional id and substitute 0 when it is absent. Any Exception from the service is logged by
 * its message and answered with sysError, while Spring rejects missing required parameters before
 * a handler runs.
 */
package com.talriro.api.admin.controller;

import com.talriro.api.admin.model.Menu;
import com.talriro.api.admin.service.MenuService;
import com.talriro.common.response.ResponseResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "菜单管理", tags = "菜单管理")
@RestController
@RequestMapping("/menu")
public class MenuController {
    private Logger log = LoggerFactory.getLogger(MenuController.class);
    @Autowired
    private MenuService menuService;

    @ApiOperation(value = "添加菜单", notes = "添加菜单")
    @RequestMapping(value = "/add", method = RequestMethod.POST)
    public Object addMenu(@RequestBody Menu menu) {
        try {
            int insertId = menuService.add(menu);
            return ResponseResult.success(insertId);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @ApiOperation(value = "修改菜单", notes = "修改菜单")
    @RequestMapping(value = "/update", method = RequestMethod.POST)
    public Object update(@RequestBody Menu menu) {
        try {
            int insertId = menuService.update(menu);
            return ResponseResult.success(insertId);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @ApiOperation(value = "删除菜单", notes = "删除菜单")
    @RequestMapping(value = "/del", method = RequestMethod.POST)
    public Object del(@RequestParam("id") int id) {
        try {
            // The int returned by the service is echoed back as the payload.
            int insertId = menuService.del(id);
            return ResponseResult.success(insertId);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @ApiOperation(value = "查询所有子菜单", notes = "查询所有菜单")
    @RequestMapping(value = "/get_menu_bypid", method = RequestMethod.POST)
    public Object getMenuByPid(@RequestParam(name = "id", required = false) Integer id) {
        try {
            // A missing id becomes 0 before the call; for example, a request with no id runs
            // getMenuByPid(0).
            id = (id == null ? 0 : id);
            List<Menu> list = menuService.getMenuByPid(id);
            return ResponseResult.success(list);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @ApiOperation(value = "查询权限下所有菜单", notes = "查询所有菜单")
    @RequestMapping(value = "/get_menu_all", method = RequestMethod.POST)
    public Object getMenuAll(@RequestParam(name = "id", required = false) Integer id) {
        try {
            id = (id == null ? 0 : id);
            // This uses the same null-to-0 default as getMenuByPid. The result is a list of maps
            // rather than Menu objects, so the service sets its keys.
            List<Map<String, Object>> list = menuService.getMenuAll(id);
            return ResponseResult.success(list);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @ApiOperation(value = "菜单排序排序", notes = "菜单排序排序")
    @RequestMapping(value = "/paixu", method = RequestMethod.POST)
    public Object paixu(@RequestParam("qid") int qid,@RequestParam("hid") int hid) {
        try {
            menuService.paixu(qid,hid);
            // The response carries a fixed message string rather than any value from the service,
            // so success means only that paixu returned without throwing.
            return ResponseResult.success("修改成功");
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

}
