/*
 * Updates the hospital info through the CMS and reads it back. Without a name the update is
 * refused with a message. With a timestamped name, the saved row returns an empty label, and
 * getinfo returns that same name.
 */
package com.talriro.api.info;

import com.alibaba.fastjson.JSONObject;
import com.talriro.api.admin.CmsTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

public class HospitalInfoTest extends CmsTest {

    @Test
    public void updateAndGet() throws Exception {
        assertEquals("请填写医院名称", json("/hospital/info/update", "tel", "1").getString("message"));
        String name = "h" + System.nanoTime();
        JSONObject hi = json("/hospital/info/update", "name", name, "tel", "0755-1", "address", "一路1号", "img", "/fileupload/1").getJSONObject("data");
        assertEquals("", hi.getString("label"));
        JSONObject info = call("/hospital/info/getinfo").getJSONObject("data");
        assertEquals(name, info.getString("name"));
    }
}
