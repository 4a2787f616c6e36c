package com.talriro.api.admin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talriro.ApiTest;

import org.springframework.http.MediaType;

import java.nio.charset.StandardCharsets;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** CMS calls whose controllers take a JSON body. */
public abstract class CmsTest extends ApiTest {

    protected JSONObject json(String url, Object... fields) throws Exception {
        JSONObject body = new JSONObject();
        for (int i = 0; i < fields.length; i += 2) {
            body.put(fields[i].toString(), fields[i + 1]);
        }
        String answer = mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(body.toJSONString()))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return JSON.parseObject(answer);
    }

    /** The row of a list whose field has the value, or null. */
    protected static JSONObject find(JSONArray rows, String field, Object value) {
        for (int i = 0; i < rows.size(); i++) {
            if (String.valueOf(value).equals(rows.getJSONObject(i).getString(field))) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }
}
