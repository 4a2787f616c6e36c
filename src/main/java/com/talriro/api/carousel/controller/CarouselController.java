/*
 * Serves create, update, soft-delete, single-read and paged-list operations for carousel entries
 * as POST endpoints under /carousel, each passing its input to CarouselService. Every handler
 * catches any Exception thrown below it, logs the localized message and returns an error result
 * instead of letting the exception reach the HTTP layer. Validation failures in the service
 * therefore reach the client as sysError responses. The list endpoint answers with a PageBean
 * rather than a ResponseResult, so its success and error shapes differ from the others.
 */
package com.talriro.api.carousel.controller;

import com.talriro.api.carousel.model.Carousel;
import com.talriro.api.carousel.service.CarouselService;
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
@RequestMapping(value = "/carousel")
public class CarouselController {
    /**
     * Used only to record exception messages just before they are turned into error responses.
     */
    private Logger log = LoggerFactory.getLogger(CarouselController.class);
    
    
    @Autowired
    private CarouselService carouselService;
    
    /**
     * Returns the service's int result wrapped in success; that value is the mapper's insert
     * return, not necessarily a generated id.
     */
    @RequestMapping(value = "/add",method = RequestMethod.POST)
    public Object addCarousel(@RequestBody Carousel carousel) {
        try {
            int insertId = carouselService.add(carousel);
            return ResponseResult.success(insertId);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }
    
    /**
     * Treats the body as a full replacement: it needs a nonzero id, a non-blank title and a
     * non-blank img, or the service rejects it.
     */
    @RequestMapping(value = "/update",method = RequestMethod.POST)
    public Object update(@RequestBody Carousel carousel) {
        try {
            int insertId = carouselService.update(carousel);
            return ResponseResult.success(insertId);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }
    
    
    /**
     * The id arrives as a request parameter, not a JSON body; the service marks the row rather
     * than removing it.
     */
    @RequestMapping(value = "/del",method = RequestMethod.POST)
    public Object del(@RequestParam("id") int id) {
        try {
            int insertId = carouselService.del(id);
            return ResponseResult.success(insertId);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }
    
    
    /**
     * An id of 0 or one with no stored row ends in a sysError response, not an empty success.
     */
    @RequestMapping(value = "/getinfo",method = RequestMethod.POST)
    public Object getinfo(@RequestParam("id") int id) {
        try {
            Carousel carousel = carouselService.getinfo(id);
            return ResponseResult.success(carousel);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }
    
    
    /**
     * Non-positive page or pagesize values are replaced by the service with 1 and 10; the type
     * filter is fixed at 0 here.
     */
    @RequestMapping(value = "/getlist",method = RequestMethod.POST)
    public PageBean<Map<String,Object>> getList(@RequestParam("page") int page,@RequestParam("pagesize") int pagesize) {
        try {
            List<Map<String,Object>> list = carouselService.getList(page,pagesize,0);
            return new PageBean<>(list);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            // On failure the list is null alongside the error code, so callers must check the code
            // before reading the list.
            return new PageBean<>(null,ErrorCode.EXCEPTION_SYS);
        }
    }
    
    
}
