/*
 * Serves POST endpoints under /inspect/type that add, rename, delete and page through inspection
 * types, handing each request straight to InspectTypeService. The add, update and delete handlers
 * wrap the service's int result in ResponseResult.success. Any exception is caught, its localized
 * message is logged, and a system-error body is returned instead of being thrown. The list handler
 * wraps its rows in PageBean instead, so its success and error responses take a different shape
 * from the other three.
 */
package com.talriro.api.inspect.controller;

import com.talriro.api.inspect.service.InspectTypeService;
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
@RequestMapping("/inspect/type")
public class InspectTypeController {

    /**
     * Only the localized message is logged, so stack traces are not recorded.
     */
    private Logger log = LoggerFactory.getLogger(InspectTypeController.class);

    @Autowired
    private InspectTypeService inspectTypeService;

    /**
     * The int returned by the service is sent back unchanged as the success payload.
     */
    @RequestMapping(value = "/add",method = RequestMethod.POST)
    public Object addType(@RequestParam("name")String name) {
        try {
            int insertId = inspectTypeService.add(name);
            return ResponseResult.success(insertId);
        }catch (Exception e){
            // A missing required parameter is rejected by Spring before the method runs, so that
            // case never reaches this catch.
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/update",method = RequestMethod.POST)
    public Object update(@RequestParam("id") int id,@RequestParam("name")String name) {
        try {
            // Despite the name insertId, this holds whatever update returns for the given id and
            // name.
            int insertId = inspectTypeService.update(id,name);
            return ResponseResult.success(insertId);
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/del",method = RequestMethod.POST)
    public Object del(@RequestParam("id") int id) {
        try {
            int insertId = inspectTypeService.del(id);
            return ResponseResult.success(insertId);
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /**
     * Page and pagesize go to the service unchecked, and name is null when the request omits it.
     */
    @RequestMapping(value = "/getlist",method = RequestMethod.POST)
    public PageBean<Map<String, Object>> getList(@RequestParam(value = "page") int page, @RequestParam(value = "pagesize") int pagesize,
                                                    @RequestParam(value = "name",required = false) String name){
        try {
            List<Map<String, Object>> list = inspectTypeService.getList(page, pagesize,name);
            return new PageBean<Map<String, Object>>(list);
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            // On failure the page carries a null list with the system-exception error code.
            return new PageBean<Map<String, Object>>(null, ErrorCode.EXCEPTION_SYS);
        }
    }

}
