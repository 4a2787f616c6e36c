/*
 * Covers department types, departments and doctors in the CMS and their public walkinto views.
 * Each level is added, renamed or updated, and found through its list, getinfo and public
 * endpoints. The records are then deleted from doctor up to type. Names share one nanoTime stamp
 * n: the type ends as n + "t", the department is n and the doctor is n + "d". The name filters and
 * the search at the end depend on this.
 */
package com.talriro.api.medicine;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talriro.api.admin.CmsTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class MedicineTest extends CmsTest {

    @Test
    public void departmentsAndDoctors() throws Exception {
        String n = "m" + System.nanoTime();
        assertEquals(200, call("/medicine/type/add", "name", n).getIntValue("code"));
        // The type's id is read back by filtering the list by its name.
        int tid = call("/medicine/type/getlist", "page", 1, "pagesize", 10, "name", n).getJSONArray("data").getJSONObject(0).getIntValue("id");
        assertEquals(200, call("/medicine/type/update", "id", tid, "name", n + "t").getIntValue("code"));
        assertNotNull(find(call("/walkinto/getksfl").getJSONArray("data"), "name", n + "t"));

        // A cover image is required, so a department without img is refused.
        assertEquals("请添加封面图", json("/medicine/add", "name", n, "tid", tid).getString("message"));
        assertEquals(200, json("/medicine/add", "name", n, "img", "/fileupload/1", "tid", tid, "address", "1楼").getIntValue("code"));
        // The type filter finds exactly one department, the one just added, because the type is
        // new.
        JSONArray ks = call("/medicine/getlist", "page", 1, "pagesize", 10, "type", tid).getJSONArray("data");
        assertEquals(1, ks.size());
        int mid = ks.getJSONObject(0).getIntValue("id");
        // Only img and address change; the name stays n, which later lookups by name rely on.
        assertEquals(200, json("/medicine/update", "id", mid, "name", n, "img", "/fileupload/2", "tid", tid, "address", "2楼").getIntValue("code"));
        JSONObject info = call("/medicine/getinfo", "id", mid).getJSONObject("data");
        assertEquals("2楼", info.getString("address"));
        // getinfo adds tname, the name of the department's type, now the renamed n + "t".
        assertEquals(n + "t", info.getString("tname"));
        assertNotNull(find(call("/medicine/getAllMZ").getJSONArray("data"), "id", mid));
        // groupall lists departments under their type. Under tid the first entry is this
        // department, the only one there.
        JSONObject group = find(call("/medicine/groupall").getJSONArray("data"), "id", tid);
        assertEquals(n, group.getJSONArray("list").getJSONObject(0).getString("name"));

        // A doctor needs a department, so an add without mid is refused.
        assertEquals("请选择科室", json("/medicine/doctor/add", "name", n + "d", "img", "/fileupload/3").getString("message"));
        assertEquals(200, json("/medicine/doctor/add", "name", n + "d", "img", "/fileupload/3", "mid", mid).getIntValue("code"));
        // mid 0 is every department
        JSONArray ys = call("/medicine/doctor/getlist", "page", 1, "pagesize", 10, "mid", 0, "name", n + "d").getJSONArray("data");
        assertEquals(1, ys.size());
        int did = ys.getJSONObject(0).getIntValue("id");
        // The mid filter alone also finds the single doctor.
        assertEquals(1, call("/medicine/doctor/getlist", "page", 1, "pagesize", 10, "mid", mid).getJSONArray("data").size());
        assertEquals(200, json("/medicine/doctor/update", "id", did, "name", n + "d", "img", "/fileupload/3", "mid", mid, "label", "主任医师").getIntValue("code"));
        JSONObject doctor = call("/medicine/doctor/getinfo", "id", did).getJSONObject("data");
        assertEquals("主任医师", doctor.getString("label"));
        // getinfo adds mname, the name of the doctor's department, which is n.
        assertEquals(n, doctor.getString("mname"));

        // public pages: search and department detail
        JSONObject found = call("/walkinto/selysks", "name", n).getJSONObject("data");
        assertEquals(1, found.getJSONArray("ys").size());
        assertEquals(1, found.getJSONArray("ks").size());
        // The department's public detail lists the doctor under ys.
        assertEquals(did, call("/walkinto/getksinfo", "id", mid).getJSONObject("data").getJSONArray("ys").getJSONObject(0).getIntValue("id"));

        assertEquals(200, call("/medicine/doctor/del", "id", did).getIntValue("code"));
        assertEquals(0, call("/medicine/doctor/getlist", "page", 1, "pagesize", 10, "mid", mid).getJSONArray("data").size());
        assertEquals(200, call("/medicine/del", "id", mid).getIntValue("code"));
        assertEquals(0, call("/medicine/getlist", "page", 1, "pagesize", 10, "type", tid).getJSONArray("data").size());
        assertEquals(200, call("/medicine/type/del", "id", tid).getIntValue("code"));
        // After the type is deleted, getksfl no longer has an entry with its id. At the start the
        // type was found there by name.
        assertNull(find(call("/walkinto/getksfl").getJSONArray("data"), "id", tid));
    }
}
