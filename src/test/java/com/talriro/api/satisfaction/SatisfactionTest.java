/*
 * Exercises the satisfaction survey endpoints. The questionnaire and question lists are read with
 * plain GETs against fixed seed data. A patient then submits answers with a wrong token, with his
 * own token, and with an over-long answer. The rows written are counted straight from the
 * hnwj_wqda and interface_count tables by the run's unique username and the user's id.
 */
package com.talriro.api.satisfaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talriro.ApiTest;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

public class SatisfactionTest extends ApiTest {

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Sends a GET to url and returns the data array of the reply, with the body decoded as UTF-8.
     */
    private JSONArray data(String url) throws Exception {
        return JSON.parseObject(mvc.perform(get(url)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8)).getJSONArray("data");
    }

    @Test
    public void survey() throws Exception {
        assertEquals("1", data("/satisfaction/getAllQuestionnaire").getJSONObject(0).getString("type_id"));
        // Type 1 has five questions. The grouped view below shows four at the top level, with q4
        // nested as children of the third.
        assertEquals(5, data("/satisfaction/getAllQuestion?type_id=1").size());
        // first-level questions; one carries the question its pid names
        JSONArray grouped = data("/satisfaction/getAllQuestionNew?type_id=1");
        assertEquals(4, grouped.size());
        assertEquals("q4", grouped.getJSONObject(2).getJSONObject("children").getString("question_id"));
        // A question without a sub-question has no children key, so get returns null.
        assertNull(grouped.getJSONObject(0).get("children"));

        JSONObject p = newPatient();
        String user = p.getString("userId"), name = "s" + System.nanoTime();
        // Two answers, q1 and q5, each tagged with the run's unique name so the stored rows can be
        // counted.
        JSONArray wqdas = JSON.parseArray("[{\"question_id\":\"q1\",\"question_answer\":\"满意\",\"type_id\":1},"
                + "{\"question_id\":\"q5\",\"question_answer\":\"很好\",\"type_id\":1}]");
        wqdas.forEach(w -> ((JSONObject) w).put("username", name));
        // only with the user's own token; a wrong one stores nothing
        assertEquals(110011, json("/satisfaction/receiveData", "userId", user, "token", "t", "wqdas", wqdas).getIntValue("code"));
        // With his own token the patient's answers are saved, and data carries the success text.
        assertEquals("评价成功", json("/satisfaction/receiveData", "userId", user, "token", p.get("token"), "wqdas", wqdas).getString("data"));
        // an answer longer than the table holds is reported as failed, not as saved
        wqdas.getJSONObject(0).put("question_answer", "很".repeat(1001));
        assertEquals(120001, json("/satisfaction/receiveData", "userId", user, "token", p.get("token"), "wqdas", wqdas).getIntValue("code"));
        // Only the two rows of the successful call are found. The failed call stored none of its
        // answers, not even the valid q5.
        assertEquals(2, jdbc.queryForObject("select count(*) from hnwj_wqda where username = ?", Integer.class, name));
        // After all three submissions the user has a single interface_count row marked WJ.
        assertEquals(1, jdbc.queryForObject("select count(*) from interface_count where user_id = ? and interface_identification = 'WJ'", Integer.class, user));
    }
}
