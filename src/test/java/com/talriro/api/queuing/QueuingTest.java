/*
 * Checks today's queue places for a patient. Without a card the call is refused with code 100013.
 * After a booking with doctor D005 is paid through a notice, exactly one place comes back,
 * carrying the card's id number and that doctor.
 */
package com.talriro.api.queuing;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talriro.h5.reserve.BookingTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class QueuingTest extends BookingTest {

    @Test
    void todaysPlaces() throws Exception {
        JSONObject p = newPatient();
        // no card: no patient
        assertEquals(100013, call("/queuing/getQueuing", "userId", p.get("userId"), "token", p.get("token")).getIntValue("code"));
        JSONObject card = newCard(p);
        // Math.random() * 2 truncates to 0 or 1, so the last book argument is 1 or 2. The
        // expectations below hold for either value.
        JSONObject lock = book(p, card, "D005", "10103", 0, 1 + (int) (Math.random() * 2)).getJSONObject("data");
        notice(lock.getString("orderno"), "21.00");
        JSONArray places = call("/queuing/getQueuing", "userId", p.get("userId"), "token", p.get("token")).getJSONArray("data");
        assertEquals(1, places.size());
        assertEquals(card.getString("idNo"), places.getJSONObject(0).getString("IdCard"));
        assertEquals("D005", places.getJSONObject(0).getString("DoctorID"));
    }
}
