/*
 * Inserts one consultation for a new patient, reads it back, and checks that only its author can
 * delete it. Another patient's attempt gets code 120001, while the author's returns 1 and leaves
 * the list empty.
 */
package com.talriro.h5.consult;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talriro.ApiTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class UserConsultControllerTest extends ApiTest {

    @Test
    void insertSelectDelete() throws Exception {
        JSONObject p = newPatient();
        Object u = p.get("userId"), t = p.get("token");
        assertEquals(1, call("/consult/insertUserConsult", "userId", u, "token", t, "doctorId", 1, "doctorName", "张明", "content", "头痛三天").getIntValue("data"));
        JSONArray list = call("/consult/selectUserConsult", "userId", u, "token", t).getJSONArray("data");
        // The patient is new, so the list holds exactly the one consultation inserted above.
        assertEquals(1, list.size());
        assertEquals("头痛三天", list.getJSONObject(0).getString("content"));
        // only its author deletes it
        JSONObject other = newPatient();
        // The refused delete leaves the row, so the author's delete right after still returns 1.
        assertEquals(120001, call("/consult/deleteUserConsult", "userId", other.get("userId"), "token", other.get("token"), "id", list.getJSONObject(0).get("id")).getIntValue("code"));
        assertEquals(1, call("/consult/deleteUserConsult", "userId", u, "token", t, "id", list.getJSONObject(0).get("id")).getIntValue("data"));
        assertEquals(0, call("/consult/selectUserConsult", "userId", u, "token", t).getJSONArray("data").size());
    }
}
