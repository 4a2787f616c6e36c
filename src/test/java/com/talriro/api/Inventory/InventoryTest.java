package com.talriro.api.Inventory;

import com.alibaba.fastjson.JSONArray;
import com.talriro.ApiTest;

import org.junit.jupiter.api.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertEquals;

public class InventoryTest extends ApiTest {

    /** Fees of the stay ZY0001 in the HIS view (stubs/his_view.sql) from the given day on. */
    @Test
    public void inHosFeeDetails() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONArray fees = call("/Inventory/InHosFeeDetailQuery", "hosNum", "ZY0001", "startTime", today).getJSONArray("data");
        assertEquals(2, fees.size());
        assertEquals("100001", fees.getJSONObject(0).getString("PATIENTID"));
        assertEquals(0, call("/Inventory/InHosFeeDetailQuery", "hosNum", "ZY9999", "startTime", today).getJSONArray("data").size());
    }
}
