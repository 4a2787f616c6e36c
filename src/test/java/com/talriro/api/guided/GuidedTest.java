/*
 * Checks the guided-question endpoints against fixed seed data. Place 1 must give two body areas,
 * with the expected one first, and area 1 with type 1 must give two questions carrying a
 * department.
 */
package com.talriro.api.guided;

import com.alibaba.fastjson.JSONArray;
import com.talriro.ApiTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class GuidedTest extends ApiTest {

    @Test
    public void guided() throws Exception {
        JSONArray types = call("/guided/getQuestionsType", "place", "1").getJSONArray("data");
        assertEquals(2, types.size());
        assertEquals("头部", types.getJSONObject(0).getString("body_area_name"));
        JSONArray questions = call("/guided/getQuestions", "area", "1", "type", "1").getJSONArray("data");
        assertEquals(2, questions.size());
        assertEquals("神经内科", questions.getJSONObject(0).getString("department_name"));
        // In this list the area name is read under the key body_arer_name, not body_area_name as
        // in the types list.
        assertEquals("头部", questions.getJSONObject(0).getString("body_arer_name"));
    }
}
