package com.talriro.h5.reserve;

import com.alibaba.fastjson.JSONObject;
import com.talriro.ApiTest;

import java.time.LocalDate;

import org.springframework.beans.factory.annotation.Value;

/**
 * A patient with a HIS card who books slots of the HIS stand-in and gets the bank's payment notice.
 */
public abstract class BookingTest extends ApiTest {

    @Value("${his.url1}")
    protected String hisUrl;

    /** Locks the slot of the doctor in the morning (half 1) or afternoon (2) of today + day. */
    protected JSONObject book(JSONObject p, JSONObject card, String doctor, String dept, int day, int half) throws Exception {
        // For example, doctor D002 with day 1 and half 1 gives scheduleid "D002" + tomorrow's
        // yyyyMMdd + "1". partimeid repeats half.
        String date = LocalDate.now().plusDays(day).toString().replace("-", "");
        return call("/reserve/opAppRegist", "userId", p.get("userId"), "token", p.get("token"), "cardId", card.get("id"), "locktype", 1,
                "scheduleid", doctor + date + half, "doctorcode", doctor, "departcode", dept, "partimeid", half, "paytype", "1", "paynature", 1);
    }

    /** The bank's payment notice. */
    protected void notice(String orderno, String payment) throws Exception {
        // Always successful and signed. Only the amount varies, so a wrong amount can be tested.
        notice("/reserve/callback", orderno, payment, "Y", true);
    }

    protected JSONObject detail(JSONObject p, Object id) throws Exception {
        return call("/reserve/getReserveDetail", "userId", p.get("userId"), "token", p.get("token"), "id", id).getJSONObject("data");
    }
}
