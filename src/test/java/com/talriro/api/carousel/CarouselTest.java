/*
 * Runs one carousel entry through add, list, update, info and delete using the JSON and form
 * helpers. A nanoTime title tells this run's row apart.
 */
package com.talriro.api.carousel;

import com.alibaba.fastjson.JSONArray;
import com.talriro.api.admin.CmsTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class CarouselTest extends CmsTest {

    @Test
    public void carousel() throws Exception {
        String title = "c" + System.nanoTime();
        // An add without img is refused with the missing-picture message.
        assertEquals("请填加轮播图", json("/carousel/add", "title", title, "type", 1).getString("message"));
        assertEquals(200, json("/carousel/add", "title", title, "img", "/fileupload/1", "type", 2).getIntValue("code"));
        // With pagesize 1, the first page holds only the newest entry, which must be the one just
        // added.
        JSONArray rows = call("/carousel/getlist", "page", 1, "pagesize", 1).getJSONArray("data");
        assertEquals(title, rows.getJSONObject(0).getString("title"));
        int id = rows.getJSONObject(0).getIntValue("id");

        assertEquals(200, json("/carousel/update", "id", id, "title", title + "x", "img", "/fileupload/2", "type", 2).getIntValue("code"));
        assertEquals(title + "x", call("/carousel/getinfo", "id", id).getJSONObject("data").getString("title"));
        assertEquals(200, call("/carousel/del", "id", id).getIntValue("code"));
        // A pagesize of 1000 makes the check cover the whole list rather than just the first page.
        assertNull(find(call("/carousel/getlist", "page", 1, "pagesize", 1000).getJSONArray("data"), "id", id));
    }
}
