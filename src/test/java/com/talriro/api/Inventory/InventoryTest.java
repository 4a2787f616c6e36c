/*
 * Checks the inpatient fee query against the HIS view. One test writes fee rows straight into the
 * view's table through JdbcTemplate and reads them back through the controller. The other points
 * the service's private URL field at an unreachable port to see how a failed connection is
 * answered.
 */
package com.talriro.api.Inventory;

import com.alibaba.fastjson.JSONArray;
import com.talriro.ApiTest;
import com.talriro.api.Inventory.service.InventoryService;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.util.ReflectionTestUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertEquals;

public class InventoryTest extends ApiTest {

    @Autowired
    JdbcTemplate jdbc;

    @Autowired
    InventoryService inventoryService;

    /** Fees of a new stay in the HIS view (database his_view of stubs/his_view.sql), yesterday's and today's, from today on. */
    @Test
    public void inHosFeeDetails() throws Exception {
        // The nanoTime suffix keeps this stay number unique, so rows left in the view by earlier
        // runs never join the result.
        String hosNum = "ZY" + System.nanoTime();
        jdbc.update("insert into his_view.view_MOP_InHosFeeDetailQuery (RCPTNO, INHOSNUM, PATIENTID, TrDateTime) values"
                + " (?, ?, '100001', CURDATE() - INTERVAL 1 DAY + INTERVAL 8 HOUR), (?, ?, '100002', CURDATE() + INTERVAL 9 HOUR)",
                hosNum + "a", hosNum, hosNum + "b", hosNum);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // With startTime set to today, the row at yesterday 08:00 falls before the start and the
        // row at today 09:00 falls after it, so exactly one fee is expected: patient 100002.
        JSONArray fees = call("/Inventory/InHosFeeDetailQuery", "hosNum", hosNum, "startTime", today).getJSONArray("data");
        assertEquals(1, fees.size());
        assertEquals("100002", fees.getJSONObject(0).getString("PATIENTID"));
    }

    /** The HIS view out of reach: the answer is a failure, not an empty list of fees. */
    @Test
    public void hisViewDown() throws Exception {
        Object url = ReflectionTestUtils.getField(inventoryService, "URL");
        ReflectionTestUtils.setField(inventoryService, "URL", "jdbc:mariadb://localhost:1/his_view");
        try {
            assertEquals(120001, call("/Inventory/InHosFeeDetailQuery", "hosNum", "ZY0001", "startTime", "2026-01-01").getIntValue("code"));
        } finally {
            // The field is put back in finally because the Spring context, and with it this
            // service instance, is shared with the other tests.
            ReflectionTestUtils.setField(inventoryService, "URL", url);
        }
    }
}
