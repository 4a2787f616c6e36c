/*
 * Covers inspection types and packages. A type is added, renamed and found in the public gettjfl
 * list. Three packages are then added under it, paged, filtered, updated, read back through CMS
 * and public walkinto endpoints, and deleted along with the type. All names share one nanoTime
 * stamp n, so the filters only see this run's rows.
 */
package com.talriro.api.inspect;

import com.alibaba.fastjson.JSONObject;
import com.talriro.api.admin.CmsTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class InspectTest extends CmsTest {

    @Test
    public void inspect() throws Exception {
        String n = "i" + System.nanoTime();
        assertEquals(200, call("/inspect/type/add", "name", n).getIntValue("code"));
        int tid = call("/inspect/type/getlist", "page", 1, "pagesize", 10, "name", n).getJSONArray("data").getJSONObject(0).getIntValue("id");
        assertEquals(200, call("/inspect/type/update", "id", tid, "name", n + "t").getIntValue("code"));
        assertNotNull(find(call("/walkinto/gettjfl").getJSONArray("data"), "name", n + "t"));

        // Price is required. This add is refused before any package exists, so the later count
        // stays at 3.
        assertEquals("请填写套餐价格", json("/inspect/add", "name", n, "tid", tid).getString("message"));
        for (int i = 0; i < 3; i++) {
            // Adds packages n0, n1 and n2 priced 100, 101 and 102 under the new type.
            assertEquals(200, json("/inspect/add", "name", n + i, "price", 100 + i, "tid", tid, "meaning", "意义").getIntValue("code"));
        }
        // the list pages itself and counts every row of the filter
        JSONObject page = call("/inspect/getlist", "page", 2, "pagesize", 2, "type", tid);
        // Worked example: 3 rows at pagesize 2 give totalPages 2, and page 2 holds one row.
        assertEquals(3, page.getIntValue("totalRecords"));
        assertEquals(2, page.getIntValue("totalPages"));
        assertEquals(1, page.getJSONArray("data").size());
        // The name filter n counts all three rows, named n0 to n2, so it matches part of a name.
        assertEquals(3, call("/inspect/getlist", "page", 1, "pagesize", 10, "name", n).getIntValue("totalRecords"));
        // A type of 0 drops the type filter, leaving only the name n + "1".
        int id = call("/inspect/getlist", "page", 1, "pagesize", 10, "type", 0, "name", n + "1").getJSONArray("data").getJSONObject(0).getIntValue("id");

        assertEquals(200, json("/inspect/update", "id", id, "name", n + "1", "price", 300, "tid", tid, "matter", "空腹").getIntValue("code"));
        JSONObject info = call("/inspect/getinfo", "id", id).getJSONObject("data");
        assertEquals("空腹", info.getString("matter"));
        assertEquals(n + "t", info.getString("tname"));
        assertNotNull(find(call("/walkinto/inspecthome").getJSONObject("data").getJSONArray("tijian"), "id", id));
        // The price set to 300 comes back from the public package detail and is read as a double.
        assertEquals(300.0, call("/walkinto/gettjinfo", "id", id).getJSONObject("data").getDoubleValue("price"));

        assertEquals(200, call("/inspect/del", "id", id).getIntValue("code"));
        // Deleting one package leaves two of the three under the type.
        assertEquals(2, call("/inspect/getlist", "page", 1, "pagesize", 10, "type", tid).getIntValue("totalRecords"));
        // The type is deleted while packages n0 and n2 still point to it, and the call is still
        // expected to return 200.
        assertEquals(200, call("/inspect/type/del", "id", tid).getIntValue("code"));
        assertEquals(0, call("/inspect/type/getlist", "page", 1, "pagesize", 10, "name", n).getIntValue("totalRecords"));
    }
}
