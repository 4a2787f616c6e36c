/*
 * Exposes POST endpoints for Information records of three kinds, told apart by a type code: 1 for
 * the jiankang routes, 2 for jiuyi and 3 for dongtai. Each add route stamps its code onto the
 * request body before calling InformationService.add. Each list route passes the same code to
 * getList. update, del and getinfo work by id and set no type. Every handler catches any
 * exception, logs its message and returns an error result instead of letting the exception
 * propagate.
 */
package com.talriro.api.information.controller;

import com.talriro.api.information.model.Information;
import com.talriro.api.information.service.InformationService;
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
@RequestMapping("/information")
public class InformationController {
    private Logger log = LoggerFactory.getLogger(InformationController.class);

    @Autowired
    private InformationService informationService;


    @RequestMapping(value = "/jiankang/add", method = RequestMethod.POST)
    public Object addJiankang(@RequestBody Information information) {
        try {
            // The type is set before the call, so any type the client sent is overridden; the
            // jiuyi and dongtai handlers do the same with 2 and 3.
            information.type = 1;

            // The int returned by add is sent back as the success payload.
            int insertId = informationService.add(information);
            return ResponseResult.success(insertId);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/jiuyi/add", method = RequestMethod.POST)
    public Object addJiuyi(@RequestBody Information information) {
        try {
            information.type = 2;

            int insertId = informationService.add(information);
            return ResponseResult.success(insertId);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/dongtai/add", method = RequestMethod.POST)
    public Object addDongtai(@RequestBody Information information) {
        try {
            information.type = 3;

            int insertId = informationService.add(information);
            return ResponseResult.success(insertId);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /**
     * The body is passed on unchanged, so its type field is whatever the client sent.
     */
    @RequestMapping(value = "/update", method = RequestMethod.POST)
    public Object update(@RequestBody Information information) {
        try {
            int insertId = informationService.update(information);
            return ResponseResult.success(insertId);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    @RequestMapping(value = "/del", method = RequestMethod.POST)
    public Object del(@RequestParam("id") int id) {
        try {
            int insertId = informationService.del(id);
            return ResponseResult.success(insertId);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /**
     * The lookup uses the id alone, with no type filter applied here.
     */
    @RequestMapping(value = "/getinfo", method = RequestMethod.POST)
    public Object getinfo(@RequestParam("id") int id) {
        try {
            Information information = informationService.getinfo(id);
            return ResponseResult.success(information);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }


    /**
     * page, pagesize and the optional title go to getList with type 1; an absent title arrives as
     * null.
     */
    @RequestMapping(value = "/getjklist", method = RequestMethod.POST)
    public PageBean<Map<String, Object>> getjiankangList(@RequestParam("page") int page,
                                                          @RequestParam("pagesize") int pagesize,
                                                          @RequestParam(value = "title", required = false) String title) {
        try {
            PageBean<Map<String, Object>> pageBean = informationService.getList(page, pagesize, title, 1);
            return pageBean;
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            // On failure, the list routes return a PageBean with no data and
            // ErrorCode.EXCEPTION_SYS rather than a ResponseResult, which keeps the declared
            // return type.
            return new PageBean<Map<String, Object>>(null, ErrorCode.EXCEPTION_SYS);
        }
    }

    @RequestMapping(value = "/getjylist", method = RequestMethod.POST)
    public PageBean<Map<String, Object>> getJiuyiList(@RequestParam("page") int page,
                                                      @RequestParam("pagesize") int pagesize,
                                                      @RequestParam(value = "title", required = false) String title) {
        try {

            // Same as the jiankang list, but with type 2.
            PageBean<Map<String, Object>> pageBean = informationService.getList(page, pagesize, title, 2);
            return pageBean;

        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return new PageBean<Map<String, Object>>(null, ErrorCode.EXCEPTION_SYS);
        }
    }

    @RequestMapping(value = "/getdtlist", method = RequestMethod.POST)
    public PageBean<Map<String, Object>> getDongtaiList(@RequestParam("page") int page,
                                                    @RequestParam("pagesize") int pagesize,
                                                    @RequestParam(value = "title", required = false) String title) {
        try {
            // Type 3, matching addDongtai.
            PageBean<Map<String, Object>> pageBean = informationService.getList(page, pagesize, title, 3);
            return pageBean;
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return new PageBean<Map<String, Object>>(null, ErrorCode.EXCEPTION_SYS);
        }
    }




}
