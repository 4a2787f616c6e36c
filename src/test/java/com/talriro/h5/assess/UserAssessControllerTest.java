/*
 * Runs one patient's doctor assessment through insert, select, update and delete, with data
 * returning 1 after each successful change. A second patient's delete of the same id is refused
 * with code 120001 and leaves the row in place. The author's own delete then returns 1, and the
 * author's list ends empty.
 */
package com.talriro.h5.assess;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talriro.ApiTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class UserAssessControllerTest extends ApiTest {

    @Test
    void insertSelectUpdateDelete() throws Exception {
        JSONObject p = newPatient();
        Object u = p.get("userId"), t = p.get("token");
        assertEquals(1, call("/assess/insertUserAssess", "userId", u, "token", t, "doctorId", 1, "score", 4, "content", "耐心").getIntValue("data"));
        // The patient is new, so the first row of the list is the assessment just inserted.
        Object id = call("/assess/selectUserAssess", "userId", u, "token", t).getJSONArray("data").getJSONObject(0).get("id");
        // Only the score is sent; the content stays as inserted, which the read below confirms.
        assertEquals(1, call("/assess/updateUserAssess", "userId", u, "token", t, "id", id, "score", 5).getIntValue("data"));
        JSONArray list = call("/assess/selectUserAssess", "userId", u, "token", t).getJSONArray("data");
        assertEquals(5, list.getJSONObject(0).getIntValue("score"));
        assertEquals("耐心", list.getJSONObject(0).getString("content"));
        // only its author deletes it
        JSONObject other = newPatient();
        assertEquals(120001, call("/assess/deleteUserAssess", "userId", other.get("userId"), "token", other.get("token"), "id", id).getIntValue("code"));
        assertEquals(1, call("/assess/deleteUserAssess", "userId", u, "token", t, "id", id).getIntValue("data"));
        assertEquals(0, call("/assess/selectUserAssess", "userId", u, "token", t).getJSONArray("data").size());
    }
}
