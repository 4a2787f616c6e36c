/*
 * Tests inspection bookings from booking to refund, plus who may reach a booking. bookPayAndRefund
 * creates a patient, card and package, then books it. It replays the bank's payment notice in
 * several forms and follows the state: 0 after booking, 1 after a paid notice, 2 once an ino is
 * set, 3 after a refund. The helpers pay and newest read fields that this test sets first.
 * onlyTheOwnerReachesHisBooking seeds a row through JdbcTemplate, then checks that only the
 * owner's token or the CMS session reaches it.
 */
package com.talriro.api.inspect.subscribe;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talriro.api.admin.CmsTest;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

public class InspectSubscribeTest extends CmsTest {

    /**
     * Used to seed a booking row and read its state directly, without the booking endpoints.
     */
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * userId and token of the patient, and the ids of the card and the package. pay and newest
     * read them, so bookPayAndRefund must set them before either is called.
     */
    private Object u, t;
    private int cid, iid;
    /**
     * Today as yyyy-MM-dd, evaluated when the test instance is built. It is the booking date of
     * every pay call, and its first seven characters give the month for getresource.
     */
    private final String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    private JSONObject pay() throws Exception {
        // Books package iid on card cid for today with a fixed isap value. Each call creates a new
        // booking; the second one has a different id.
        return call("/inspect/subscribe/pay", "userId", u, "token", t, "cid", cid, "id", iid, "time", day, "isap", "上午");
    }

    private JSONObject newest() throws Exception {
        // First row of the patient's booking list. The test treats it as the booking just made,
        // which relies on the list returning the latest booking first.
        return call("/inspect/subscribe/getlist", "page", 1, "pagesize", 10, "userId", u, "token", t).getJSONArray("data").getJSONObject(0);
    }

