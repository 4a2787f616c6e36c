/*
 * Exercises the /reserve booking flow against the HIS at his.url1 with BookingTest's book, notice
 * and detail. It covers locking a slot, paying it by bank notice, listing, cancelling, HIS refunds
 * and refusals to other users. Payment is read back from the booking detail. There appFlag turns
 * from N to Y only after a notice with the right amount and signature that the HIS also answers.
 * The last test builds the payment notice body from a ReserveVo and recomputes its MD5 signature.
 */
package com.talriro.h5.reserve;

import com.alibaba.fastjson.JSONObject;
import com.talriro.common.util.SoapUtil;
import com.talriro.common.util.XmlUtil;
import com.talriro.h5.reserve.vo.ReserveVo;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.DigestUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ReserveTest extends BookingTest {

    @Autowired
    SoapUtil soap;

    @Test
    void bookPayAndCancel() throws Exception {
        JSONObject p = newPatient(), card = newCard(p);
        Object u = p.get("userId"), t = p.get("token"), pid = card.get("patientId");
        // The day is 1 to 6 days ahead at random, and half 1 is the morning slot.
        JSONObject lock = book(p, card, "D002", "10101", 1 + (int) (Math.random() * 6), 1).getJSONObject("data");
        assertNotNull(lock.getString("paySign"));
        Object id = lock.get("id");
        String orderno = lock.getString("orderno"), hisorderno = lock.getString("hisorderno");
        // the fee is the HIS's; a notice with another amount does not pay it
        assertEquals(0, detail(p, id).getBigDecimal("zfamount").compareTo(new BigDecimal("11.00")));
        // The check above uses compareTo, which ignores scale, so 11.0 would pass as well as
        // 11.00. BigDecimal.equals would not accept it.
        notice(orderno, "0.01");
        assertEquals("N", detail(p, id).getString("appFlag"));
        // nor does one with a wrong signature, nor one the HIS does not confirm for want of an answer: the bank's next notice does
        notice("/reserve/callback", orderno, "11.00", "Y", false);
        assertEquals("N", detail(p, id).getString("appFlag"));
        // After the wrong-signature notice above, port 1 on localhost makes the HIS unreachable.
        // The URL must be reset before the next notice so that it can pay.
        soap.setUrl1("http://localhost:1/");
        notice(orderno, "11.00");
        soap.setUrl1(hisUrl);
        assertEquals("N", detail(p, id).getString("appFlag"));
        notice(orderno, "11.00");
        JSONObject d = detail(p, id);
        assertEquals("Y", d.getString("appFlag"));
        assertNotNull(d.getString("serialno"));

        assertEquals(1, call("/reserve/getReserveList", "userId", u, "token", t).getJSONArray("data").size());
        assertEquals(1, call("/reserve/opRegisterCancelList", "userId", u, "token", t, "PatientId", pid).getJSONArray("data").size());
        assertTrue(call("/reserve/opRegisterListQuery", "userId", u, "token", t, "PatientId", pid, "SearchType", 0,
                "StartTime", LocalDate.now(), "EndTime", LocalDate.now().plusDays(7)).getString("data").contains(hisorderno));
        // a paid booking is not cancelled as a lock, nor by another user
        assertEquals(120001, call("/reserve/opAppCancelAppoint", "userId", u, "token", t, "id", id).getIntValue("code"));
        JSONObject other = newPatient();
        assertEquals(120001, call("/reserve/opAppCancelRegist", "userId", other.get("userId"), "token", other.get("token"), "id", id).getIntValue("code"));
        // Only the owner's opAppCancelRegist succeeds, and it sets appStatus 1. Cancelling the
        // same hisorderno afterwards through opRegisterCancel gives 100005.
        assertEquals(1, call("/reserve/opAppCancelRegist", "userId", u, "token", t, "id", id).getIntValue("data"));
        assertEquals(1, detail(p, id).getIntValue("appStatus"));
        assertEquals(100005, call("/reserve/opRegisterCancel", "userId", u, "token", t, "hisorderno", hisorderno).getIntValue("code"));
    }

    @Test
    void cancelLockAndPresent() throws Exception {
        JSONObject p = newPatient(), card = newCard(p);
        Object u = p.get("userId"), t = p.get("token");
        JSONObject lock = book(p, card, "D004", "10102", 1 + (int) (Math.random() * 6), 2).getJSONObject("data");
        assertEquals(1, call("/reserve/opAppCancelAppoint", "userId", u, "token", t, "id", lock.get("id")).getIntValue("data"));
        // a cancelled lock stays unpaid whatever the bank says
        notice(lock.getString("orderno"), "11.00");
        JSONObject d = detail(p, lock.get("id"));
        // Cancelling the lock before any notice gives appStatus 2, unlike the 1 that a cancelled
        // paid booking gets.
        assertEquals(2, d.getIntValue("appStatus"));
        assertEquals("N", d.getString("appFlag"));
        // the card of another user is refused
        assertEquals(120001, book(newPatient(), card, "D004", "10102", 2, 2).getIntValue("code"));
        assertEquals("预约须知", call("/reserve/getReservePresent", "userId", u, "token", t, "id", 1).getJSONObject("data").getString("title"));
    }

    @Test
    void anotherUsersPatientAndBookingRefused() throws Exception {
        JSONObject p = newPatient(), card = newCard(p), other = newPatient();
        Object o = other.get("userId"), ot = other.get("token");
        JSONObject lock = book(p, card, "D005", "10103", 1 + (int) (Math.random() * 6), 1).getJSONObject("data");
        assertEquals(120001, call("/reserve/opRegisterCancelList", "userId", o, "token", ot, "PatientId", card.get("patientId")).getIntValue("code"));
        assertEquals(120001, call("/reserve/opRegisterCancel", "userId", o, "token", ot, "hisorderno", lock.get("hisorderno")).getIntValue("code"));
        // the lock is still its owner's to cancel
        assertEquals(1, call("/reserve/opAppCancelAppoint", "userId", p.get("userId"), "token", p.get("token"), "id", lock.get("id")).getIntValue("data"));
    }

    @Test
    void hisRefund() throws Exception {
        JSONObject p = newPatient(), card = newCard(p);
        Object u = p.get("userId"), t = p.get("token"), pid = card.get("patientId");
        JSONObject lock = book(p, card, "D006", "10103", 1 + (int) (Math.random() * 6), 1).getJSONObject("data");
        String orderno = lock.getString("orderno");
        notice(orderno, "11.00");
        // FlowNo is sent empty. The answer is XML, and its FlowNo is then sent as billsmsg, with
        // the booking's orderno as powertranid.
        String bills = call("/reserve/opBillsPayedRefundQuery", "userId", u, "token", t, "PatientId", pid, "FlowNo", "").getString("data");
        Object flowNo = XmlUtil.parse(bills).get("FlowNo");
        assertEquals("1", call("/reserve/opBillsPayedRefund", "userId", u, "token", t, "patientid", pid, "billsmsg", flowNo, "powertranid", orderno,
                "zfamount", "11.00", "paytype", "1", "paynature", "1").getJSONObject("data").getString("returncode"));
        // the HIS's refund notice marks the booking refunded
        assertEquals(120001, json("/WGZH/assess/refundzj", "out_trade_no", orderno, "TxnType", "9", "PatientId", pid).getIntValue("code"));
        // The same notice with TxnType 9 above was refused. With 1 it succeeds, after which
        // appStatus is 1 and the patient's cancel list is empty.
        assertEquals(200, json("/WGZH/assess/refundzj", "out_trade_no", orderno, "TxnType", "1", "PatientId", pid).getIntValue("code"));
        assertEquals(1, detail(p, lock.get("id")).getIntValue("appStatus"));
        assertEquals(0, call("/reserve/opRegisterCancelList", "userId", u, "token", t, "PatientId", pid).getJSONArray("data").size());
    }

    @Test
    void paymentNoticeSignsTheFieldsItSends() throws Exception {
        // a paid booking as the notice gets it: no operator of its own
        ReserveVo vo = new ReserveVo();
        vo.setCardId(1);
        vo.setPatientid("100001");
        vo.setName("林一");
        vo.setMobile("13900001111");
        vo.setOrderno("202601010000001234567");
        vo.setZfamount(new BigDecimal("11.00"));
        // the payment platform signs the sent fields in name order with the key
        Map<String, Object> sent = XmlUtil.parse((String) XmlUtil.parse(XmlUtil.getCallXML(vo, vo.getOrderno())).get("msgBody"));
        // The XML from getCallXML holds the notice fields as further XML in msgBody, hence the two
        // parses above. SIGN is taken out so that the other fields can be signed again.
        Object sign = sent.remove("SIGN");
        // TreeMap orders keys in natural String order, so fields B=2 and A=1 give A=1&B=2.
        String text = new TreeMap<>(sent).entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        // md5DigestAsHex yields lowercase hex, which is upper-cased to compare with the SIGN that
        // was sent.
        assertEquals(DigestUtils.md5DigestAsHex((text + "&KEY=YOUR_SIGN_KEY").getBytes(StandardCharsets.UTF_8)).toUpperCase(), sign);
    }
}
