/*
 * Drives the guide admin endpoints through a full life cycle of building, floor and label records,
 * then checks the public guide tree built from them. Every name starts from one nanoTime stamp, so
 * the name filters only match this run's rows. Each id is read back from a list endpoint after its
 * add. Later steps depend on those ids, so the calls must run in this order. The test ends by
 * deleting what it created, leaving the name filter empty.
 */
package com.talriro.api.guide;

import com.alibaba.fastjson.JSONObject;
import com.talriro.api.admin.CmsTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class GuideTest extends CmsTest {

    /**
     * Returns the id of the first row in the data array of a list response. It expects the filter
     * to match at least one row: on an empty array getJSONObject(0) throws instead of failing an
     * assertion.
     */
    private int first(String url, Object... params) throws Exception {
        return call(url, params).getJSONArray("data").getJSONObject(0).getIntValue("id");
    }

    @Test
    public void guide() throws Exception {
        String n = "g" + System.nanoTime();
        assertEquals(200, call("/guide/building/add", "name", n).getIntValue("code"));
        // A second add with the same name is refused with a message, so building names are
        // expected to be unique.
        assertEquals("该楼号已存在", call("/guide/building/add", "name", n).getString("message"));
        int bid = first("/guide/building/getlist", "page", 1, "pagesize", 10, "name", n);
        assertEquals(200, call("/guide/building/update", "id", bid, "name", n + "b").getIntValue("code"));

        assertEquals(200, call("/guide/floor/add", "name", n, "bid", bid).getIntValue("code"));
        int fid = first("/guide/floor/getlist", "page", 1, "pagesize", 10, "bid", bid);
        // A bid of 0 drops the building filter, so the floor is found by its name alone and must
        // be the same row.
        assertEquals(fid, first("/guide/floor/getlist", "page", 1, "pagesize", 10, "bid", 0, "name", n));
        assertEquals(200, call("/guide/floor/update", "id", fid, "name", n + "f", "bid", bid).getIntValue("code"));

        assertEquals(200, json("/guide/label/add", "name", n, "fid", fid, "info", "挂号收费").getIntValue("code"));
        int lid = first("/guide/label/getlist", "page", 1, "pagesize", 10, "fid", fid);
        assertEquals(200, json("/guide/label/update", "id", lid, "name", n + "l", "fid", fid, "info", "药房").getIntValue("code"));
        // getinfo returns the label's own fields plus fname, the name of its floor, which by now
        // is the renamed n + "f".
        JSONObject info = call("/guide/label/getinfo", "id", lid).getJSONObject("data");
        assertEquals("药房", info.getString("info"));
        assertEquals(n + "f", info.getString("fname"));

        // public guide: building > floors > labels
        JSONObject b = find(call("/walkinto/getguide").getJSONArray("data"), "id", bid);
        JSONObject f = b.getJSONArray("floor").getJSONObject(0);
        assertEquals(n + "f", f.getString("name"));
        assertEquals(n + "l", f.getJSONArray("label").getJSONObject(0).getString("name"));

        // the floor moves to another building, the label to another floor
        call("/guide/building/add", "name", n + "2");
        int bid2 = first("/guide/building/getlist", "page", 1, "pagesize", 10, "name", n + "2");
        call("/guide/floor/add", "name", n + "g", "bid", bid2);
        int fid2 = first("/guide/floor/getlist", "page", 1, "pagesize", 10, "bid", bid2);
        assertEquals(200, call("/guide/floor/update", "id", fid, "name", n + "f", "bid", bid2).getIntValue("code"));
        // After fid moves to bid2, that building counts two floors: its own n + "g" and the moved
        // one.
        assertEquals(2, call("/guide/floor/getlist", "page", 1, "pagesize", 10, "bid", bid2).getIntValue("totalRecords"));
        assertEquals(200, json("/guide/label/update", "id", lid, "name", n + "l", "fid", fid2, "info", "药房").getIntValue("code"));
        // fname follows the label's fid, so after the move it is the name of fid2.
        assertEquals(n + "g", call("/guide/label/getinfo", "id", lid).getJSONObject("data").getString("fname"));

        assertEquals(200, call("/guide/label/del", "id", lid).getIntValue("code"));
        assertEquals(0, call("/guide/label/getlist", "page", 1, "pagesize", 10, "fid", fid2).getIntValue("totalRecords"));
        assertEquals(200, call("/guide/floor/del", "id", fid).getIntValue("code"));
        assertEquals(200, call("/guide/building/del", "id", bid).getIntValue("code"));
        // fid2 is never deleted on its own, yet deleting bid2 is still expected to return 200.
        assertEquals(200, call("/guide/building/del", "id", bid2).getIntValue("code"));
        assertEquals(0, call("/guide/building/getlist", "page", 1, "pagesize", 10, "name", n).getIntValue("totalRecords"));
    }
}
