/*
 * Exposes medicine types over HTTP POST under /medicine/type, passing plain request parameters
 * straight to the injected MedicineTypeService. Add, update and delete wrap the service's int
 * result in a ResponseResult, and the list call wraps its rows in a PageBean. Every handler
 * catches any exception, logs its localized message and returns an error response instead.
 */
package com.talriro.api.medicine.controller;

import com.talriro.api.medicine.service.MedicineTypeService;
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
@RequestMapping("/medicine/type")
public class MedicineTypeController {
    private Logger log = LoggerFactory.getLogger(MedicineTypeController.class);

    @Autowired
    private MedicineTypeService medicineTypeService;


    /**
     * 添加药品类型
     */
    @RequestMapping(value = "/add", method = RequestMethod.POST)
    public Object addType(@RequestParam( "name") String name) {
        try{
            // name is required but passed on unchanged, so whether blank or duplicate names are
            // accepted is up to the service.
            int insertId=medicineTypeService.add(name);
            return ResponseResult.success(insertId);
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }


    /**
     * 修改药品类型
     */
    @RequestMapping(value = "/update", method = RequestMethod.POST)
    public Object update(@RequestParam("id") int id,@RequestParam("name") String name) {
        try{
            // Both id and name must be present, or Spring rejects the request before this method
            // runs.
            int insertId=medicineTypeService.update(id,name);
            return ResponseResult.success(insertId);
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }


    /**
     * 删除药品类型
     */
    @RequestMapping(value = "/del", method = RequestMethod.POST)
    public Object del(@RequestParam("id") int id) {
        try{
            int insertId=medicineTypeService.del(id);
            return ResponseResult.success(insertId);
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }


    /**
     * 获取药品类型列表
     */
    @RequestMapping(value = "/getlist", method = RequestMethod.POST)
    public PageBean<Map<String, Object>> getList(@RequestParam("page") int page,
                                                 @RequestParam("pagesize") int pagesize,
                                                 @RequestParam(value = "name", required = false) String name) {
        try{
            // name reaches the service as null when absent. page and pagesize are required ints
            // passed without range checks, so page=0 goes through as is.
            List<Map<String,Object>> list=medicineTypeService.getList(page,pagesize,name);
            return new PageBean<>(list);
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            // On failure the caller gets a PageBean with no list and ErrorCode.EXCEPTION_SYS, not
            // a ResponseResult.
            return new PageBean<>(null,ErrorCode.EXCEPTION_SYS);
        }
    }


}
