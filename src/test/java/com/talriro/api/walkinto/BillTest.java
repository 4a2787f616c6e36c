/*
 * Inserts three bills for one patient straight through BillMapper, dated now, 40 days back and 400
 * days back. It then checks how getbill counts them for each time value and how it pages the list
 * when no time is given.
 */
package com.talriro.api.walkinto;

import com.alibaba.fastjson.JSONObject;
import com.talriro.ApiTest;
import com.talriro.api.walkinto.mapper.BillMapper;
import com.talriro.api.walkinto.model.Bill;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.jupiter.api.Assertions.assertEquals;

public class BillTest extends ApiTest {

    @Autowired
    private BillMapper billMapper;

    @Test
    public void billsByDayMonthYear() throws Exception {
        JSONObject p = newPatient();
        Object u = p.get("userId"), t = p.get("token");
        // bills of now, 40 days ago and 400 days ago
        for (int days : new int[]{0, 40, 400}) {
            Calendar c = Calendar.getInstance();
            // Shifts the calendar back by days. The ctime below is formatted from this shifted
            // moment.
            c.add(Calendar.DATE, -days);
            Bill b = new Bill();
            // Each bill is 10 with type 1 and belongs to the new patient, so only these three
            // bills are counted.
            b.uid = p.getIntValue("userId");
            b.money = 10D;
            b.name = "体检";
            b.type = 1;
            b.ctime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
            billMapper.insert(b);
        }
        // time 1 counts only the bill dated now.
        assertEquals(1, call("/walkinto/getbill", "page", 1, "pagesize", 10, "userId", u, "token", t, "time", 1).getIntValue("totalRecords"));
        // 40 days ago can still be this year, never this month
        int year = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) > 40 ? 2 : 1;
        // time 2 counts only the bill dated now, never the one from 40 days back.
        assertEquals(1, call("/walkinto/getbill", "page", 1, "pagesize", 10, "userId", u, "token", t, "time", 2).getIntValue("totalRecords"));
        assertEquals(year, call("/walkinto/getbill", "page", 1, "pagesize", 10, "userId", u, "token", t, "time", 3).getIntValue("totalRecords"));
        // Without time all three bills count. At pagesize 2 that makes two pages, with one row on
        // page 2.
        JSONObject all = call("/walkinto/getbill", "page", 2, "pagesize", 2, "userId", u, "token", t);
        assertEquals(3, all.getIntValue("totalRecords"));
        assertEquals(2, all.getIntValue("totalPages"));
        assertEquals(1, all.getJSONArray("data").size());
    }
}
