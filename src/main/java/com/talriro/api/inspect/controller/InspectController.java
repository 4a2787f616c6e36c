/*
 * Exposes POST endpoints under /inspect that create, update, delete, fetch and page inspect
 * records, each by handing its input to InspectService. Every handler wraps its single service
 * call in try/catch, logs the exception message and returns it in a ResponseResult.sysError. The
 * list endpoint instead returns a PageBean flagged with ErrorCode.EXCEPTION_SYS. Requests share no
 * state apart from the injected service and the logger.
 */
package com.talriro.api.inspect.controller;

import com.talriro.api.inspect.model.Inspect;
import com.talriro.api.inspect.service.InspectService;
import com.talriro.common.base.PageBean;
import com.talriro.common.response.ErrorCode;
import com.talriro.common.response.ResponseResult;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/inspect")
public class InspectController {

    private Logger log = LoggerFactory.getLogger(InspectController.class);

    @Autowired
    private InspectService inspectService;

    @RequestMapping(value = "/add",method = RequestMethod.POST)
    public Object addInspect(@RequestBody Inspect inspect) {
        try {
            // The int from add goes back to the client as success data unchanged; the controller
            // does not check its value.
            int insertId = inspectService.add(inspect);
            return ResponseResult.success(insertId);
        }catch (Exception e){
            // The message that is logged here is also echoed to the caller inside the error
            // response.
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/update",method = RequestMethod.POST)
    public Object update(@RequestBody Inspect inspect) {
        try {
            // A result of 0 is still wrapped as success, since only an exception leads to the
            // error branch.
            int insertId = inspectService.update(inspect);
            return ResponseResult.success(insertId);
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/del",method = RequestMethod.POST)
    public Object del(@RequestParam("id") int id) {
        try {
            // The id arrives as a request parameter, not a JSON body, and the service's int result
            // is returned as is.
            int insertId = inspectService.del(id);
            return ResponseResult.success(insertId);
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/getinfo",method = RequestMethod.POST)
    public Object getinfo(@RequestParam("id")int id) {
        try {
            // The map is returned without a null check, so whatever the service gives back becomes
            // the success payload.
            Map<String, Object> inspect = inspectService.getinfo(id);
            return ResponseResult.success(inspect);
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/getlist",method = RequestMethod.POST)
    public PageBean<Map<String, Object>> getList(@RequestParam(value = "page") int page, @RequestParam(value = "pagesize") int pagesize,
                                       @RequestParam(value = "type",required = false) Integer type,
                                       @RequestParam(value = "name",required = false) String name){
        try {
            // A missing type becomes 0, so the service never receives null for it, e.g. page=1,
            // pagesize=10 with no type calls getList(1, 10, 0, name); name stays null when absent.
            type = type == null ? 0 : type;
            PageBean<Map<String, Object>> pageBean = inspectService.getList(page, pagesize,type,name);
            return pageBean;
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            // On failure this endpoint still answers with a PageBean, holding null data and
            // EXCEPTION_SYS, so callers get the same response shape either way.
            return new PageBean<Map<String, Object>>(null, ErrorCode.EXCEPTION_SYS);
        }
    }


}
