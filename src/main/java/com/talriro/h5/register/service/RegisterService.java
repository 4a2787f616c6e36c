/*
 * Builds SOAP request envelopes for remote department, doctor, slot and outpatient-fee queries,
 * and returns each raw response string unparsed. Each public query assembles a flat fragment of
 * named XML elements, escaping caller values with StringEscapeUtils.escapeXml. It then hands the
 * fragment and a remote method name to requestXml and sends the envelope through
 * SoapUtil.soapMethod or soapMethod2. The two fee queries first look up a card through
 * UserCardMapper, take the ID number and name from its first row, and throw LogicException when no
 * row comes back. Calls share no state beyond the injected mapper and logger.
 */
package com.talriro.h5.register.service;

import com.talriro.common.Exception.LogicException;
import com.talriro.common.util.SoapUtil;
import com.talriro.h5.user.mapper.UserCardMapper;
import com.talriro.h5.user.model.UserCardVo;

import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RegisterService {
    private Logger log = LoggerFactory.getLogger(RegisterService.class);
    @Autowired
    private UserCardMapper userCardMapper;
    /**
     * The request body is built entirely from constant element values, so every call sends the
     * same fragment.
     */
    public String queryAppointDeptMark(String hbDate) throws Exception {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<SearchType>");
        buffer.append("2");
        buffer.append("</SearchType>");
        buffer.append("<DepartCode>");
        buffer.append("101");
        buffer.append("</DepartCode>");
        buffer.append("<DepartLevel>");
        buffer.append("1");
        buffer.append("</DepartLevel>");
        buffer.append("<DepartType>");
        buffer.append("0");
        buffer.append("</DepartType>");
        String reqXml = requestXml("MOP_OutpRegisterDeptQuery", buffer.toString());
        System.out.println("reqXml:"+reqXml);
        // Uses soapMethod2, as queryAppointHidsMark does, whereas the registration and fee queries
        // go through soapMethod.
        String respXml = SoapUtil.soapMethod2(reqXml);
        // Both debug lines run only after the SOAP call returns, so a call that throws leaves no
        // debug record of its request here.
        log.debug("MOP_OutpRegisterDeptQuery:"+reqXml);
        log.debug("MOP_OutpRegisterDeptQuery:"+respXml);
        return respXml;
    }

    /**
     * SearchType and ChargeType are sent as empty elements; only the escaped department code
     * carries a value.
     */
    public String queryAppointSchedulesMark(String SearchType,String DepartCode) throws Exception {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<SearchType>");
        buffer.append("</SearchType>");
        buffer.append("<DepartCode>");
        // escapeXml turns markup characters into entities, so a code such as A<B is sent as A&lt;B
        // and cannot break the fragment. A null code yields null, which StringBuffer appends as
        // the text null.
        buffer.append(StringEscapeUtils.escapeXml(DepartCode));
        buffer.append("</DepartCode>");
        buffer.append("<ChargeType>");
        buffer.append("</ChargeType>");
        String reqXml = requestXml("MOP_OutpDoctorQuery", buffer.toString());
        String respXml = SoapUtil.soapMethod(reqXml);
        log.debug("queryMOP_OutpDoctorQuery:"+reqXml);
        log.debug("queryMOP_OutpDoctorQuery:"+respXml);
        return respXml;
    }

    /**
     * 预约号源查询
     * @param startDate
     * @param endDate
     * @param deptCode
     * @param doctorCode
     * @param chargeType
     * @return
     * @throws Exception
     */
    public String queryAppointHidsMark(String startDate,String endDate,String deptCode,String doctorCode,String chargeType) throws Exception {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<StartTime>");
        buffer.append(StringEscapeUtils.escapeXml(startDate));
        buffer.append("</StartTime>");
        buffer.append("<EndTime>");
        buffer.append(StringEscapeUtils.escapeXml(endDate));
        buffer.append("</EndTime>");
        buffer.append("<DepartCode>");
        buffer.append(StringEscapeUtils.escapeXml(deptCode));
        buffer.append("</DepartCode>");
        buffer.append("<DoctorCode>");
        buffer.append(StringEscapeUtils.escapeXml(doctorCode));
        buffer.append("</DoctorCode>");
        // The controller passes either its one accepted charge-type literal or an empty string, so
        // this element holds that literal or is sent as <ChargeType></ChargeType>.
        buffer.append("<ChargeType>");
        buffer.append(StringEscapeUtils.escapeXml(chargeType));
        buffer.append("</ChargeType>");
        String reqXml = requestXml("MOP_OutpScheduleQuery", buffer.toString());
        String respXml = SoapUtil.soapMethod2(reqXml);
        log.debug("MOP_OutpScheduleQuery:"+reqXml);
        log.debug("MOP_OutpScheduleQuery:"+respXml);
        return respXml;
    }
    /**
     * Builds an upper-case-element slot body with an always-empty DOCTOR_CODE and sends it under
     * the method name queryAppointHidsMark through soapMethod.
     */
    public String queryAppointHidsMark1(String clinicDate,String deptCode,String clinicDuration,String doctorCode) throws Exception {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<CLINIC_DATE>");
        buffer.append(StringEscapeUtils.escapeXml(clinicDate));
        buffer.append("</CLINIC_DATE>");
        buffer.append("<DEPT_CODE>");
        buffer.append(StringEscapeUtils.escapeXml(deptCode));
        buffer.append("</DEPT_CODE>");
        buffer.append("<DOCTOR_CODE>");
        buffer.append("</DOCTOR_CODE>");
        buffer.append("<CLINIC_DURATION>");
        buffer.append(StringEscapeUtils.escapeXml(clinicDuration));
        buffer.append("</CLINIC_DURATION>");
        String reqXml = requestXml("queryAppointHidsMark", buffer.toString());
        String respXml = SoapUtil.soapMethod(reqXml);
        return respXml;
    }

    public String queryRegistDeptMark(String hbDate) throws Exception {
        // Single-element body: hbDate is escaped inside HB_DATE, so a value such as A&B is sent as
        // A&amp;B.
        String reqXml = requestXml("queryRegistDeptMark", "<HB_DATE>"+StringEscapeUtils.escapeXml(hbDate)+"</HB_DATE>");
        String respXml = SoapUtil.soapMethod(reqXml);
        return respXml;
    }

    public String queryRegistSchedulesMark(String registDate,String deptCode) throws Exception {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<REGIST_DATE>");
        buffer.append(StringEscapeUtils.escapeXml(registDate));
        buffer.append("</REGIST_DATE>");
        buffer.append("<DEPT_CODE>");
        buffer.append(StringEscapeUtils.escapeXml(deptCode));
        buffer.append("</DEPT_CODE>");
        // DOCTOR_CODE is always sent empty, so only the date and department elements carry values.
        buffer.append("<DOCTOR_CODE>");
        buffer.append("</DOCTOR_CODE>");
        String reqXml = requestXml("queryRegistSchedulesMark", buffer.toString());
        String respXml = SoapUtil.soapMethod(reqXml);
        return respXml;
    }

    public String queryRegistHidsMark(String clinicDate,String deptCode,String clinicDuration,String doctorCode) throws Exception {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<CLINIC_DATE>");
        buffer.append(StringEscapeUtils.escapeXml(clinicDate));
        buffer.append("</CLINIC_DATE>");
        buffer.append("<DEPT_CODE>");
        buffer.append(StringEscapeUtils.escapeXml(deptCode));
        buffer.append("</DEPT_CODE>");
        buffer.append("<DOCTOR_CODE>");
        buffer.append(StringEscapeUtils.escapeXml(doctorCode));
        buffer.append("</DOCTOR_CODE>");
        // CLINIC_DURATION is appended last although it is the third parameter; these appends fix
        // the element order, not the argument order.
        buffer.append("<CLINIC_DURATION>");
        buffer.append(StringEscapeUtils.escapeXml(clinicDuration));
        buffer.append("</CLINIC_DURATION>");
        String reqXml = requestXml("queryRegistHidsMark", buffer.toString());
        String respXml = SoapUtil.soapMethod(reqXml);
        return respXml;
    }
    /**
     * 查询发票诊断
     * @param userId
     * @param id
     * @return
     */
    public String queryOutpfeeDiagnosisInfo(Integer userId,Integer id) throws Exception {
        // Both the card id and the user id go into the probe object passed to queryUserCardList.
        UserCardVo vo = new UserCardVo();
        vo.setId(id);
        vo.setUserId(userId);
        List<UserCardVo> list = userCardMapper.queryUserCardList(vo);
        // Null and empty results are both treated as no card; the controller turns this
        // LogicException into a system error carrying its message.
        if (list == null ||  list.size() <= 0) {
            throw new LogicException("\u65e0\u6b64\u5c31\u8bca\u5361\u4fe1\u606f\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\uff01\uff01\uff01");
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("<ID_NO>");
        // Only the first matching row is used and any others are ignored; its ID number and name
        // are escaped like every other value.
        buffer.append(StringEscapeUtils.escapeXml(list.get(0).getIdNo()));
        buffer.append("</ID_NO>");
        buffer.append("<PATIENT_NAME>");
        buffer.append(StringEscapeUtils.escapeXml(list.get(0).getName()));
        buffer.append("</PATIENT_NAME>");
        // Receipt number and patient id are always sent as empty elements.
        buffer.append("<RECEIPT_NO></RECEIPT_NO>");
        buffer.append("<PATIENT_ID></PATIENT_ID>");
        String reqXml = requestXml("queryOutpfeeDiagnosisInfo", buffer.toString());
        String respXml = SoapUtil.soapMethod(reqXml);
        return respXml;
    }

    /**
     * 查询费用主表信息
     * @param userId
     * @param id
     * @param startDate
     * @param endDate
     * @return
     * @throws Exception
     */
    public String queryOutpfeeMasterInfo(Integer userId,Integer id,String startDate,String endDate) throws Exception {
        UserCardVo vo = new UserCardVo();
        vo.setId(id);
        vo.setUserId(userId);
        // Same card lookup and first-row rule as queryOutpfeeDiagnosisInfo, with the same
        // exception when nothing matches.
        List<UserCardVo> list = userCardMapper.queryUserCardList(vo);
        if (list == null ||  list.size() <= 0) {
            throw new LogicException("\u65e0\u6b64\u5c31\u8bca\u5361\u4fe1\u606f\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\uff01\uff01\uff01");
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("<ID_NO>");
        buffer.append(StringEscapeUtils.escapeXml(list.get(0).getIdNo()));
        buffer.append("</ID_NO>");
        buffer.append("<PATIENT_NAME>");
        buffer.append(StringEscapeUtils.escapeXml(list.get(0).getName()));
        buffer.append("</PATIENT_NAME>");
        // startDate fills IN_DATE and endDate fills OUT_DATE; INVOICE_NO and PATIENT_ID follow as
        // empty elements.
        buffer.append("<IN_DATE>");
        buffer.append(StringEscapeUtils.escapeXml(startDate));
        buffer.append("</IN_DATE>");
        buffer.append("<OUT_DATE>");
        buffer.append(StringEscapeUtils.escapeXml(endDate));
        buffer.append("</OUT_DATE>");
        buffer.append("<INVOICE_NO></INVOICE_NO>");
        buffer.append("<PATIENT_ID></PATIENT_ID>");
        String reqXml = requestXml("queryOutpfeeMasterInfo", buffer.toString());
        String respXml = SoapUtil.soapMethod(reqXml);
        return respXml;
    }

    /**
     * 组装SOAP请求报文，业务内容放在CDATA中的request节点里
     */
    public static String requestXml(String method, String xml) {
        // Example: requestXml("queryRegistDeptMark", "<HB_DATE>x</HB_DATE>") yields a Body holding
        // tem:queryRegistDeptMark, then tem:InMsg, then a CDATA section wrapping
        // <request><HB_DATE>x</HB_DATE></request>.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:tem=\"http://tempuri.org/\">");
        buffer.append("<soapenv:Header/>");
        buffer.append("<soapenv:Body>");
        // The method name becomes the element name as is, without escaping, so it must already be
        // a valid XML name; every caller in this class passes a literal.
        buffer.append("<tem:"+method);
        buffer.append("><tem:InMsg>");
        // The fragment travels inside CDATA, so the envelope carries it as text rather than as
        // child elements. Values are escaped by the callers, which is why nothing is escaped here.
        buffer.append("<![CDATA[");
        buffer.append("<request>");
        buffer.append(xml);
        buffer.append("</request>");
        buffer.append("]]>");
        buffer.append("</tem:InMsg>");
        buffer.append("</tem:"+method);
        buffer.append("></soapenv:Body>");
        buffer.append("</soapenv:Envelope>");
        return buffer.toString();
    }
}
