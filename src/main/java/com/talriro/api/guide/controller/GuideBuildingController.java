/*
 * REST endpoints under /guide/building for adding, renaming, deleting and paging buildings. Each
 * handler forwards its request parameters to GuideBuildingService and wraps the result: single int
 * results in ResponseResult.success, the list in a PageBean. Any exception thrown by the service
 * is caught, its localized message logged, and turned into ResponseResult.sysError or a PageBean
 * carrying ErrorCode.EXCEPTION_SYS, so callers get an error body rather than a propagated
 * exception.
 */
package com.talriro.api.guide.controller;

import com.talriro.api.guide.service.GuideBuildingService;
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

/**
 * 楼栋设置
 *
 */
@RestController
@RequestMapping("/guide/building")
public class GuideBuildingController {

    private Logger log = LoggerFactory.getLogger(GuideBuildingController.class);

    @Autowired
    private GuideBuildingService buildingService;

    /**
     * 添加
     *
     * @param name
     * @return
     */
    @RequestMapping(value = "/add", method = RequestMethod.POST)
    public Object addBuilding(@RequestParam("name") String name) {

        // Only exceptions from the service are caught here; a missing name parameter is rejected
        // by Spring before this method runs.
        try {
            // The int from add goes back to the client unchanged inside the success wrapper.
            int insertId = buildingService.add(name);
            return ResponseResult.success(insertId);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

    /**
     * 编辑
     *
     * @param id
     * @param name
     * @return
     */
    @RequestMapping(value = "/update", method = RequestMethod.POST)
    public Object update(@RequestParam("id") int id, @RequestParam("name") String name) {

        try {
            // The service result is stored under the name insertId, but it is whatever update
            // returns for this id and name.
            int insertId = buildingService.update(id, name);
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
            int insertId = buildingService.del(id);
            return ResponseResult.success(insertId);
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
            @RequestParam(value = "name", required = false) String name) {
        try {

            List<Map<String, Object>> list = buildingService.getList(page, pagesize, name);
            return new PageBean<>(list);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            // On failure the page carries a null list plus the EXCEPTION_SYS code, so clients read
            // the code before the data.
            return new PageBean<>(null, ErrorCode.EXCEPTION_SYS);
        }
    }

}
