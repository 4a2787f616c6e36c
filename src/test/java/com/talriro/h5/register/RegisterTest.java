/*
 * Checks the /register endpoints against the HIS at his.url1. It covers the department, schedule
 * and slot lookups for today, the fee records of a booking paid through BookingTest's helpers, and
 * refusals for another user's card or a wrong token. hisConnectionsClosedAfterUse reads the Linux
 * kernel's socket tables, so it needs /proc/net/tcp and /proc/net/tcp6.
 */
package com.talriro.h5.register;

import com.alibaba.fastjson.JSONObject;
import com.talriro.h5.reserve.BookingTest;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RegisterTest extends BookingTest {

    /** The connections to the HIS that are still open (Linux). */
    private long openHisConnections() throws Exception {
        // /proc/net lists a port as four uppercase hex digits after a colon, so port 8080 becomes
        // :1F90. A URL without a port gives -1, which formats as FFFFFFFF and matches nothing.
        String port = String.format(":%04X", new URL(hisUrl).getPort());
        List<String> lines = Files.readAllLines(Paths.get("/proc/net/tcp"));
        lines.addAll(Files.readAllLines(Paths.get("/proc/net/tcp6")));
        // After trimming and splitting, field 2 is the remote address and field 3 the state, where
        // 01 is ESTABLISHED. The header line never ends with the port.
        return lines.stream().map(l -> l.trim().split("\\s+"))
                .filter(f -> f[2].endsWith(port) && f[3].equals("01")).count();
    }

    @Test
    void departmentsSchedulesAndFees() throws Exception {
        JSONObject p = newPatient(), card = newCard(p);
        Object u = p.get("userId"), t = p.get("token");
        // hid follows the slot id pattern of BookingTest.book: the doctor code, today's date
        // without dashes, and 1 for the morning.
        String today = LocalDate.now().toString(), hid = "D001" + today.replace("-", "") + "1";
        assertTrue(call("/register/queryAppointDeptMark", "userId", u, "token", t, "hbDate", today).getString("data").contains("10101"));
        assertTrue(call("/register/queryAppointSchedulesMark", "userId", u, "token", t, "DepartCode", "10101").getString("data").contains("D001"));
        assertTrue(call("/register/queryAppointHidsMark", "userId", u, "token", t, "StartTime", today, "EndTime", today,
                "DepartCode", "10101", "DoctorCode", "D001", "chargeType", "").getString("data").contains(hid));
        assertTrue(call("/register/queryRegistDeptMark", "userId", u, "token", t, "hbDate", today).getString("data").contains("10101"));
        assertTrue(call("/register/queryRegistSchedulesMark", "userId", u, "token", t, "registDate", today, "deptCode", "10101").getString("data").contains("D001"));
        // the afternoon slots of one of the two doctors of 儿科
        String slots = call("/register/queryRegistHidsMark", "userId", u, "token", t, "clinicDate", today, "deptCode", "10103", "clinicDuration", "下午",
                "doctorCode", "D006").getString("data");
        assertTrue(slots.contains("D006" + today.replace("-", "") + "2"));
        assertFalse(slots.contains("D005"));

        // the fee of a paid registration
        JSONObject lock = book(p, card, "D003", "10102", 1 + (int) (Math.random() * 6), 2).getJSONObject("data");
        // The lock is for a day picked at random, 1 to 6 days ahead. Paying its orderno with a
        // 16.00 notice makes a registration fee show in the fee list for today below.
        notice(lock.getString("orderno"), "16.00");
        assertTrue(call("/register/queryOutpfeeMasterInfo", "userId", u, "token", t, "id", card.get("id"), "startDate", today, "endDate", today)
                .getString("data").contains("挂号费"));
        assertTrue(call("/register/queryOutpfeeDiagnosisInfo", "userId", u, "token", t, "id", card.get("id")).getString("data").contains("0000"));
        // only the user's own cards
        JSONObject other = newPatient();
        assertEquals(120001, call("/register/queryOutpfeeDiagnosisInfo", "userId", other.get("userId"), "token", other.get("token"), "id", card.get("id")).getIntValue("code"));
    }

    @Test
    void hisConnectionsClosedAfterUse() throws Exception {
        JSONObject p = newPatient(), card = newCard(p);
        long before = openHisConnections();
        call("/register/queryAppointDeptMark", "userId", p.get("userId"), "token", p.get("token"), "hbDate", LocalDate.now());
        notice(book(p, card, "D004", "10102", 1 + (int) (Math.random() * 6), 1).getJSONObject("data").getString("orderno"), "11.00");
        // The count covers every process on the machine. It only checks that the calls left no
        // more established connections to the HIS port than there were before.
        assertTrue(openHisConnections() <= before);
    }

    @Test
    void doctorsAndSlotsNeedTheToken() throws Exception {
        JSONObject p = newPatient();
        for (String url : new String[]{"/register/queryAppointSchedulesMark", "/register/queryAppointHidsMark"}) {
            // The url is the assertion message, so a failure names the endpoint.
            assertEquals(110011, call(url, "userId", p.get("userId"), "token", "wrong", "DepartCode", "10101").getIntValue("code"), url);
        }
    }
}
