package com.talriro.api.admin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talriro.ApiTest;

/** Helpers of the CMS tests. */
public abstract class CmsTest extends ApiTest {

    /** The row of a list whose field has the value, or null. */
    protected static JSONObject find(JSONArray rows, String field, Object value) {
        // Compared as strings, so an int id matches whatever JSON type the field has; the first
        // match wins.
        for (int i = 0; i < rows.size(); i++) {
            if (String.valueOf(value).equals(rows.getJSONObject(i).getString(field))) {
                return rows.getJSONObject(i);
            }
        }
        // Callers chaining a getter on the result throw NullPointerException when nothing matches.
        return null;
    }
}
