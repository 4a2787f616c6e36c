/*
 * Exercises the back-office app endpoints over patient accounts, HIS cards and reservations. It
 * uses newPatient, newCard and book from the parent classes to create the rows those endpoints
 * list. Names and content carry a nanoTime suffix so the filters match only this run's rows.
 */
package com.talriro.api.app;

import com.alibaba.fastjson.JSONObject;
import com.talriro.h5.reserve.BookingTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class AppTest extends BookingTest {

    @Test
    void usersCardsAndReserves() throws Exception {
        String name = "患者" + System.nanoTime();
        // Without a userId the endpoint adds a user; given a userId, as below, it updates that
        // user. Both answer 1.
        assertEquals(1, call("/app/addAndUpdateUserInfo", "user", "c" + System.nanoTime(), "password", "pw", "name", name).getIntValue("data"));
        JSONObject listed = call("/app/getUserList", "page", 1, "pagesize", 10, "name", name);
        assertEquals(1, listed.getIntValue("totalRecords"));
        Object userId = listed.getJSONArray("data").getJSONObject(0).get("userId");
        assertEquals(1, call("/app/addAndUpdateUserInfo", "userId", userId, "phone", "13700000000").getIntValue("data"));
        JSONObject user = call("/app/queryUserInfoDetails", "userId", userId).getJSONObject("data");
        assertEquals("13700000000", user.getString("phone"));
        // The details must not carry the password field.
        assertNull(user.get("password"));
        assertEquals(1, call("/app/deleteUserInfo", "userId", userId).getIntValue("data"));
        // Once the user is deleted, the details call answers code 120001 instead of data.
        assertEquals(120001, call("/app/queryUserInfoDetails", "userId", userId).getIntValue("code"));

        JSONObject p = newPatient(), card = newCard(p);
        assertEquals(card.get("patientId"), call("/app/getCardDetails", "id", card.get("id")).getJSONObject("data").get("patientId"));
        assertEquals(1, call("/app/getUserCardList", "page", 1, "pagesize", 10, "name", card.get("name")).getJSONArray("data").size());
        // The random argument ranges from 1 to 6: Math.random()*6 lies in [0, 6), the cast gives 0
        // to 5, and adding one gives 1 to 6.
        JSONObject lock = book(p, card, "D001", "10101", 1 + (int) (Math.random() * 6), 2).getJSONObject("data");
        JSONObject reserves = call("/app/getUserReserveInfoList", "page", 1, "pagesize", 10, "name", "", "deptName", "内科", "doctorName", "张明");
        // The first row must be the reservation just booked, so the list puts it ahead of older
        // ones for the same department and doctor.
        assertEquals(lock.get("id"), reserves.getJSONArray("data").getJSONObject(0).get("id"));
        JSONObject reserve = call("/app/getUserReserveInfoDetails", "id", lock.get("id")).getJSONObject("data");
        // The stored reservation mirrors the lock and the card: orderno as appTradeOrderNo and the
        // card's idNo as appIdNo.
        assertEquals(lock.get("orderno"), reserve.get("appTradeOrderNo"));
        assertEquals(card.get("idNo"), reserve.get("appIdNo"));
    }

    @Test
    void reservePresent() throws Exception {
        String content = "请提前十五分钟到诊室候诊" + System.nanoTime();
        // Row 1 of the reservation notice is updated in place. The unique content keeps a stale
        // row from passing, while the title stays as seeded.
        assertEquals(1, call("/appReserve/updateReservePresent", "id", 1, "content", content).getIntValue("data"));
        JSONObject present = call("/appReserve/getReservePresent", "id", 1).getJSONObject("data");
        assertEquals(content, present.getString("content"));
        assertEquals("预约须知", present.getString("title"));
    }
}
