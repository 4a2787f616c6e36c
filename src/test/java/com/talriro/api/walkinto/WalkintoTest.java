/*
 * Runs two independent checks. pages reads the home and getzjyy payloads and asserts only that the
 * expected keys are present. temporary posts the same XML request to three endpoints under
 * /temporary/ and checks each reply for a 200 result code, a record list and one expected element.
 */
package com.talriro.api.walkinto;

import com.alibaba.fastjson.JSONObject;
import com.talriro.ApiTest;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** Public pages not covered with their CMS lists (see the charge, medicine, guide and inspect tests), and the XML temporary answers. */
public class WalkintoTest extends ApiTest {

    @Test
    public void pages() throws Exception {
        JSONObject home = call("/walkinto/home").getJSONObject("data");
        assertNotNull(home.getJSONArray("carousel"));
        assertNotNull(home.getJSONArray("jiankang"));
        JSONObject zjyy = call("/walkinto/getzjyy").getJSONObject("data");
        assertNotNull(zjyy.getJSONObject("info"));
        for (String key : new String[]{"ys", "ks", "dt", "xm"}) {
            // The key is passed as the failure message, so a failure names the key that is
            // missing.
            assertNotNull(zjyy.getJSONArray(key), key);
        }
    }

    @Test
    public void temporary() throws Exception {
        // Each pair holds an endpoint name and an element that its XML reply must contain.
        for (String[] job : new String[][]{{"queryAppointDeptMark", "<DEPT_NAME>高血压门诊</DEPT_NAME>"},
                {"queryAppointSchedulesMark", "<DOCTOR_NAME>贾雨村</DOCTOR_NAME>"}, {"queryAppointHidsMark", "<HB_TYPE>特诊</HB_TYPE>"}}) {
            String xml = mvc.perform(post("/temporary/" + job[0]).contentType(MediaType.APPLICATION_XML).content("<Request><HOSP_ID>1</HOSP_ID></Request>"))
                    .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
            // The reply itself is the failure message, so a mismatch prints the whole XML.
            assertTrue(xml.startsWith("<Response><Result_Code>200</Result_Code>"), xml);
            assertTrue(xml.contains("<Record_List><Record_Info>") && xml.contains(job[1]), xml);
        }
    }
}
