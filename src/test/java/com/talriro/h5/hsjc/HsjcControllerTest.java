/*
 * Drives the nucleic-acid test and report endpoints under /assess over HTTP through the ApiTest
 * helpers, and checks their effect in the database through JdbcTemplate. Each test first calls
 * patientWithCard. It fills the fields u, t, pid and cardId, which hsjc, billsToPay and the tests
 * read, so those must not run before it. The payment tests create an order, fetch the matching HIS
 * bill with billsToPay, then send bank notices and read hsjc_order.paystatus after each one.
 * nucleicAcidOrderPaid points the injected SoapUtil at an unreachable URL and puts his.url1 back
 * straight after.
 */
package com.talriro.h5.hsjc;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talriro.ApiTest;
import com.talriro.common.util.SoapUtil;
import com.talriro.common.util.XmlUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.*;

class HsjcControllerTest extends ApiTest {

    @Autowired
    JdbcTemplate jdbc;
    @Autowired
    SoapUtil soap;
    @Value("${his.url1}")
    String hisUrl;

    /**
     * Set only by patientWithCard. JUnit's default per-method lifecycle gives each test a new
     * instance, so these start null in every test.
     */
    private Object u, t, pid, cardId;

    /** A new patient with a new HIS card. */
    private void patientWithCard() throws Exception {
        JSONObject p = newPatient();
        u = p.get("userId");
        t = p.get("token");
        JSONObject card = newCard(p);
        pid = card.get("patientId");
        cardId = card.get("id");
    }

