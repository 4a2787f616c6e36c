/*
 * Exposes doctor records through POST endpoints under /medicine/doctor for adding, updating,
 * deleting, fetching one record and listing a page, each handing its request body or parameters
 * straight to the injected service. Every handler catches any exception, logs only its localized
 * message and returns an error to the caller instead of letting it propagate. Four endpoints
 * answer with a ResponseResult, while the list endpoint answers with a PageBean.
 */
package com.talriro.api.medicine.controller;

import com.talriro.api.medicine.model.MedicineDoctor;
import com.talriro.api.medicine.service.MedicineDoctorService;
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
@RequestMapping("/medicine/doctor")
public class MedicineDoctorController {
    private Logger log = LoggerFactory.getLogger(MedicineDoctorController.class);

    @Autowired
    private MedicineDoctorService doctorService;


    /**
     * 添加医生
     */
    @RequestMapping(value = "/add", method = RequestMethod.POST)
    public Object addDoctor(@RequestBody MedicineDoctor medicineDoctor) {
        // The integer the service returns is sent back unchanged as the success payload; on
        // failure the same localized message is both logged and returned as a sysError, and no
        // stack trace is logged.
        try{
            int insertId=doctorService.add(medicineDoctor);
            return ResponseResult.success(insertId);
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }


    /**
     * 修改医生
     */
    @RequestMapping(value = "/update", method = RequestMethod.POST)
    public Object update(@RequestBody MedicineDoctor doctor) {
        try{
            // insertId here holds whatever update returns, which is passed through without any
            // check.
            int insertId=doctorService.update(doctor);
            return ResponseResult.success(insertId);
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }


    /**
     * 删除医生
     */
    @RequestMapping(value = "/del", method = RequestMethod.POST)
    public Object del(@RequestParam("id") int id) {
        // The id arrives as a required request parameter rather than a JSON body, so Spring
        // rejects a call without it before this method runs.
        try{
            int insertId=doctorService.del(id);
            return ResponseResult.success(insertId);
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }


    /**
     * 获取医生信息
     */
    @RequestMapping(value = "/getinfo", method = RequestMethod.POST)
    public Object getinfo(@RequestParam("id") int id) {
        try{
            // The service's map is passed through unchanged as the success payload.
            Map<String,Object> doctor=doctorService.getinfo(id);
            return ResponseResult.success(doctor);
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }


    /**
     * 获取医生列表
     */
    @RequestMapping(value = "/getlist", method = RequestMethod.POST)
    public PageBean<Map<String, Object>> getList(@RequestParam("page") int page,
                                                 @RequestParam("pagesize") int pagesize,
                                                 @RequestParam(value = "mid", required = false) Integer mid,
                                                 @RequestParam(value = "name", required = false) String name) {
        try{
            // An absent mid is sent to the service as 0, so omitting it and passing 0 give the
            // same list; name is passed through and may be null.
            mid = mid == null ? 0 : mid;
            List<Map<String,Object>> list=doctorService.getList(page,pagesize,mid,name);
            // page and pagesize reach only the service; the PageBean is built from the returned
            // list alone.
            return new PageBean<>(list);
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            // On failure the list is null and only the EXCEPTION_SYS code is returned, so, unlike
            // the other endpoints, the exception text appears only in the log.
            return new PageBean<>(null,ErrorCode.EXCEPTION_SYS);
        }
    }


}
