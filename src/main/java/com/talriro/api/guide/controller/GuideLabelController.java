/*
 * REST endpoints under /guide/label for room labels: add and update read a GuideLabel from the
 * JSON request body, while delete, detail and list take form parameters. Each handler calls
 * GuideLabelService and wraps the result in ResponseResult.success, or in a PageBean for the list.
 * Service exceptions are logged by localized message and answered with ResponseResult.sysError, or
 * with a PageBean holding a null list and ErrorCode.EXCEPTION_SYS.
 */
package com.talriro.api.guide.controller;

import com.talriro.api.guide.model.GuideLabel;
import com.talriro.api.guide.service.GuideLabelService;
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

/**
 * 房间标签设置
 *
 */
@RestController
@RequestMapping("/guide/label")
public class GuideLabelController {

    private Logger log = LoggerFactory.getLogger(GuideLabelController.class);

    @Autowired
    private GuideLabelService labelService;

    /**
     * 添加
     *
     * @param guideLabel
     * @return
     */
    @RequestMapping(value = "/add", method = RequestMethod.POST)
    public Object addLabel(@RequestBody GuideLabel guideLabel) {

        // The GuideLabel is bound from the request body by Spring's message conversion, so a
        // malformed body fails before this try block and is not turned into sysError here.
        try {
            int insertId = labelService.add(guideLabel);
            return ResponseResult.success(insertId);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /**
     * 编辑
     *
     * @param guideLabel
     * @return
     */
    @RequestMapping(value = "/update", method = RequestMethod.POST)
    public Object update(@RequestBody GuideLabel guideLabel) {
        try {
            // The whole GuideLabel is handed to update; which of its fields pick the row and which
            // change it is decided by the service.
            int insertId = labelService.update(guideLabel);
            return ResponseResult.success(insertId);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /**
     * 删除
     *
     * @param id
     * @return
     */
    @RequestMapping(value = "/del", method = RequestMethod.POST)
    public Object del(@RequestParam("id") int id) {
        try {
            int insertId = labelService.del(id);
            return ResponseResult.success(insertId);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /**
     * 详情
     *
     * @param id
     * @return
     */
    @RequestMapping(value = "/getinfo", method = RequestMethod.POST)
    public Object getinfo(@RequestParam("id") int id) {
        try {
            // The detail map from the service is returned unchanged inside the success wrapper.
            Map<String, Object> map = labelService.getinfo(id);
            return ResponseResult.success(map);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /**
     * 列表
     */
    @RequestMapping(value = "/getlist", method = RequestMethod.POST)
    public PageBean<Map<String, Object>> getList(
            @RequestParam("page") int page, @RequestParam("pagesize") int pagesize,
            @RequestParam("fid") int fid, @RequestParam(value = "name", required = false) String name) {
        // Unlike the floor list, fid is a required int here, so a list request without fid is
        // rejected by Spring; name stays optional and may reach the service as null.
        try {
            List<Map<String, Object>> list = labelService.getList(page, pagesize, fid, name);
            return new PageBean<>(list);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return new PageBean<>(null, ErrorCode.EXCEPTION_SYS);
        }
    }

}
