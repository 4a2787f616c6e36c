/*
 * Exposes POST endpoints under /charge that bind request data, pass it to ChargeService and wrap
 * the service's answer for the client. Add and update bind a whole Charge from the JSON body,
 * while delete and lookup take a single id form parameter. Each handler catches any exception,
 * logs its message and returns an error response in its place, so a failing service call still
 * yields a reply body. The list endpoint returns a PageBean rather than a ResponseResult, so its
 * success and failure shapes differ from the other endpoints.
 */
package com.talriro.api.charge.controller;

import com.talriro.api.charge.model.Charge;
import com.talriro.api.charge.service.ChargeService;
import com.talriro.common.base.PageBean;
import com.talriro.common.response.ErrorCode;
import com.talriro.common.response.ResponseResult;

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

@RestController
@RequestMapping(value = "/charge")
public class ChargeController {
    private Logger log = LoggerFactory.getLogger(ChargeController.class);
    
    
    @Autowired
    private ChargeService chargeService;
    
    @RequestMapping(value = "/add",method = RequestMethod.POST)
    public Object addCharge(@RequestBody Charge charge) {
        try {
            // The int from the service goes to the client unchanged; the controller does not
            // inspect it.
            int insertId = chargeService.add(charge);
            return ResponseResult.success(insertId);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            // The same localized message is logged and sent back through sysError, so the client
            // sees the text that appears in the log.
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }
    
    
    @RequestMapping(value = "/update",method = RequestMethod.POST)
    public Object update(@RequestBody Charge charge) {
        try {
            int insertId = chargeService.update(charge);
            return ResponseResult.success(insertId);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }
    
    
    @RequestMapping(value = "/del",method = RequestMethod.POST)
    public Object del(@RequestParam("id") int id) {
        try {
            int insertId = chargeService.del(id);
            return ResponseResult.success(insertId);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }
    
    /**
     * Returns the record as a map of column name to value rather than a Charge object.
     */
    @RequestMapping(value = "/getinfo",method = RequestMethod.POST)
    public Object getinfo(@RequestParam("id") int id) {
        try {
            Map<String,Object> charge = chargeService.getinfo(id);
            return ResponseResult.success(charge);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }
    
    
    @RequestMapping(value = "/getlist",method = RequestMethod.POST)
    public PageBean<Map<String,Object>> getList(@RequestParam("page") int page,@RequestParam("pagesize") int pagesize,@RequestParam(value = "type" , required = false) Integer type,@RequestParam(value = "name" , required = false) String name) {
        try {
            // A missing type becomes 0 before the call, so the service always receives a non-null
            // filter; for example, a request with only page and pagesize queries with type 0.
            type = type==null?0:type;
            List<Map<String,Object>> list = chargeService.getList(page,pagesize,type,name);
            return new PageBean<>(list);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            // On failure the page carries a null list together with EXCEPTION_SYS where the rows
            // would be.
            return new PageBean<>(null,ErrorCode.EXCEPTION_SYS);
        }
    }
    
}