    private static String monthsAgo(int n) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -n);
        // Calendar.add clamps the day to the length of the target month: from the 31st, one month
        // back into a 30-day month gives the 30th. n = 0 gives the current time.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.getTime());
    }

    private int paystatus(String orderno) {
        // min folds several rows with one orderno into the lowest status. With no row, min gives
        // null, and unboxing it to int throws a NullPointerException outside any assertion.
        return jdbc.queryForObject("select min(paystatus) from hsjc_order where orderno = ?", Integer.class, orderno);
    }

    /** The bank's payment notice. */
    private void notice(String url, String orderno, String success) throws Exception {
        // Unlike the five-argument notice called directly below, this wrapper fixes the amount at
        // 16.00 and the flag at true. It requires the reply SUCCESS even when success is N.
        assertEquals("SUCCESS", notice(url, orderno, "16.00", success, true));
    }

    private List<Map<String, Object>> billsToPay() throws Exception {
        // QueryType 0 and an empty OrderNo are sent as they are. The answer comes back as an XML
        // string in data, and the tests use the FlowNo of its first row.
        String xml = call("/assess/opDjcx", "userId", u, "token", t, "PatientId", pid, "QueryType", 0, "OrderNo", "").getString("data");
        return XmlUtil.getPacsRes(xml, "MOP_InHosBillstoPayQuery");
    }

    private JSONObject hsjc() throws Exception {
        // appointmenttime is now. On success the reply's data holds orderno, money and paySign;
        // with a wrong token only the code is checked.
        return call("/assess/opHsjc", "userId", u, "token", t, "cardId", cardId, "creatitemname", "新型冠状病毒核酸检测",
                "appointmenttime", monthsAgo(0), "querytype", 0);
    }

    @Test
    void reportsOnlyWithinSixMonths() throws Exception {
        patientWithCard();
        // A seven-month range is refused with 110005 and leaves no BG row in interface_count. The
        // five-month range below is served and adds exactly one.
        assertEquals(110005, call("/assess/opPacscx", "userId", u, "token", t, "QueryCode", pid, "QueryType", 0,
                "StartTime", monthsAgo(7), "EndTime", monthsAgo(0)).getIntValue("code"));
        String countSql = "select count(*) from interface_count where user_id = ? and interface_identification = 'BG'";
        assertEquals(0, jdbc.queryForObject(countSql, Integer.class, u.toString()));
        // 张三 of the stand-in, by ID number
        String zhang = "110101199003071234";
        JSONObject res = call("/assess/opPacscx", "userId", u, "token", t, "QueryCode", zhang, "QueryType", 0,
                "StartTime", monthsAgo(5), "EndTime", monthsAgo(0));
        // The report rows sit two levels down, in data.data.
        assertEquals("胸部正位片", res.getJSONObject("data").getJSONArray("data").getJSONObject(0).getString("ExamItem"));
        assertEquals(1, jdbc.queryForObject(countSql, Integer.class, u.toString()));

        // his blood test
        JSONArray lis = call("/assess/opLisReportcx", "userId", u, "token", t, "QueryCode", zhang,
                "StartTime", monthsAgo(1), "EndTime", monthsAgo(0)).getJSONObject("data").getJSONArray("data");
        assertEquals("血常规", lis.getJSONObject(0).getString("ReportName"));
        // The ReportId of the first blood report links the queries: it must appear in the
        // opLMQuery answer and opens the detail that opLDQuery returns.
        String reportId = lis.getJSONObject(0).getString("ReportId");
        assertTrue(call("/assess/opLMQuery", "userId", u, "token", t, "QueryCode", zhang, "QueryType", 0,
                "StartTime", monthsAgo(1), "EndTime", monthsAgo(0)).getString("data").contains(reportId));
        assertTrue(call("/assess/opLDQuery", "userId", u, "token", t, "ReportId", reportId).getString("data").contains("WBC"));
    }

    @Test
    void nucleicAcidOrderPaid() throws Exception {
        patientWithCard();
        JSONObject order = hsjc().getJSONObject("data");
        String orderno = order.getString("orderno");
        assertEquals("16.00", order.getString("money"));
        // A new order starts at paystatus 0 and already holds a paySign.
        assertNotNull(order.getString("paySign"));
        assertEquals(0, paystatus(orderno));
        String flowNo = (String) billsToPay().get(0).get("FlowNo");
        // The order stores the FlowNo of the HIS bill it created, which is the first bill to pay
        // for this new patient.
        assertEquals(flowNo, jdbc.queryForObject("select flowno from hsjc_order where orderno = ?", String.class, orderno));
        assertTrue(call("/assess/opLBQuery", "userId", u, "token", t, "FlowNo", flowNo, "PatientId", pid, "InsuranceType", 0)
                .getString("data").contains("HS001"));

        // an unsuccessful notice leaves the order unpaid; a card removed after ordering does not stop the payment
        notice("/assess/callback", orderno, "N");
        assertEquals(0, paystatus(orderno));
        // so does a notice with a wrong signature or of another amount, and one the HIS does not answer: the bank's next notice pays it
        notice("/assess/callback", orderno, "16.00", "Y", false);
        notice("/assess/callback", orderno, "0.01", "Y", true);
        assertEquals(0, paystatus(orderno));
        // Port 1 on localhost makes the HIS call fail. The URL is put back before the assertion so
        // that the card deletion and the next notice reach the HIS.
        soap.setUrl1("http://localhost:1/");
        notice("/assess/callback", orderno, "16.00", "Y", true);
        soap.setUrl1(hisUrl);
        assertEquals(0, paystatus(orderno));
        // Deleting the card returns 1. The following Y notice still moves paystatus from 0 to 2,
        // and billsToPay, which only needs pid, then comes back empty.
        assertEquals(1, call("/user/deleteUserCard", "userId", u, "token", t, "id", cardId).getIntValue("data"));
        notice("/assess/callback", orderno, "Y");
        assertEquals(2, paystatus(orderno));
        assertTrue(billsToPay().isEmpty());
    }

    @Test
    void billDetailsAndNucleicAcidOrderNeedTheToken() throws Exception {
        patientWithCard();
        // t is a field, so the wrong value also reaches the request that hsjc builds.
        t = "wrong";
        assertEquals(110011, call("/assess/opLBQuery", "userId", u, "token", t, "FlowNo", "", "PatientId", pid, "InsuranceType", 0).getIntValue("code"));
        assertEquals(110011, hsjc().getIntValue("code"));
    }

    @Test
    void billsPaidOnceAndRefundedWhenHisRefuses() throws Exception {
        patientWithCard();
        String first = hsjc().getJSONObject("data").getString("orderno");
        Map<String, Object> bill = billsToPay().get(0);
        JSONObject dj = new JSONObject();
        // The bill row's keys are lowercased, so FlowNo becomes flowno, and the row is wrapped as
        // a one-element JSON array for jsonData.
        bill.forEach((k, v) -> dj.put(k.toLowerCase(), v));
        String jsonData = "[" + dj.toJSONString() + "]";
        JSONObject pay = call("/assess/opDjqr", "userId", u, "token", t, "patientid", pid, "jsonData", jsonData).getJSONObject("data");
        String second = pay.getString("orderno");
        assertEquals("16.00", pay.getString("money"));

        // The bill is paid first through the second order via zjcallback, reaching paystatus 2.
        // The later notice on the first order for the same bill ends at 3.
        notice("/assess/zjcallback", second, "Y");
        assertEquals(2, paystatus(second));
        // the same bill paid again through the first order: the HIS refuses it and the payment is refunded
        notice("/assess/callback", first, "Y");
        assertEquals(3, paystatus(first));
    }
}
