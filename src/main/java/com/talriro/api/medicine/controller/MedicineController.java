/*
 * Exposes medicine records over HTTP POST under /medicine. Each handler passes request parameters
 * or a JSON body to the injected MedicineService and wraps the result: single results in a
 * ResponseResult, the list in a PageBean. Most handlers catch any exception, log its message and
 * return an error response rather than let it escape.
 */
package com.talriro.api.medicine.controller;

import com.talriro.WebLog;
import com.talriro.api.medicine.model.Medicine;
import com.talriro.api.medicine.service.MedicineService;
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
@RequestMapping("/medicine")
public class MedicineController {

    private Logger log = LoggerFactory.getLogger(MedicineController.class);

    @Autowired
    private MedicineService medicineService;


    /**
     * 添加药品
     */
    @RequestMapping(value = "/add", method = RequestMethod.POST)
    public Object addMedicine(@RequestBody Medicine medicine) {
        try{
            // The Medicine is bound from the JSON request body, and the service's int result is
            // sent back unchanged as the success payload.
            int insertId = medicineService.add(medicine);
            return ResponseResult.success(insertId);
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            // The exception's localized message is the error text the caller gets, and it can be
            // null if the exception carries none.
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }


    /**
     * 修改药品
     */
    @RequestMapping(value = "/update", method = RequestMethod.POST)
    public Object update(@RequestBody  Medicine medicine) {
        try{
            int insertId=medicineService.update(medicine);
            return ResponseResult.success(insertId);
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }


    /**
     * 删除药品
     */
    @RequestMapping(value = "/del", method = RequestMethod.POST)
    public Object del(@RequestParam("id") int id) {
        try{
          // id must be present and parse as an int. Otherwise Spring rejects the request before
          // this method runs, so the catch never sees that case.
          int insertId=  medicineService.del(id);
          return ResponseResult.success(insertId);
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }


    /**
     * 获取药品
     */
    @RequestMapping(value = "/getinfo", method = RequestMethod.POST)
    public Object getinfo(@RequestParam("id") int id) {
        try{
            // If the service returns null, the null is still wrapped and sent as a success.
            Map<String,Object> medicine=medicineService.getinfo(id);
            return ResponseResult.success(medicine);
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }


    /**
     * 获取药品列表
     */
    @RequestMapping(value = "/getlist", method = RequestMethod.POST)
    public PageBean<Map<String, Object>> getList(@RequestParam("page") int page,
                                                 @RequestParam("pagesize") int pagesize,
                                                 @RequestParam(value = "type", required = false) Integer type,
                                                 @RequestParam(value = "name", required = false) String name) {
        try{
            // A missing type becomes 0, so page=1&pagesize=10 alone reaches the service as
            // getList(1, 10, 0, null).
            type = type == null ? 0 : type;
            List<Map<String, Object>> list = medicineService.getList(page, pagesize, type, name);
            // On failure the PageBean instead carries no list and ErrorCode.EXCEPTION_SYS.
            return new PageBean<>(list);
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            return new PageBean<>(null,ErrorCode.EXCEPTION_SYS);
        }
    }

    @RequestMapping(value = "/getAllMZ", method = RequestMethod.POST)
    @WebLog(description="getAllMZ")
    public Object getAllMZ() {
        // There is no try block here, so a service exception leaves the method instead of becoming
        // an error response.
        List<Map<String,Object>> list=medicineService.getAllMZ();
        return ResponseResult.success(list);
    }
    /**
     * 获取所有药品（分组）
     */
    @RequestMapping(value = "/groupall", method = RequestMethod.POST)
    public Object groupAll() {
        try{
            List<Map<String,Object>> list=medicineService.groupAll();
            return ResponseResult.success(list);
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            // Failure returns the same PageBean and EXCEPTION_SYS shape as getList, not a
            // ResponseResult like the other single-result handlers.
            return new PageBean<>(null,ErrorCode.EXCEPTION_SYS);
        }
    }



}
