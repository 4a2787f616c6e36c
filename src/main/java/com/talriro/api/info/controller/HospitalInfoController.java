/*
 * Serves two POST endpoints under /hospital/info that call HospitalInfoService, turning any thrown
 * Exception into a logged ResponseResult.sysError instead of propagating it.
 */
package com.talriro.api.info.controller;

import com.talriro.api.info.model.HospitalInfo;
import com.talriro.api.info.service.HospitalInfoService;
import com.talriro.common.response.ResponseResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/hospital/info")
public class HospitalInfoController {

    private Logger log = LoggerFactory.getLogger(HospitalInfoController.class);
    @Autowired
    private HospitalInfoService hospitalInfoService;

    /**
     * Despite the path, the request body goes to the service's add method, and its return value
     * becomes the success payload.
     */
    @RequestMapping(value = "/update", method = RequestMethod.POST)
    public Object update(@RequestBody HospitalInfo hospitalInfo) {

        try {
            HospitalInfo hi = hospitalInfoService.add(hospitalInfo);
            return ResponseResult.success(hi);
        } catch (Exception e) {
            // Only the message is logged, not the stack trace, and the same text is returned to
            // the caller.
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /**
     * Takes no body or parameters yet is mapped to POST only, so Spring rejects GET requests here.
     */
    @RequestMapping(value = "/getinfo", method = RequestMethod.POST)
    public Object getinfo() {

        try {
            HospitalInfo hi = hospitalInfoService.getinfo();
            return ResponseResult.success(hi);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }
}
