/*
 * Serves two POST endpoints under /appReserve that pass their input to AppReserveService. Each
 * wraps the service result with ResponseResult.success. On any exception, each logs the message
 * and returns ResponseResult.sysError with that message, so errors reach the client as a normal
 * response, not a thrown error.
 */
package com.talriro.api.app.controller;

import com.talriro.api.app.service.AppReserveService;
import com.talriro.api.app.vo.ReservePresentInfo;
import com.talriro.common.response.ResponseResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/appReserve")
public class AppReserveController {
    private Logger log = LoggerFactory.getLogger(AppReserveController.class);

    @Autowired
    private AppReserveService appReserveService;


    @RequestMapping(value = "/getReservePresent", method = RequestMethod.POST)
    public Object getReservePresent(Integer id) {
        try {
            ReservePresentInfo present = appReserveService.getReservePresent(id);
            return ResponseResult.success(present);
        } catch (Exception e) {
            // The prefix names the endpoint in the log. Only the message is logged.
            log.error("getReservePresent:" + e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/updateReservePresent", method = RequestMethod.POST)
    public Object updateReservePresent(ReservePresentInfo info) {
        try {
            int resultInt = appReserveService.updateReservePresent(info);
            return ResponseResult.success(resultInt);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }
}
