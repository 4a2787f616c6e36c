/*
 * Covers charge types and charge items together. Items point at a type through tid; the list
 * filters by name and by type; and info joins in the type's name as tname. Types are created first
 * so items can refer to them, and the first type is deleted only after its items are moved or
 * removed.
 */
package com.talriro.api.charge;

import com.alibaba.fastjson.JSONObject;
import com.talriro.api.admin.CmsTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class ChargeTest extends CmsTest {

    /**
     * Looks up a type's id by its exact name, because the add answer gives no id.
     */
    private int typeId(String name) throws Exception {
        return find(call("/charge/type/getlist", "page", 1, "pagesize", 10, "name", name).getJSONArray("data"), "name", name).getIntValue("id");
    }

    @Test
    public void charge() throws Exception {
        String n = "c" + System.nanoTime();
        assertEquals(200, call("/charge/type/add", "name", n).getIntValue("code"));
        assertEquals("该分类已存在", call("/charge/type/add", "name", n).getString("message"));
        call("/charge/type/add", "name", n + "t");
        int tid = typeId(n), tid2 = typeId(n + "t");
        // A newly added type also shows in the /walkinto/getxmfl list.
        assertNotNull(find(call("/walkinto/getxmfl").getJSONArray("data"), "id", tid));

        assertEquals("请填写项目价格", json("/charge/add", "name", n, "tid", tid).getString("message"));
        assertEquals(200, json("/charge/add", "name", n + "a", "price", 12.5, "tid", tid, "explain", "说明").getIntValue("code"));
        json("/charge/add", "name", n + "b", "price", 3, "tid", tid);
        // Items a and b go under tid and c goes under tid2; the counts below rely on this split.
        json("/charge/add", "name", n + "c", "price", 3, "tid", tid2);
        assertEquals("该项目已存在", json("/charge/add", "name", n + "b", "price", 3, "tid", tid).getString("message"));

        // no type is every type; no name is no filter
        assertEquals(3, call("/charge/getlist", "page", 1, "pagesize", 10, "name", n).getIntValue("totalRecords"));
        // Filtering by name n matched all three items, n+a, n+b and n+c, so the name filter is not
        // an exact match. Filtering by tid alone counts only a and b.
        JSONObject own = call("/charge/getlist", "page", 1, "pagesize", 10, "type", tid);
        assertEquals(2, own.getIntValue("totalRecords"));
        int id = find(own.getJSONArray("data"), "name", n + "a").getIntValue("id");

        JSONObject info = call("/charge/getinfo", "id", id).getJSONObject("data");
        assertEquals(n, info.getString("tname"));
        assertEquals("说明", info.getString("explain"));
        // The update moves a to tid2 at price 20, so tname follows it. Once a is deleted, tid2
        // holds only c, hence a count of 1.
        assertEquals(200, json("/charge/update", "id", id, "name", n + "a", "price", 20, "tid", tid2).getIntValue("code"));
        info = call("/charge/getinfo", "id", id).getJSONObject("data");
        assertEquals(20.0, info.getDoubleValue("price"));
        assertEquals(n + "t", info.getString("tname"));
        assertEquals(200, call("/charge/del", "id", id).getIntValue("code"));
        assertEquals(1, call("/charge/getlist", "page", 1, "pagesize", 10, "type", tid2).getIntValue("totalRecords"));

        // Renaming a type keeps its id.
        assertEquals(200, call("/charge/type/update", "id", tid, "name", n + "x").getIntValue("code"));
        assertEquals(tid, typeId(n + "x"));
        assertEquals(200, call("/charge/type/del", "id", tid).getIntValue("code"));
        assertEquals(0, call("/charge/type/getlist", "page", 1, "pagesize", 10, "name", n + "x").getIntValue("totalRecords"));
    }
}
