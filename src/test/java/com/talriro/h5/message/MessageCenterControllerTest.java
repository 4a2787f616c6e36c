/*
 * Inserts two messages for a new patient through MessageCenterService, then checks the unfiltered
 * list, the type filter and the update of their status.
 */
package com.talriro.h5.message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talriro.ApiTest;
import com.talriro.h5.message.service.MessageCenterService;
import com.talriro.h5.message.vo.MessageCenterVo;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;

class MessageCenterControllerTest extends ApiTest {

    @Autowired
    private MessageCenterService messageCenterService;

    @Test
    void queryAndMarkRead() throws Exception {
        JSONObject p = newPatient();
        Object u = p.get("userId"), t = p.get("token");
        messageCenterService.insertMessageCenter(new MessageCenterVo(p.getInteger("userId"), 3, "t1", "c1", "1"));
        messageCenterService.insertMessageCenter(new MessageCenterVo(p.getInteger("userId"), 1, "t2", "c2", "1"));
        assertEquals(2, call("/messageCenter/queryMessageCenter", "userId", u, "token", t).getJSONArray("data").size());
        JSONArray cards = call("/messageCenter/queryMessageCenter", "userId", u, "token", t, "type", 3).getJSONArray("data");
        assertEquals("t1", cards.getJSONObject(0).getString("title"));
        // Without an id, the update here covers both of the user's messages and reports 2.
        // Afterwards none is left with status 1, the last value both were inserted with.
        assertEquals(2, call("/messageCenter/updateMessageCenter", "userId", u, "token", t).getIntValue("data"));
        assertEquals(0, call("/messageCenter/queryMessageCenter", "userId", u, "token", t, "status", "1").getJSONArray("data").size());
    }
}
