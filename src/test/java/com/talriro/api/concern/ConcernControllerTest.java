/*
 * Follows a patient id from a fresh patient account, reads it back through both query forms,
 * cancels it twice and then follows it again. Every call carries the account's userId and token.
 */
package com.talriro.api.concern;

import com.alibaba.fastjson.JSONObject;
import com.talriro.ApiTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ConcernControllerTest extends ApiTest {

    @Test
    void addQueryCancel() throws Exception {
        JSONObject p = newPatient();
        Object u = p.get("userId"), t = p.get("token");
        String patientId = "P" + System.nanoTime();
        assertEquals(200, call("/concern/addConcern", "userId", u, "token", t, "patientId", patientId).getIntValue("code"));
        // queryConcern answers the followed ids as an array; here it holds just the one id.
        assertEquals("[\"" + patientId + "\"]", call("/concern/queryConcern", "userId", u, "token", t).getString("data"));
        assertEquals(patientId, call("/concern/queryConcernPatient", "userId", u, "token", t).getJSONArray("data").getJSONObject(0).getString("patientId"));
        assertEquals(200, call("/concern/cancelConcern", "userId", u, "token", t, "patientId", patientId).getIntValue("code"));
        // Cancelling an id that is no longer followed answers 100009 rather than 200.
        assertEquals(100009, call("/concern/cancelConcern", "userId", u, "token", t, "patientId", patientId).getIntValue("code"));
        assertEquals(0, call("/concern/queryConcern", "userId", u, "token", t).getJSONArray("data").size());
        // following again restores it
        assertEquals(200, call("/concern/addConcern", "userId", u, "token", t, "patientId", patientId).getIntValue("code"));
        // After following again, exactly one id is listed, not two.
        assertEquals(1, call("/concern/queryConcern", "userId", u, "token", t).getJSONArray("data").size());
    }
}