    /** Calls as the CMS does, in the session of the admin's login. */
    private JSONObject cms(String url, Object... params) throws Exception {
        // Logs in first and reuses that request's session for the real request, so each cms call
        // runs in a fresh admin session.
        MockHttpServletRequestBuilder request = post(url).session((MockHttpSession) mvc.perform(post("/login")
                .param("nickname", "admin").param("pwd", "admin123")).andReturn().getRequest().getSession());
        // params are name/value pairs read two at a time. An odd count throws
        // ArrayIndexOutOfBoundsException at the last name.
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i].toString(), String.valueOf(params[i + 1]));
        }
        return JSON.parseObject(mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    /** The bank's payment notice. */
    private String notice(String orderId, String success) throws Exception {
        // 150.50 matches the package price of 150.5 set below. The last argument true sends a
        // correct signature, in contrast to the false used for the wrong-signature notice.
        return notice("/inspect/subscribe/callback", orderId, "150.50", success, true);
    }

    @Test
    public void bookPayAndRefund() throws Exception {
        // The patient, card, type and package created here give the ids that pay and newest use.
        JSONObject p = newPatient();
        u = p.get("userId");
        t = p.get("token");
        JSONObject card = newCard(p);
        cid = card.getIntValue("id");
        String n = "s" + System.nanoTime();
        call("/inspect/type/add", "name", n);
        int tid = call("/inspect/type/getlist", "page", 1, "pagesize", 10, "name", n).getJSONArray("data").getJSONObject(0).getIntValue("id");
        json("/inspect/add", "name", n, "price", 150.5, "tid", tid, "matter", "空腹");
        iid = call("/inspect/getlist", "page", 1, "pagesize", 10, "name", n).getJSONArray("data").getJSONObject(0).getIntValue("id");

        // A cid of 0 names no card, so the booking is refused with the card-not-found message.
        assertEquals("就诊卡不存在", call("/inspect/subscribe/pay", "userId", u, "token", t, "cid", 0, "id", iid, "time", day, "isap", "上午").getString("message"));

        // booking A: the bank order is placed and waits for payment
        assertNotNull(JSON.parseObject(pay().getString("data")).getString("paySign"));
        JSONObject a = newest();
        assertEquals(0, a.getIntValue("state"));
        assertEquals(150.5, a.getDoubleValue("money"));
        assertEquals(card.getString("idNo"), a.getString("card"));
        // Setting an ino is refused while the booking is still in state 0.
        assertEquals("该预约未支付", call("/inspect/subscribe/updateino", "id", a.get("id"), "ino", "T1").getString("message"));
        String month = day.substring(0, 7);
        // getresource takes a yyyy-MM month and lists nothing while A is unpaid.
        assertEquals(0, call("/inspect/subscribe/getresource", "id", iid, "time", month).getJSONArray("data").size());

        // a notice with a wrong signature, or of another amount, pays nothing
        notice("/inspect/subscribe/callback", a.getString("outTradeNo"), "150.50", "Y", false);
        notice("/inspect/subscribe/callback", a.getString("outTradeNo"), "0.01", "Y", true);
        assertEquals(0, newest().getIntValue("state"));
        // paid once, however often the bank repeats its notice
        assertEquals("SUCCESS", notice(a.getString("outTradeNo"), "Y"));
        assertEquals("SUCCESS", notice(a.getString("outTradeNo"), "Y"));
        JSONObject info = call("/inspect/subscribe/getinfo", "id", a.get("id"), "userId", u, "token", t).getJSONObject("data");
        assertEquals(1, info.getIntValue("state"));
        // A paid notice also stamps successtime.
        assertFalse(info.getString("successtime").isEmpty());
        JSONArray num = call("/inspect/subscribe/getresource", "id", iid, "time", month).getJSONArray("data");
        // getresource now shows today with num 1, and the public package detail carries one num
        // entry.
        assertEquals(day, num.getJSONObject(0).getString("time"));
        assertEquals(1, num.getJSONObject(0).getIntValue("num"));
        assertEquals(1, call("/walkinto/gettjinfo", "id", iid).getJSONObject("data").getJSONArray("num").size());

        // Once paid, setting ino succeeds, moves the state to 2 and stores the number.
        assertEquals(200, call("/inspect/subscribe/updateino", "id", a.get("id"), "ino", "T1").getIntValue("code"));
        info = call("/inspect/subscribe/getinfo", "id", a.get("id"), "userId", u, "token", t).getJSONObject("data");
        assertEquals(2, info.getIntValue("state"));
        assertEquals("T1", info.getString("ino"));

        // booking B: a failed payment leaves it unpaid and not refundable; paid, it is refunded
        pay();
        JSONObject b = newest();
        assertNotEquals(a.get("id"), b.get("id"));
        // N marks a failed payment. It leaves B unpaid, so the refund below is refused with the
        // not-refundable message.
        notice(b.getString("outTradeNo"), "N");
        assertEquals("该预约不可退款", call("/inspect/subscribe/refund", "id", b.get("id"), "userId", u, "token", t).getString("message"));
        // A later Y notice pays B, after which the refund succeeds and moves it to state 3.
        notice(b.getString("outTradeNo"), "Y");
        assertEquals(200, call("/inspect/subscribe/refund", "id", b.get("id"), "userId", u, "token", t).getIntValue("code"));
        assertEquals(3, call("/inspect/subscribe/getinfo", "id", b.get("id"), "userId", u, "token", t).getJSONObject("data").getIntValue("state"));

        // The state filter 3 finds B alone among the patient's bookings.
        JSONObject list = call("/inspect/subscribe/getlist", "page", 1, "pagesize", 10, "userId", u, "token", t, "state", 3);
        assertEquals(1, list.getIntValue("totalRecords"));
        assertEquals(b.get("id"), list.getJSONArray("data").getJSONObject(0).get("id"));
        // The CMS list is called without userId or token and filters by the order number no,
        // matching A only.
        assertEquals(1, cms("/inspect/subscribe/getlist", "page", 1, "pagesize", 10, "no", a.getString("outTradeNo")).getIntValue("totalRecords"));

        // the bills: two payments and a refund
        JSONArray bills = call("/walkinto/getbill", "page", 1, "pagesize", 10, "userId", u, "token", t, "time", 1).getJSONArray("data");
        assertEquals(3, bills.size());
        assertEquals(2, bills.getJSONObject(0).getIntValue("type"));
        assertEquals(n, bills.getJSONObject(0).getString("name"));
    }

    @Test
    public void onlyTheOwnerReachesHisBooking() throws Exception {
        JSONObject p = newPatient(), q = newPatient();
        // Inserts a paid booking (state 1) owned by p straight into the table, so no payment flow
        // is needed.
        jdbc.update("insert into inspect_subscribe (uid, name, card, state) values (?, '林一', '110101199001011234', 1)", p.get("userId"));
        // The largest id for p is the row just inserted, since p is new.
        int id = jdbc.queryForObject("select max(id) from inspect_subscribe where uid = ?", Integer.class, p.get("userId"));

        // Without userId and token, the refund is refused with code 110011.
        assertEquals(110011, call("/inspect/subscribe/refund", "id", id).getIntValue("code"));
        // Another patient with his own valid token gets a parameter error instead, and the row
        // keeps state 1.
        assertEquals("参数错误", call("/inspect/subscribe/refund", "id", id, "userId", q.get("userId"), "token", q.get("token")).getString("message"));
        assertEquals(1, jdbc.queryForObject("select state from inspect_subscribe where id = ?", Integer.class, id));

        // the booking and the lists: the owner with his token, or the CMS
        assertEquals(110011, call("/inspect/subscribe/getinfo", "id", id).getIntValue("code"));
        assertEquals("参数错误", call("/inspect/subscribe/getinfo", "id", id, "userId", q.get("userId"), "token", q.get("token")).getString("message"));
        // The CMS session reaches the same booking without any token and sees its card.
        assertEquals("110101199001011234", cms("/inspect/subscribe/getinfo", "id", id).getJSONObject("data").getString("card"));
        // A userId without a token is refused with the same code as no credentials at all.
        assertEquals(110011, call("/inspect/subscribe/getlist", "page", 1, "pagesize", 10, "userId", p.get("userId")).getIntValue("code"));
        assertEquals(110011, call("/inspect/subscribe/getlist", "page", 1, "pagesize", 10).getIntValue("code"));
    }
}
