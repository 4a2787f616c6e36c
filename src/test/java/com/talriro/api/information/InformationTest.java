/*
 * Adds articles to the jiankang, jiuyi and dongtai lists, all titled from one nanoTime stamp t. It
 * then checks paging, per-list counts, update and delete through the matching get endpoints. The
 * title filter ties every count to this run's rows.
 */
package com.talriro.api.information;

import com.alibaba.fastjson.JSONObject;
import com.talriro.api.admin.CmsTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

public class InformationTest extends CmsTest {

    @Test
    public void information() throws Exception {
        String t = "i" + System.nanoTime();
        // Content is required. This add is refused, so it adds nothing to the count of three
        // checked below.
        assertEquals("请填写内容详情", json("/information/jiankang/add", "title", t, "img", "/fileupload/1").getString("message"));
        for (int i = 0; i < 3; i++) {
            json("/information/jiankang/add", "title", t + i, "img", "/fileupload/1", "content", "正文");
        }
        json("/information/jiuyi/add", "title", t, "img", "/fileupload/1", "content", "正文");
        json("/information/dongtai/add", "title", t, "img", "/fileupload/1", "content", "正文");

        // Worked example: three rows at pagesize 2 give totalPages 2, and page 2 holds the single
        // remaining row.
        JSONObject page = call("/information/getjklist", "page", 2, "pagesize", 2, "title", t);
        assertEquals(3, page.getIntValue("totalRecords"));
        assertEquals(2, page.getIntValue("totalPages"));
        assertEquals(1, page.getJSONArray("data").size());
        assertEquals(2, call("/information/getjklist", "page", 1, "pagesize", 2, "title", t).getJSONArray("data").size());
        // jiuyi and dongtai each got one row under the title t. The jiankang rows t0 to t2 do not
        // appear in these lists.
        assertEquals(1, call("/information/getjylist", "page", 1, "pagesize", 10, "title", t).getIntValue("totalRecords"));
        JSONObject dt = call("/information/getdtlist", "page", 1, "pagesize", 10, "title", t);
        assertEquals(1, dt.getIntValue("totalRecords"));
        // The dongtai row is the only one in getdtlist for this title, so its id is taken from row
        // 0.
        int id = dt.getJSONArray("data").getJSONObject(0).getIntValue("id");

        // the type stays that of the list it was added to
        assertEquals(200, json("/information/update", "id", id, "title", t + "x", "img", "/fileupload/2", "content", "新正文").getIntValue("code"));
        JSONObject info = call("/information/getinfo", "id", id).getJSONObject("data");
        assertEquals(t + "x", info.getString("title"));
        // The update sends no type, yet the row still reads type 3, the value expected for a
        // dongtai row.
        assertEquals(3, info.getIntValue("type"));

        assertEquals(200, call("/information/del", "id", id).getIntValue("code"));
        assertEquals(0, call("/information/getdtlist", "page", 1, "pagesize", 10, "title", t).getIntValue("totalRecords"));
    }
}
