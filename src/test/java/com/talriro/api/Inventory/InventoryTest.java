package com.talriro.api.Inventory;

import com.alibaba.fastjson.JSONArray;
import com.talriro.ApiTest;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertEquals;

public class InventoryTest extends ApiTest {

    @Autowired
    JdbcTemplate jdbc;

    /** Fees of a new stay in the HIS view (database his_view of stubs/his_view.sql), yesterday's and today's, from today on. */
    @Test
    public void inHosFeeDetails() throws Exception {
        String hosNum = "ZY" + System.nanoTime();
        jdbc.update("insert into his_view.view_MOP_InHosFeeDetailQuery (RCPTNO, INHOSNUM, PATIENTID, TrDateTime) values"
                + " (?, ?, '100001', CURDATE() - INTERVAL 1 DAY + INTERVAL 8 HOUR), (?, ?, '100002', CURDATE() + INTERVAL 9 HOUR)",
                hosNum + "a", hosNum, hosNum + "b", hosNum);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONArray fees = call("/Inventory/InHosFeeDetailQuery", "hosNum", hosNum, "startTime", today).getJSONArray("data");
        assertEquals(1, fees.size());
        assertEquals("100002", fees.getJSONObject(0).getString("PATIENTID"));
    }
}
