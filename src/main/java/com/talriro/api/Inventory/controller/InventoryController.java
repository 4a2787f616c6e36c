/*
 * Exposes POST /Inventory/InHosFeeDetailQuery, which takes a hospitalization number and a start
 * time. It passes them to the inventory service and wraps the returned rows in a success
 * ResponseResult. Any exception is logged and returned as a system-error result rather than
 * propagated to Spring.
 */
package com.talriro.api.Inventory.controller;

import com.talriro.api.Inventory.service.InventoryService;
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
@RequestMapping("/Inventory")
public class InventoryController {
    private static final Logger log = LoggerFactory.getLogger(InventoryController.class);
    @Autowired
    private InventoryService inventoryService;

    /**
     * 住院费用明细
     */
    @RequestMapping(value = "/InHosFeeDetailQuery", method = RequestMethod.POST)
    public Object InHosFeeDetailQuery(@RequestParam("hosNum") String hosNum,
                                      @RequestParam("startTime") String startTime) {
        try {
            // Both parameters are required by @RequestParam and reach the service as raw strings,
            // unparsed.
            List<Map<String, Object>> list = inventoryService.InHosFeeDetailQuery(hosNum, startTime);
            return ResponseResult.success(list);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            return ResponseResult.sysError(e.getLocalizedMessage());
        }
    }

}
