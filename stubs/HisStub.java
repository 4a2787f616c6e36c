// Stand-in for the hospital's HIS web service (SOAP 1.1 on port 8091), for local runs and tests: java stubs/HisStub.java [port]
// Keeps patients, departments, doctors, schedules, registrations, bills and reports in memory, seeded with a little data.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class HisStub {

    static final List<Map<String, String>> patients = new ArrayList<>(), depts = new ArrayList<>(), doctors = new ArrayList<>(),
            schedules = new ArrayList<>(), regs = new ArrayList<>(), bills = new ArrayList<>(), items = new ArrayList<>(),
            pacs = new ArrayList<>(), lis = new ArrayList<>(), lisItems = new ArrayList<>(), payOrders = new ArrayList<>();
    static int seq = 100000;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A failed operation: answered with the error layout of the operation. */
    static class Fail extends RuntimeException {
        Fail(String msg) { super(msg); }
    }

    public static void main(String[] args) throws Exception {
        seed();
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8091;
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/Controllers/SmartHospitalService.asmx", HisStub::handle);
        server.createContext("/WebService1.asmx", HisStub::handle);
        server.start();
        System.out.println("HIS stand-in on port " + port);
    }

    static void handle(HttpExchange ex) {
        try (ex) {
            int code = 200;
            String reply;
            try {
                Document doc = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                Element call = firstChild((Element) doc.getElementsByTagNameNS("*", "Body").item(0));
                String op = call.getLocalName();
                Element req;
                Element inMsg = child(call, "InMsg"), msgBody = child(call, "msgBody");
                Map<String, String> in = new LinkedHashMap<>();
                if (inMsg != null) {
                    req = parse(inMsg.getTextContent().trim()).getDocumentElement();
                } else {
                    req = parse(msgBody.getTextContent().trim()).getDocumentElement();
                    flat(parse(child(call, "msgHeader").getTextContent().trim()).getDocumentElement(), in);
                }
                flat(req, in);
                System.out.println(op + " " + in);
                String payload;
                synchronized (HisStub.class) {
                    payload = answer(op, in, req);
                }
                reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                        + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
                        + "<" + op + "Response xmlns=\"http://tempuri.org/\"><" + op + "Result>" + esc(payload) + "</" + op + "Result></"
                        + op + "Response></soap:Body></soap:Envelope>";
            } catch (Exception e) {
                e.printStackTrace();
                code = 500;
                reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                        + "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + esc(String.valueOf(e.getMessage()))
                        + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
            }
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            ex.sendResponseHeaders(code, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Answers one operation from the state; MOP_ and callInterface use the MOP layout, the others the old Response layout. */
    static String answer(String op, Map<String, String> in, Element req) {
        boolean mop = op.startsWith("MOP_") || op.equals("callInterface");
        try {
            List<Map<String, String>> rows = mop ? mopOp(op, in, req) : oldOp(op, in);
            StringBuilder sb = new StringBuilder(mop
                    ? "<response><returnresult><returncode>1</returncode><errormsg></errormsg></returnresult><data>"
                    : "<Response><Result_Code>0000</Result_Code><Error_Msg></Error_Msg><Result_Data><Record_List>");
            for (Map<String, String> row : rows) {
                sb.append(mop ? "<data_row>" : "<Record_Info>");
                row.forEach((k, v) -> {
                    if (!k.startsWith("_")) sb.append('<').append(k).append('>').append(clean(v)).append("</").append(k).append('>');
                });
                sb.append(mop ? "</data_row>" : "</Record_Info>");
            }
            return sb.append(mop ? "</data></response>" : "</Record_List></Result_Data></Response>").toString();
        } catch (Fail f) {
            return mop ? "<response><returnresult><returncode>0</returncode><errormsg>" + clean(f.getMessage()) + "</errormsg></returnresult><data></data></response>"
                    : "<Response><Result_Code>1001</Result_Code><Error_Msg>" + clean(f.getMessage()) + "</Error_Msg><Result_Data></Result_Data></Response>";
        }
    }

    static List<Map<String, String>> mopOp(String op, Map<String, String> in, Element req) {
        String pid = first(in, "PatientId", "QueryCode");
        switch (op) {
            case "MOP_OutpPatInfoQuery": {
                // QueryType 7: by ID number; otherwise by patient id
                String code = in.get("QueryCode");
                return rows(find(patients, "7".equals(in.get("QueryType")) ? p -> code.equalsIgnoreCase(p.get("IDCardNO")) : p -> code.equals(p.get("PatientId")),
                        "未找到就诊人信息"));
            }
            case "MOP_OutpPatInfoQueryXG": {
                Map<String, String> p = patient(in.get("PatientId"));
                if (!blank(in.get("PhoneNum"))) p.put("PhoneNum", in.get("PhoneNum"));
                return rows(row("PatientId", p.get("PatientId")));
            }
            case "MOP_OutpPatInfoCreate": {
                String idNo = in.get("IDCardNum");
                if (blank(in.get("PatientName")) || blank(idNo)) throw new Fail("姓名和证件号不能为空");
                Map<String, String> p = find(patients, x -> idNo.equalsIgnoreCase(x.get("IDCardNO")), null);
                if (p == null) p = addPatient(in.get("PatientName"), in.get("PatientSex"), idNo, in.get("IDType"), in.get("PhoneNum"), in.get("Address"));
                return rows(row("PatientID", p.get("PatientId"), "PatientName", p.get("PatientName")));
            }
            case "MOP_OutpRegisterDeptQuery": {
                // the sub-departments of DepartCode (SearchType 2)
                String dc = in.get("DepartCode");
                return filter(depts, d -> dc.equals(d.get("ParentCode")));
            }
            case "MOP_OutpDoctorQuery": {
                String dc = in.get("DepartCode");
                return filter(doctors, d -> dc.isEmpty() || dc.equals(d.get("DepartCode")));
            }
            case "MOP_OutpScheduleQuery":
                return filter(schedules, s -> inRange(s.get("RegisterDate"), in.get("StartTime"), in.get("EndTime"))
                        && match(in.get("DepartCode"), s.get("DepartCode")) && match(in.get("DoctorCode"), s.get("DoctorCode")));
            case "MOP_OutpReserveLock": {
                if ("2".equals(in.get("LockType"))) { // 2: release a lock
                    Map<String, String> r = find(regs, x -> x.get("HisOrderNO").equals(in.get("HisOrderNO")) && "0".equals(x.get("State")), "未找到锁号记录");
                    release(r, "3");
                    return rows(row("HisOrderNO", r.get("HisOrderNO"), "State", "3"));
                }
                Map<String, String> s = find(schedules, x -> x.get("ScheduleId").equals(in.get("ScheduleId")), "排班不存在");
                Map<String, String> p = patient(pid);
                int remain = Integer.parseInt(s.get("RemainNum"));
                if (remain <= 0) throw new Fail("该时段号源已约满");
                s.put("RemainNum", String.valueOf(remain - 1));
                int serial = Integer.parseInt(s.get("_serial")) + 1;
                s.put("_serial", String.valueOf(serial));
                Map<String, String> r = row("FlowNo", "", "HisOrderNO", blank(in.get("HisOrderNO")) ? next("H") : in.get("HisOrderNO"), "OrderNo", "",
                        "PatientId", p.get("PatientId"), "PatientName", p.get("PatientName"), "ScheduleId", s.get("ScheduleId"),
                        "DepartCode", s.get("DepartCode"), "DepartName", s.get("DepartName"), "DoctorCode", s.get("DoctorCode"), "DoctorName", s.get("DoctorName"),
                        "RegisterDate", s.get("RegisterDate"), "TimeInterval", s.get("TimeInterval"), "ParTimeId", s.get("ParTimeId"),
                        "SerialNo", String.valueOf(serial), "Location", s.get("Location"), "ClinicFee", s.get("ClinicFee"),
                        "RegistrationFee", s.get("RegistrationFee"), "TotalFee", money(num(s.get("ClinicFee")) + num(s.get("RegistrationFee"))),
                        "ZFAmount", "", "PowerTranID", "", "State", "0", "LockTime", now(), "RegisterTime", "");
                regs.add(r);
                return rows(r);
            }
            case "MOP_OutpReserveConfirm": {
                Map<String, String> r = find(regs, x -> "0".equals(x.get("State")) && x.get("HisOrderNO").equals(in.get("HisOrderNO")), "未找到锁号记录或已确认");
                String amount = in.get("ZFAmount");
                Map<String, String> b = addBill(r.get("PatientId"), "REG", "挂号费", r.get("DepartCode"), r.get("DoctorCode"), amount, "");
                addItem(b, "REG01", "挂号费", r.get("RegistrationFee"), "1");
                addItem(b, "REG02", "诊查费", r.get("ClinicFee"), "1");
                pay(b, in.get("PowerTranID"), in.get("PayType"), in.get("PayNature"), amount);
                b.put("_reg", r.get("HisOrderNO"));
                r.putAll(row("FlowNo", b.get("FlowNo"), "OrderNo", in.get("OrderNo"), "ZFAmount", amount, "PowerTranID", b.get("PowerTranID"),
                        "TicketNo", r.get("SerialNo"), "State", "1", "RegisterTime", now()));
                return rows(r);
            }
            case "MOP_RegisterCancel": {
                String no = in.get("HisOrderNO");
                Map<String, String> r = find(regs, x -> !no.isEmpty() && x.get("HisOrderNO").equals(no)
                        && ("0".equals(x.get("State")) || "1".equals(x.get("State"))), "未找到可取消的挂号记录");
                if ("1".equals(r.get("State"))) refund(find(bills, b -> b.get("FlowNo").equals(r.get("FlowNo")), "未找到挂号费用"), null);
                else release(r, "3");
                return rows(r);
            }
            case "MOP_OutpRegisterListQuery": {
                // SearchType 1 also returns refunded registrations
                boolean all = "1".equals(in.get("SearchType"));
                return filter(regs, r -> r.get("PatientId").equals(pid) && ("1".equals(r.get("State")) || all && "2".equals(r.get("State")))
                        && inRange(r.get("RegisterDate"), in.get("StartTime"), in.get("EndTime")));
            }
            case "MOP_OutpBillsPayedRefundQuery": {
                patient(pid);
                String flow = in.get("FlowNo");
                List<Map<String, String>> out = new ArrayList<>();
                for (Map<String, String> b : filter(bills, x -> x.get("PatientId").equals(pid) && !"0".equals(x.get("PayState")) && match(flow, x.get("FlowNo")))) {
                    Map<String, String> r = refundView(b);
                    r.put("AllowRefund", "1".equals(b.get("PayState")) && refundable(b) ? "1" : "0");
                    out.add(r);
                }
                return out;
            }
            case "MOP_OutpBillsPayedRefund": {
                String tran = in.get("PowerTranID"), msg = in.get("BillsMsg");
                Map<String, String> b = find(bills, x -> x.get("PatientId").equals(pid) && (!tran.isEmpty() && tran.equals(x.get("PowerTranID")) || msg.equals(x.get("FlowNo"))),
                        "未找到该就诊人的已缴费单据");
                if (!"1".equals(b.get("PayState"))) throw new Fail("该单据未缴费或已退费");
                if (!refundable(b)) throw new Fail("该单据已就诊，不能退费");
                refund(b, in.get("ZFAmount"));
                return rows(refundView(b));
            }
            case "MOP_InHosBillstoPayQuery": {
                patient(pid);
                String order = in.get("OrderNo");
                return filter(bills, b -> b.get("PatientId").equals(pid) && "0".equals(b.get("PayState")) && (order.isEmpty() || order.equals(b.get("FlowNo")) || order.equals(b.get("AppointNo"))));
            }
            case "MOP_OutpBillsDetailQuery": {
                String flow = in.get("FlowNo");
                find(bills, b -> b.get("FlowNo").equals(flow) && match(pid, b.get("PatientId")), "单据不存在");
                return filter(items, i -> i.get("FlowNo").equals(flow));
            }
            case "MOP_OutpPacsReptMasterQuery":
                return filter(pacs, r -> r.get("PatientId").equals(patientByCode(pid).get("PatientId")) && inRange(r.get("ReportTime"), in.get("StartTime"), in.get("EndTime")));
            case "MOP_OutpLisReportQuery":
            case "MOP_OutpLisReptMasterQuery":
                return filter(lis, r -> r.get("PatientId").equals(patientByCode(pid).get("PatientId")) && inRange(r.get("ReportTime"), in.get("StartTime"), in.get("EndTime")));
            case "MOP_OutpLisReptDetailQuery": {
                String id = in.get("ReportId");
                find(lis, r -> r.get("ReportId").equals(id), "报告不存在");
                return filter(lisItems, i -> i.get("ReportId").equals(id));
            }
            case "MOP_OutpHsjcCreate":
                return hsjcCreate(pid, in);
            case "MOP_OutpBillsPay":
                return billPay(pid, in, req);
            case "callInterface":
                return platform(in);
            default:
                throw new IllegalArgumentException("unknown operation " + op);
        }
    }

    static List<Map<String, String>> oldOp(String op, Map<String, String> in) {
        switch (op) {
            case "queryRegistDeptMark": {
                List<Map<String, String>> out = new ArrayList<>();
                for (Map<String, String> d : depts)
                    if (!filter(schedules, s -> s.get("DepartCode").equals(d.get("DepartCode")) && match(in.get("HB_DATE"), s.get("RegisterDate"))).isEmpty())
                        out.add(row("DEPT_CODE", d.get("DepartCode"), "DEPT_NAME", d.get("DepartName"), "IS_ONLINE", "1"));
                return out;
            }
            case "queryRegistSchedulesMark": {
                List<Map<String, String>> out = new ArrayList<>();
                for (Map<String, String> s : filter(schedules, s -> match(in.get("REGIST_DATE"), s.get("RegisterDate")) && match(in.get("DEPT_CODE"), s.get("DepartCode"))))
                    out.add(row("DEPT_CODE", s.get("DepartCode"), "DEPT_NAME", s.get("DepartName"), "DOCTOR_CODE", s.get("DoctorCode"), "DOCTOR_NAME", s.get("DoctorName"),
                            "MARK_TYPE", s.get("DoctorTitle"), "CLINIC_DATE", s.get("RegisterDate"), "CLINIC_DURATION", s.get("TimeInterval"), "FLAG_USED", "0",
                            "SUM_FEE", money(num(s.get("ClinicFee")) + num(s.get("RegistrationFee"))), "CLINIC_POSITION", s.get("Location"),
                            "MARK_DESC", s.get("DoctorName") + s.get("DoctorTitle"), "DOCTOR_CLINIC_TYPE", "0", "DIAG_FEE", s.get("ClinicFee"),
                            "APPOINT_COUNT", s.get("RemainNum"), "PHARMACY_FEE", "0.00", "IS_ONLINE_DOCTOR", "1", "IS_ONLINE_SCHEDULE", "1"));
                return out;
            }
            case "queryRegistHidsMark": {
                List<Map<String, String>> out = new ArrayList<>();
                for (Map<String, String> s : filter(schedules, s -> match(in.get("CLINIC_DATE"), s.get("RegisterDate")) && match(in.get("DEPT_CODE"), s.get("DepartCode"))
                        && match(in.get("DOCTOR_CODE"), s.get("DoctorCode")) && match(in.get("CLINIC_DURATION"), s.get("TimeInterval"))))
                    out.add(row("HID", s.get("ScheduleId"), "DEPT_CODE", s.get("DepartCode"), "DOCTOR_CODE", s.get("DoctorCode"), "DOCTOR_NAME", s.get("DoctorName"),
                            "CLINIC_DATE", s.get("RegisterDate"), "HB_TIME", s.get("StartTime"), "CLINIC_DURATION", s.get("TimeInterval"),
                            "REGISTERED_FEE", s.get("RegistrationFee"), "PHARMACY_FEE", "0.00", "DIAG_FEE", s.get("ClinicFee"),
                            "IS_ONLINE", "0".equals(s.get("RemainNum")) ? "0" : "1", "HB_TYPE", s.get("DoctorTitle"),
                            "HB_NO", String.valueOf(Integer.parseInt(s.get("_serial")) + 1)));
                return out;
            }
            case "queryOutpfeeMasterInfo":
            case "queryOutpfeeDiagnosisInfo": {
                Map<String, String> p = find(patients, x -> x.get("IDCardNO").equalsIgnoreCase(in.get("ID_NO")) && x.get("PatientName").equals(in.get("PATIENT_NAME")),
                        "未找到患者信息");
                boolean master = op.equals("queryOutpfeeMasterInfo");
                List<Map<String, String>> out = new ArrayList<>();
                for (Map<String, String> b : filter(bills, b -> b.get("PatientId").equals(p.get("PatientId")) && !"0".equals(b.get("PayState"))
                        && (master ? inRange(b.get("PayTime"), in.get("IN_DATE"), in.get("OUT_DATE")) : !b.get("_diag").isEmpty())))
                    out.add(master ? row("INVOICE_NO", b.get("FlowNo"), "PATIENT_ID", b.get("PatientId"), "PATIENT_NAME", p.get("PatientName"),
                            "VISIT_DATE", b.get("BillTime"), "DEPT_NAME", b.get("SetDepartName"), "DOCTOR_NAME", b.get("DoctorName"), "ITEM_NAME", b.get("BillName"),
                            "TOTAL_COSTS", b.get("BillMoney"), "TOTAL_CHARGES", b.get("ZFAmount"), "CHARGE_TYPE", "自费", "REFUND_FLAG", "2".equals(b.get("PayState")) ? "1" : "0")
                            : row("RECEIPT_NO", b.get("FlowNo"), "PATIENT_ID", b.get("PatientId"), "PATIENT_NAME", p.get("PatientName"),
                            "DIAGNOSIS_CODE", b.get("_diagCode"), "DIAGNOSIS_NAME", b.get("_diag"), "DEPT_NAME", b.get("SetDepartName"),
                            "DOCTOR_NAME", b.get("DoctorName"), "VISIT_DATE", b.get("BillTime")));
                return out;
            }
            default:
                throw new IllegalArgumentException("unknown operation " + op);
        }
    }

    /** The payment platform: upay.trade.gzhNotify records a paid order, upay.trade.refund refunds it. */
    static List<Map<String, String>> platform(Map<String, String> in) {
        String no = in.get("HOSPITAL_NO");
        if (no.isEmpty()) throw new Fail("HOSPITAL_NO 不能为空");
        Map<String, String> o = find(payOrders, x -> x.get("HOSPITAL_NO").equals(no), null);
        if ("upay.trade.gzhNotify".equals(in.get("INTERFACE"))) {
            if (o == null) payOrders.add(o = row("HOSPITAL_NO", no, "PLATFORM_NO", in.get("PLATFORM_NO"), "PATIENT_ID", in.get("PATIENT_ID"),
                    "COST", money(num(in.get("COST"))), "REFUND_COST", "0.00", "ORDER_STATE", "2", "PAY_TIME", now()));
            return rows(o);
        }
        if (o == null) { // an order paid at the HIS counter: its bill carries the trade number
            Map<String, String> b = find(bills, x -> !"0".equals(x.get("PayState")) && (no.equals(x.get("PowerTranID")) || no.equals(x.get("FlowNo"))), "原支付订单不存在");
            payOrders.add(o = row("HOSPITAL_NO", no, "PLATFORM_NO", no, "PATIENT_ID", b.get("PatientId"), "COST", b.get("ZFAmount"), "REFUND_COST", "0.00",
                    "ORDER_STATE", "2", "PAY_TIME", b.get("PayTime")));
        }
        double cost = num(in.get("REFUND_COST")), left = num(o.get("COST")) - num(o.get("REFUND_COST"));
        if (cost <= 0 || cost > left + 0.001) throw new Fail("退款金额不正确，可退金额 " + money(left));
        o.put("REFUND_COST", money(num(o.get("REFUND_COST")) + cost));
        o.put("ORDER_STATE", "3");
        o.put("REFUND_NO", next("R"));
        o.put("REFUND_TIME", now());
        return rows(o);
    }

    /** Orders a nucleic-acid test (核酸检测开单): an unpaid bill for the patient. */
    static List<Map<String, String>> hsjcCreate(String pid, Map<String, String> in) {
        Map<String, String> p = patient(pid);
        String name = blank(in.get("CreatItemName")) ? "新型冠状病毒核酸检测" : in.get("CreatItemName");
        Map<String, String> b = addBill(p.get("PatientId"), "HSJC", name, "10203", "", "16.00", "");
        b.put("AppointNo", first(in, "AppointmentTime", "CreatDate").isEmpty() ? today() : first(in, "AppointmentTime", "CreatDate"));
        addItem(b, "HS001", name, "16.00", "1");
        return rows(b);
    }

    /** Pays the bills named by FlowNo (缴费). */
    static List<Map<String, String>> billPay(String pid, Map<String, String> in, Element req) {
        List<String> flows = new ArrayList<>();
        NodeList all = req.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++)
            if (all.item(i).getNodeName().equals("FlowNo")) flows.add(all.item(i).getTextContent().trim());
        List<Map<String, String>> out = new ArrayList<>(), toPay = new ArrayList<>();
        double sum = 0;
        for (String flow : flows) {
            Map<String, String> b = find(bills, x -> x.get("FlowNo").equals(flow) && match(pid, x.get("PatientId")), "单据不存在：" + flow);
            if (!"0".equals(b.get("PayState"))) throw new Fail("单据已缴费：" + flow);
            toPay.add(b);
            sum += num(b.get("BillMoney"));
        }
        if (!blank(in.get("ZFAmount")) && Math.abs(num(in.get("ZFAmount")) - sum) > 0.001) throw new Fail("缴费金额不符，应缴 " + money(sum));
        for (Map<String, String> b : toPay) {
            String flow = b.get("FlowNo");
            pay(b, in.get("PowerTranID"), in.get("PayType"), in.get("PayNature"), b.get("BillMoney"));
            out.add(row("FlowNo", flow, "PayState", "1", "BillMoney", b.get("BillMoney"), "PowerTranID", b.get("PowerTranID"), "ReceiptNo", b.get("FlowNo")));
        }
        return out;
    }

    // ---- state helpers

    static Map<String, String> patient(String pid) {
        return find(patients, p -> p.get("PatientId").equals(pid), "就诊人不存在");
    }

    static Map<String, String> patientByCode(String code) {
        return find(patients, p -> p.get("PatientId").equals(code) || p.get("IDCardNO").equalsIgnoreCase(code), "就诊人不存在");
    }

    static Map<String, String> addPatient(String name, String sex, String idNo, String idType, String phone, String address) {
        Map<String, String> p = row("PatientId", next(""), "PatientName", name, "Sex", blank(sex) ? "" : sex, "Birthday", idNo.length() == 18
                ? idNo.substring(6, 10) + "-" + idNo.substring(10, 12) + "-" + idNo.substring(12, 14) : "", "IDType", blank(idType) ? "1" : idType,
                "IDCardNO", idNo, "PhoneNum", blank(phone) ? "" : phone, "Address", blank(address) ? "" : address, "CardState", "0", "Balance", "0.00",
                "EleHealthCode", "EHC" + idNo.hashCode() % 100000000, "Identity", "自费", "CreateTime", now());
        patients.add(p);
        return p;
    }

    static Map<String, String> addBill(String pid, String type, String name, String deptCode, String doctorCode, String money, String diag) {
        Map<String, String> d = find(depts, x -> x.get("DepartCode").equals(deptCode), null), doc = find(doctors, x -> x.get("DoctorCode").equals(doctorCode), null);
        Map<String, String> b = row("FlowNo", next("F"), "PatientId", pid, "SetDepartCode", deptCode, "SetDepartName", d == null ? "" : d.get("DepartName"),
                "DoDepartCode", deptCode, "DoDepartName", d == null ? "" : d.get("DepartName"), "BillType", type, "BillName", name, "BillDes", name,
                "BillTime", now(), "BillMoney", money, "DoctorCode", doctorCode, "DoctorName", doc == null ? "" : doc.get("DoctorName"),
                "SinceMoney", money, "FairMoney", money, "SerialNo", "1", "AppointNo", "", "SerialFlowNo", "", "JZLB", "1", "BZDM", "01", "UpdateDate", now(),
                "PayState", "0", "PowerTranID", "", "PayType", "", "PayNature", "", "ZFAmount", "0.00", "PayTime", "", "RefundTime", "",
                "_diag", diag, "_diagCode", diag.isEmpty() ? "" : "J06.900", "_reg", "");
        b.put("SerialFlowNo", b.get("FlowNo"));
        bills.add(b);
        return b;
    }

    static void addItem(Map<String, String> b, String code, String name, String price, String count) {
        items.add(row("FlowNo", b.get("FlowNo"), "ItemCode", code, "ItemName", name, "ItemUnit", "次", "ItemPrice", price, "ItemCount", count,
                "ItemAmount", money(num(price) * num(count)), "DoDepartName", b.get("DoDepartName"), "BillTime", b.get("BillTime")));
    }

    static void pay(Map<String, String> b, String tran, String payType, String payNature, String amount) {
        b.putAll(row("PayState", "1", "PowerTranID", blank(tran) ? next("T") : tran, "PayType", payType,
                "PayNature", payNature, "ZFAmount", money(num(amount)), "PayTime", now(), "UpdateDate", now()));
    }

    static void refund(Map<String, String> b, String amount) {
        b.putAll(row("PayState", "2", "RefundTime", now(), "UpdateDate", now(), "RefundAmount", blank(amount) ? b.get("ZFAmount") : money(num(amount))));
        if (!b.get("_reg").isEmpty()) release(find(regs, r -> r.get("HisOrderNO").equals(b.get("_reg")), "挂号记录不存在"), "2");
    }

    /** Frees a registration's slot: state 2 refunded, 3 lock released. */
    static void release(Map<String, String> r, String state) {
        r.put("State", state);
        Map<String, String> s = find(schedules, x -> x.get("ScheduleId").equals(r.get("ScheduleId")), null);
        if (s != null) s.put("RemainNum", String.valueOf(Integer.parseInt(s.get("RemainNum")) + 1));
    }

    /** A registration can be refunded before its day is over; other bills until something is done (always here). */
    static boolean refundable(Map<String, String> b) {
        if (b.get("_reg").isEmpty()) return true;
        return find(regs, r -> r.get("HisOrderNO").equals(b.get("_reg")), "挂号记录不存在").get("RegisterDate").compareTo(today()) >= 0;
    }

    static Map<String, String> refundView(Map<String, String> b) {
        return row("FlowNo", b.get("FlowNo"), "PatientId", b.get("PatientId"), "BillName", b.get("BillName"), "BillMoney", b.get("BillMoney"),
                "ZFAmount", b.get("ZFAmount"), "YBZHAmount", "0.00", "YBTCAmount", "0.00", "PayType", b.get("PayType"), "PayNature", b.get("PayNature"),
                "PowerTranID", b.get("PowerTranID"), "PayTime", b.get("PayTime"), "PayState", b.get("PayState"),
                "RefundAmount", b.getOrDefault("RefundAmount", ""), "RefundTime", b.get("RefundTime"));
    }

    static void addLis(String pid, String name, String sample, String time, String[][] results) {
        Map<String, String> p = patient(pid);
        Map<String, String> r = row("ReportId", next("L"), "PatientId", pid, "PatientName", p.get("PatientName"), "ReportName", name, "SampleType", sample,
                "SampleNo", next("S"), "ApplyDepart", "检验科", "ApplyDoctor", "李检", "ReportDoctor", "王审", "SampleTime", time, "ReportTime", time, "State", "1");
        lis.add(r);
        for (String[] x : results)
            lisItems.add(row("ReportId", r.get("ReportId"), "ItemCode", x[0], "ItemName", x[1], "Result", x[2], "Unit", x[3], "Reference", x[4], "Flag", x[5]));
    }

    static void seed() {
        String[][] ds = {{"101", "门诊部", "", "1", "门诊楼"}, {"10101", "内科", "101", "2", "门诊楼2层"}, {"10102", "外科", "101", "2", "门诊楼3层"},
                {"10103", "儿科", "101", "2", "门诊楼1层"}, {"10203", "检验科", "", "1", "医技楼1层"}};
        for (String[] d : ds)
            depts.add(row("DepartCode", d[0], "DepartName", d[1], "ParentCode", d[2], "DepartLevel", d[3], "DepartType", "0", "Address", d[4], "Introduce", d[1] + "门诊"));
        String[][] docs = {{"D001", "张明", "10101", "主任医师", "20.00"}, {"D002", "李华", "10101", "主治医师", "10.00"}, {"D003", "王强", "10102", "副主任医师", "15.00"},
                {"D004", "赵敏", "10102", "主治医师", "10.00"}, {"D005", "陈静", "10103", "主任医师", "20.00"}, {"D006", "刘洋", "10103", "主治医师", "10.00"}};
        for (String[] d : docs) {
            Map<String, String> dept = find(depts, x -> x.get("DepartCode").equals(d[2]), null);
            doctors.add(row("DoctorCode", d[0], "DoctorName", d[1], "DepartCode", d[2], "DepartName", dept.get("DepartName"), "DoctorTitle", d[3],
                    "ClinicFee", d[4], "RegistrationFee", "1.00", "Introduce", d[1] + d[3]));
            // seven days of morning and afternoon clinics from today
            for (int day = 0; day < 7; day++)
                for (int half = 1; half <= 2; half++) {
                    String date = LocalDate.now().plusDays(day).toString();
                    schedules.add(row("ScheduleId", d[0] + date.replace("-", "") + half, "DepartCode", d[2], "DepartName", dept.get("DepartName"),
                            "DoctorCode", d[0], "DoctorName", d[1], "DoctorTitle", d[3], "RegisterDate", date, "TimeInterval", half == 1 ? "上午" : "下午",
                            "ParTimeId", String.valueOf(half), "StartTime", half == 1 ? "08:00" : "14:00", "EndTime", half == 1 ? "12:00" : "17:30",
                            "ClinicFee", d[4], "RegistrationFee", "1.00", "TotalNum", "20", "RemainNum", "20", "Location", dept.get("Address"), "_serial", "0"));
                }
        }
        Map<String, String> p1 = addPatient("张三", "男", "110101199003071234", "1", "13800000001", "北京市东城区");
        addPatient("李四", "女", "110101198505052345", "1", "", "北京市西城区");
        Map<String, String> b = addBill(p1.get("PatientId"), "FEE", "门诊西药费", "10101", "D001", "36.50", "急性上呼吸道感染");
        addItem(b, "Y0001", "阿莫西林胶囊", "12.50", "2");
        addItem(b, "Y0002", "复方甘草片", "11.50", "1");
        b = addBill(p1.get("PatientId"), "FEE", "门诊检查费", "10101", "D001", "120.00", "急性上呼吸道感染");
        addItem(b, "J0001", "胸部正位片", "120.00", "1");
        pay(b, null, "1", "1", "120.00");
        String ago = LocalDateTime.now().minusDays(3).format(TIME);
        pacs.add(row("ReportId", next("P"), "PatientId", p1.get("PatientId"), "PatientName", "张三", "ExamType", "DR", "ExamItem", "胸部正位片", "ExamPart", "胸部",
                "ExamDesc", "双肺纹理清晰，心影大小正常", "ExamResult", "胸部未见明显异常", "ApplyDepart", "内科", "ReportDoctor", "周影", "CheckTime", ago, "ReportTime", ago));
        addLis(p1.get("PatientId"), "血常规", "静脉血", ago, new String[][]{{"WBC", "白细胞计数", "6.5", "10^9/L", "3.5-9.5", "N"},
                {"HGB", "血红蛋白", "168", "g/L", "130-175", "N"}, {"PLT", "血小板计数", "96", "10^9/L", "125-350", "L"}});
    }

    // ---- small helpers

    static Map<String, String> row(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return m;
    }

    static List<Map<String, String>> rows(Map<String, String> r) {
        List<Map<String, String>> l = new ArrayList<>();
        l.add(r);
        return l;
    }

    static List<Map<String, String>> filter(List<Map<String, String>> l, Predicate<Map<String, String>> p) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : l) if (p.test(m)) out.add(m);
        return out;
    }

    /** The first match; none: null when msg is null, else a failure with msg. */
    static Map<String, String> find(List<Map<String, String>> l, Predicate<Map<String, String>> p, String msg) {
        for (Map<String, String> m : l) if (p.test(m)) return m;
        if (msg != null) throw new Fail(msg);
        return null;
    }

    static String first(Map<String, String> in, String... keys) {
        for (String k : keys) if (!blank(in.get(k))) return in.get(k);
        return "";
    }

    /** An empty filter matches everything. */
    static boolean match(String want, String value) {
        return blank(want) || want.equals(value);
    }

    /** Compares the date parts (yyyy-MM-dd) only; an empty bound is open. */
    static boolean inRange(String value, String start, String end) {
        String d = value == null || value.length() < 10 ? "" : value.substring(0, 10);
        return (blank(start) || d.compareTo(start.substring(0, Math.min(10, start.length()))) >= 0)
                && (blank(end) || d.compareTo(end.substring(0, Math.min(10, end.length()))) <= 0);
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty() || s.equals("null");
    }

    static double num(String s) {
        try {
            return blank(s) ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }

    static synchronized String next(String prefix) {
        return prefix + (++seq);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String clean(String v) {
        return v == null ? "" : v.replaceAll("[&<>]", "");
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static Document parse(String xml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return f.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    static Element firstChild(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) return (Element) n;
        throw new IllegalArgumentException("empty soap Body");
    }

    static Element child(Element e, String local) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && local.equals(n.getLocalName())) return (Element) n;
        return null;
    }

    /** Leaf elements by local name; the first of a repeated name wins. */
    static void flat(Element e, Map<String, String> out) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) continue;
            if (firstElement((Element) n) == null) out.putIfAbsent(n.getLocalName(), n.getTextContent().trim());
            else flat((Element) n, out);
        }
    }

    static Element firstElement(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) return (Element) n;
        return null;
    }
}
