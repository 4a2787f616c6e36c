/*
 * Builds SOAP request strings for outpatient and payment interfaces, parses the SOAP replies into
 * maps and lists, derives a birth date from an ID number and streams QR code images. Each request
 * builder appends an inner XML fragment inside a CDATA section within a tem: element, then passes
 * the buffer to getRequestXMl, which adds the envelope that declares the soapenv and tem prefixes.
 * Values supplied by callers go through xmlText before they are appended, while fixed codes are
 * written as literals. The payment notification and refund builders also compute an uppercase MD5
 * signature over the same values they put in the body, using one timestamp for both. The response
 * parsers unescape the reply so nested payloads become markup, remove an embedded XML declaration,
 * parse the text with parseSafely and then walk named elements down to the records.
 */
package com.talriro.common.util;

import cn.hutool.extra.qrcode.QrCodeUtil;
import cn.hutool.extra.qrcode.QrConfig;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.talriro.h5.hsjc.vo.HsjcVo;
import com.talriro.h5.reserve.vo.HisRefundVo;
import com.talriro.h5.reserve.vo.ReserveVo;
import com.talriro.h5.user.model.UserCardVo;
import com.talriro.h5.user.model.UserOrder;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.imageio.ImageIO;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringEscapeUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.DigestUtils;
import org.xml.sax.SAXException;

/**
 * Has only static members and no instance state, so callers use the methods directly. Apart from
 * the logger, nothing is shared between calls, and each builder returns a complete envelope
 * string.
 */
public class XmlUtil {

    /**
     * A single logger shared by all the static methods; the payment and refund builders write to
     * it at info level.
     */
    private static final Logger log = LoggerFactory.getLogger(XmlUtil.class);

    /**
     * Manual entry point. It prints the lock request built from an empty ReserveVo, then runs
     * parseQueryGH on a literal argument and rethrows any DocumentException as an unchecked
     * RuntimeException.
     */
    public static void main(String[] args) {
        ReserveVo vo = new ReserveVo();
        System.out.println(XmlUtil.getOpAppAppoint(vo));
        try {
            parseQueryGH("11");
        } catch (DocumentException e) {
            throw new RuntimeException(e);
        }
    }

    // 生成二维码图片并以 PNG 写入响应
    public static void createQrCodeN(String content, String logourl, int width, int height, HttpServletResponse response) {
        // The generated image has exactly the width and height passed in, in pixels; content is
        // encoded as given, with no length check.
        QrConfig config = new QrConfig(width, height);
        // 设置边距，既二维码和背景之间的边距  
        config.setMargin(3);
        // 设置纠错级别
        config.setErrorCorrection(ErrorCorrectionLevel.H);
        // 画二维码的前景颜色
        config.setForeColor(new Color(0,60,130).getRGB());
        // 二维码的背景颜色  242,242,242  浅灰色
        config.setBackColor(new Color(242,242,242).getRGB());
        // QrCodeUtil renders content with the settings above into an in-memory image. Level H
        // keeps the most recovery data, so the same content produces a denser pattern than it
        // would at a lower correction level.
        BufferedImage bufferedImage = QrCodeUtil.generate(content, config);
        try {
            // The PNG goes straight to the servlet output stream, which is then flushed and
            // closed, so nothing else can be written to this response afterwards.
            ServletOutputStream os = response.getOutputStream();
            ImageIO.write(bufferedImage, "PNG", os);
            os.flush();
            os.close();
        } catch (IOException e) {
            // The IOException is printed and not rethrown, so the method returns normally whether
            // or not the write worked.
            e.printStackTrace();
        }
    }

    /**
     * Returns the birth date held in a 15- or 18-character ID number as "yyyy-MM-dd" text, or null
     * when the input has neither shape. A null id throws NullPointerException at matches. Month
     * and day are copied as they are and are not checked against valid ranges.
     */
    public static String extractYearMonthDayOfIdCard(String id) {
        String year = null;
        String month = null;
        String day = null;

        // 使用正则表达式匹配15位或18位身份证号码的格式
        if (id.matches("^\\d{15}|\\d{17}[\\dxX]$")) {
            if (id.length() == 15) { // 15位号码的出生年份只有两位
                // Inserting "19" after the six-character prefix widens the two-digit year YY to
                // 19YY. A 15-digit number then becomes 17 characters with the date at the same
                // positions as in the 18-character form, so the indexes below work for both.
                id = id.substring(0, 6) + "19" + id.substring(6);
            }
            // Indexes 6 to 9 hold the year, 10 and 11 the month, and 12 and 13 the day. Everything
            // after index 13 is ignored.
            year = id.substring(6, 10);
            month = id.substring(10, 12);
            day = id.substring(12, 14);
            return year + "-" + month + "-" + day;
        } else {
            // A non-matching id is only reported on standard output; the caller sees nothing but
            // the null returned below.
            System.out.println("身份证号码不匹配！");
        }

        return null;
    }


    // /健康扫码获取病人就诊记录
    public static String getRegisterListQuery(String PatientId,Integer SearchType,String StartTime,String EndTime) {
        // Queries the registration list for one patient between StartTime and EndTime. The request
        // sits inside CDATA, so the outer envelope carries it as text, and getRequestXMl adds the
        // SOAP envelope around it.
        StringBuffer str = new StringBuffer();
        str.append("<tem:MOP_OutpRegisterListQuery");
        str.append("><tem:InMsg>");
        str.append("<![CDATA[");
        str.append("<request>");
        str.append("<PatientId>");
        str.append(xmlText(PatientId));
        str.append("</PatientId>");
        str.append("<SearchType>");
        // SearchType is appended through its number text without xmlText, since an Integer's text
        // holds only digits and a sign.
        str.append(SearchType); // 1 表示要返回已退号就诊记录，0表示不返回
        str.append("</SearchType>");
        str.append("<InsuranceType>");
        // InsuranceType is always sent as the fixed code "11", whatever the caller passes.
        str.append("11");
        str.append("</InsuranceType>");
        str.append("<StartTime>");
        str.append(xmlText(StartTime));
        str.append("</StartTime>");
        str.append("<EndTime>");
        str.append(xmlText(EndTime));
        str.append("</EndTime>");

        str.append("</request>");
        str.append("]]>");
        str.append("</tem:InMsg>");
        str.append("</tem:MOP_OutpRegisterListQuery>");
        // Every builder ends this way: the tem: fragment is handed to getRequestXMl, which
        // supplies the namespace declaration that the fragment lacks on its own.
        return getRequestXMl(str);
    }

    // /查询挂号单状态
    public static String getBillsStateQuery(String PowerTranID) {
        // A single-field query. PowerTranID is escaped like every other caller value, so
        // characters such as < or & cannot break the inner request.
        StringBuffer str = new StringBuffer();
        str.append("<tem:MOP_OutpBillsStateQuery");
        str.append("><tem:InMsg>");
        str.append("<![CDATA[");
        str.append("<request>");
        str.append("<PowerTranID>");
        str.append(xmlText(PowerTranID));
        str.append("</PowerTranID>");
        str.append("</request>");
        str.append("]]>");
        str.append("</tem:InMsg>");
        str.append("</tem:MOP_OutpBillsStateQuery>");
        return getRequestXMl(str);
    }

    // /查询就诊卡挂号退费情况
    public static String getBillsPayedRefundQuery(String PatientId,String FlowNo) {
        // Both identifiers are escaped and written in the order PatientId, then FlowNo.
        StringBuffer str = new StringBuffer();
        str.append("<tem:MOP_OutpBillsPayedRefundQuery");
        str.append("><tem:InMsg>");
        str.append("<![CDATA[");
        str.append("<request>");
        str.append("<PatientId>");
        str.append(xmlText(PatientId));
        str.append("</PatientId>");
        str.append("<FlowNo>");
        str.append(xmlText(FlowNo));
        str.append("</FlowNo>");
        str.append("</request>");
        str.append("]]>");
        str.append("</tem:InMsg>");
        str.append("</tem:MOP_OutpBillsPayedRefundQuery>");
        return getRequestXMl(str);
    }

    // 公众号退号回调
    public static String getBillsPayedRefund(HisRefundVo vo) {
        // Copies ten HisRefundVo fields into the request in a fixed order. xmlText accepts any
        // object, so amount fields are written as their toString text, whatever their type.
        StringBuffer str = new StringBuffer();
        str.append("<tem:MOP_OutpBillsPayedRefund");
        str.append("><tem:InMsg>");
        str.append("<![CDATA[");
        str.append("<request>");
        str.append("<PatientId>");
        str.append(xmlText(vo.getPatientid()));
        str.append("</PatientId>");
        str.append("<BillsMsg>");
        str.append(xmlText(vo.getBillsmsg()));
        str.append("</BillsMsg>");
        str.append("<PayNature>");
        str.append(xmlText(vo.getPaynature()));
        str.append("</PayNature>");
        str.append("<PayType>");
        str.append(xmlText(vo.getPaytype()));
        str.append("</PayType>");
        str.append("<PowerTranID>");
        str.append(xmlText(vo.getPowertranid()));
        str.append("</PowerTranID>");
        str.append("<ZFAmount>");
        str.append(xmlText(vo.getZfamount()));
        str.append("</ZFAmount>");
        str.append("<YBZHAmount>");
        str.append(xmlText(vo.getYbzhamount()));
        str.append("</YBZHAmount>");
        str.append("<YBTCAmount>");
        str.append(xmlText(vo.getYbtcamount()));
        str.append("</YBTCAmount>");
        str.append("<YBOutMsg>");
        str.append(xmlText(vo.getYboutmsg()));
        str.append("</YBOutMsg>");
        str.append("<HisOperNum>");
        str.append(xmlText(vo.getHisopernum()));
        str.append("</HisOperNum>");
        str.append("</request>");
        str.append("]]>");
        str.append("</tem:InMsg>");
        str.append("</tem:MOP_OutpBillsPayedRefund>");
        return getRequestXMl(str);
    }

    // 就诊人信息查询
    public static String getCardReqXml(String PatientID, int iQueryType, int iQueryBusiness) {
        // PatientID is written into QueryCode. The two int arguments are appended as plain numbers
        // without escaping, because their text holds only digits and a sign.
        StringBuffer str = new StringBuffer();
        str.append("<tem:MOP_OutpPatInfoQuery");
        str.append("><tem:InMsg>");
        str.append("<![CDATA[");
        str.append("<request>");
        str.append("<QueryCode>");
        str.append(xmlText(PatientID));
        str.append("</QueryCode>");
        str.append("<QueryType>");
        str.append(iQueryType);
        str.append("</QueryType>");
        str.append("<QueryBusiness>");
        str.append(iQueryBusiness);
        str.append("</QueryBusiness>");
        str.append("</request>");
        str.append("]]>");
        str.append("</tem:InMsg>");
        str.append("</tem:MOP_OutpPatInfoQuery>");
        return getRequestXMl(str);
    }

    // 门诊就诊人信息修改（地址、身份证号码、电话号码 ）
    public static String getUpdatePhoneNumberXml(String PatientID, String phoneNumber) {
        // Only the phone number changes. Address and IDCardNO are sent as empty elements, and
        // PatientId selects the record.
        StringBuffer str = new StringBuffer();
        str.append("<tem:MOP_OutpPatInfoQueryXG");
        str.append("><tem:InMsg>");
        str.append("<![CDATA[");
        str.append("<request>");
        str.append("<PatientId>");
        str.append(xmlText(PatientID));
        str.append("</PatientId>");
        str.append("<Address>");  // 不修改
        str.append("</Address>");  // 不修改
        str.append("<IDCardNO>"); //不修改
        str.append("</IDCardNO>");
        str.append("<PhoneNum>");
        str.append(xmlText(phoneNumber));
        str.append("</PhoneNum>");
        str.append("</request>");
        str.append("]]>");
        str.append("</tem:InMsg>");
        str.append("</tem:MOP_OutpPatInfoQueryXG>");
        return getRequestXMl(str);
    }

    // 门诊就诊卡创建
    public static String getCardCreateXml(UserCardVo vo) {
        // The birthday is derived from the ID number before any XML is built, so a null ID number
        // throws NullPointerException inside extractYearMonthDayOfIdCard. A non-matching one makes
        // extractYearMonthDayOfIdCard return null.
        String idno = vo.getIdNo();
        String birthday = extractYearMonthDayOfIdCard(idno);
        StringBuffer str = new StringBuffer();
        str.append("<tem:MOP_OutpPatInfoCreate");
        str.append("><tem:InMsg>");
        str.append("<![CDATA[");
        str.append("<request>");
        str.append("<PatientName>");
        str.append(xmlText(vo.getName()));
        str.append("</PatientName>");
        str.append("<PatientSex>");
        str.append(xmlText(vo.getSex()));
        str.append("</PatientSex>");
        str.append("<Birthday>");
        // The only value in this request appended without xmlText; when extraction succeeds its
        // text holds only digits and hyphens.
        str.append(birthday);
        str.append("</Birthday>");
        str.append("<IDType>");
        str.append(xmlText(vo.getCardType()));
        str.append("</IDType>");
        str.append("<IDCardNum>");
        str.append(xmlText(vo.getIdNo()));
        str.append("</IDCardNum>");
        str.append("<Address>");
        str.append(xmlText(vo.getAddress()));
        str.append("</Address>");
        str.append("<Nation>"); // 民族
        str.append(xmlText(vo.getNation()));
        str.append("</Nation>");
        str.append("<PhoneNum>");
        str.append(xmlText(vo.getPhone()));
        str.append("</PhoneNum>");
        str.append("<HisOper>");
        // HisOper and ChargeType are fixed literals, the operator code "000000" and the self-pay
        // charge type; neither comes from vo.
        str.append("000000");
        str.append("</HisOper>");
        str.append("<ChargeType>"); // 费别
        str.append("自费");
        str.append("</ChargeType>");
        str.append("<Occupation>"); // 职业
        str.append(xmlText(vo.getOccupation()));
        str.append("</Occupation>");
        str.append("<Employetitle>");
        str.append(xmlText(vo.getEmployetitle()));
        str.append("</Employetitle>");
        str.append("</request>");
        str.append("]]>");
        str.append("</tem:InMsg>");
        str.append("</tem:MOP_OutpPatInfoCreate>");
        return getRequestXMl(str);
    }

    // 预约锁号接口
    public static String getOpAppAppoint(ReserveVo vo) {
        // s is a scratch variable reused for each optional field that needs normalising.
        String s = "";
        StringBuffer str = new StringBuffer();
        str.append("<tem:MOP_OutpReserveLock>");
        str.append("<tem:InMsg>");
        str.append("<![CDATA[");
        str.append("<request>");
        str.append("<SubHospitalID>");
        s = vo.getSubhospitalid();
        // An absent or empty SubHospitalID is replaced with "", so the element is written with no
        // content.
        if (s == null || "".equals(s)) {
            s = "";
        }
        str.append(xmlText(s));
        str.append("</SubHospitalID>");
        str.append("<LockType>");
        str.append(xmlText(vo.getLocktype()));
        str.append("</LockType>");
        str.append("<HisOrderNO>");
        str.append(xmlText(vo.getHisorderno()));
        str.append("</HisOrderNO>");
        str.append("<ScheduleId>");
        str.append(xmlText(vo.getScheduleid()));
        str.append("</ScheduleId>");
        str.append("<DoctorCode>");
        str.append(xmlText(vo.getDoctorcode()));
        str.append("</DoctorCode>");
        str.append("<DepartCode>");
        str.append(xmlText(vo.getDepartcode()));
        str.append("</DepartCode>");
        str.append("<ParTimeId>");
        s = vo.getPartimeid();
        // ParTimeId gets the same normalisation, so an absent value also gives an empty element.
        if (s == null || "".equals(s)) {
            s = "";
        }
        str.append(xmlText(s));
        str.append("</ParTimeId>");
        str.append("<LockTime>");
        str.append(xmlText(vo.getLocktime()));
        str.append("</LockTime>");
        str.append("<PatientId>");
        str.append(xmlText(vo.getPatientid()));
        str.append("</PatientId>");
        str.append("<Mobile>");
        str.append(xmlText(vo.getMobile()));
        str.append("</Mobile>");
        str.append("</request>");
        str.append("]]>");
        str.append("</tem:InMsg>");
        str.append("</tem:MOP_OutpReserveLock>");
        return getRequestXMl(str);
    }

    /**
     * 锁号confirm接口
     *
     * @param vo
     * @return
     */
    public static String confirmOpAppRegist(ReserveVo vo) {
        // Builds the reserve confirm request from one ReserveVo. The fields repeat the lock
        // request's identifiers and add the order number, time interval, registration date, fees
        // and payment details.
        String s = "";
        Double d = Double.valueOf(0.00);
        StringBuffer str = new StringBuffer();
        str.append("<tem:MOP_OutpReserveConfirm>");
        str.append("<tem:InMsg>");
        str.append("<![CDATA[");
        str.append("<request>");
        str.append("<SubHospitalID>");
        s = vo.getSubhospitalid();
        if (s == null || "".equals(s)) {
            s = "";
        }
        str.append(xmlText(s));
        str.append("</SubHospitalID>");
        str.append("<OrderNo>");
        str.append(xmlText(vo.getOrderno()));
        str.append("</OrderNo>");
        str.append("<HisOrderNO>");
        str.append(xmlText(vo.getHisorderno()));
        str.append("</HisOrderNO>");
        str.append("<PatientID>");
        str.append(xmlText(vo.getPatientid()));
        str.append("</PatientID>");
        str.append("<DoctorCode>");
        str.append(xmlText(vo.getDoctorcode()));
        str.append("</DoctorCode>");
        str.append("<DepartCode>");
        str.append(xmlText(vo.getDepartcode()));
        str.append("</DepartCode>");
        str.append("<TimeInterval>");
        str.append(xmlText(vo.getTimeinterval()));
        str.append("</TimeInterval>");
        str.append("<Registerdate>");
        str.append(xmlText(vo.getRegisterdate()));
        str.append("</Registerdate>");
        str.append("<ClinicFee>");
        str.append(xmlText(vo.getClinicfee()));
        str.append("</ClinicFee>");
        str.append("<RegistrationFee>");
        // A null registration fee is sent as "0.00" instead of an empty element. Otherwise the
        // value's toString text is used unchanged, with no padding to two decimals.
        if(null == vo.getRegistrationfee()) {
            s = "0.00";
        } else {
            s = vo.getRegistrationfee().toString();
        }
        str.append(xmlText(s));
        str.append("</RegistrationFee>");
        str.append("<ScheduleId>");
        str.append(xmlText(vo.getScheduleid()));
        str.append("</ScheduleId>");
        str.append("<ParTimeId>");
        s = vo.getPartimeid();
        if (s == null || "".equals(s)) {
            s = "";
        }
        str.append(xmlText(s));
        str.append("</ParTimeId>");
        str.append("<ZFAmount>");
        str.append(xmlText(vo.getZfamount()));
        str.append("</ZFAmount>");
        str.append("<PayNature>");
        str.append(xmlText(vo.getPaynature()));
        str.append("</PayNature>");
        str.append("<PayType>");
        str.append(xmlText(vo.getPaytype()));
        str.append("</PayType>");
        str.append("<PowerTranID>");
        str.append(xmlText(vo.getPowertranid()));
        str.append("</PowerTranID>");
        // PayInfo carries the same PowerTranID value as the element just above.
        str.append("<PayInfo >");
        str.append(xmlText(vo.getPowertranid()));
        str.append("</PayInfo >");
        str.append("<YBOutMsg>");
        str.append(xmlText(vo.getYboutmsg()));
        str.append("</YBOutMsg>");
        str.append("<HisOperNum>");
        str.append(xmlText(vo.getHisopernum()));
        str.append("</HisOperNum>");
        str.append("</request>");
        str.append("]]>");
        str.append("</tem:InMsg>");
        str.append("</tem:MOP_OutpReserveConfirm>");
        return getRequestXMl(str);
    }

    /**
     * 查询当前订单任务
     *
     * @param patientId
     * @return
     */
    public static String getTaskTodayXML(String patientId) {
        // Requests one patient's registration records for a window that VeDate works out at call
        // time: the start from getSevenDaysAgo and the end from getStringDateShort. Unlike the
        // MOP_ requests, this message uses a Request root and upper-case element names.
        StringBuffer str = new StringBuffer();
        str.append("<tem:queryAppRegistRecordsNew>");
        str.append("<tem:InMsg>");
        str.append("<![CDATA[");
        str.append("<Request>");
        str.append("<PATIENT_ID>");
        str.append(xmlText(patientId));
        str.append("</PATIENT_ID>");
        str.append("<STARTTIME>");
        str.append(VeDate.getSevenDaysAgo());
        str.append("</STARTTIME>");
        str.append("<ENDTIME>");
        str.append(VeDate.getStringDateShort());
        str.append("</ENDTIME>");
        str.append("</Request>");
        str.append("]]>");
        str.append("</tem:InMsg>");
        str.append("</tem:queryAppRegistRecordsNew>");
        return getRequestXMl(str);
    }

    public static String getCallXML(ReserveVo vo, String orderid) {
        // The timestamp is formatted once and used in both the signed text and TIME_STAMP.
        // Formatting it twice could give two different seconds and make the SIGN value disagree
        // with the body.
        Calendar calendar = Calendar.getInstance(); //得到当前日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss"); //以yyyyMMddHHmmss的格式显示
        String time = formatter.format(calendar.getTime());

        //生成签名
        String str_md5 = "APP_CODE=HNWJZFPT&CARD_NO=" + vo.getCardId() + "&COST="+vo.getZfamount()+"&HOSPITAL_NO="+vo.getOrderno()+
                "&ID_NO=&MOBILE_PHONE="+vo.getMobile()+"&OPERATOR=GZH"+
                "&OPERATOR_NAME=公众号&ORDER_STATE=2&ORG_CODE=3301001&OTHER_INFO=&PATIENT_ID="+vo.getPatientid()+"&PAY_SOURCE=1&PAY_WAY=5&PLATFORM_NO="+orderid+"&SERVER_CHANNEL=3"+
                "&SICK_NAME="+vo.getName()+"&TERMINAL_CODE=Jojugzh&TIME_STAMP="+time+"&VISIT_NO=&KEY=YOUR_SIGN_KEY";
        // 日志中不输出签名密钥
        log.info("打印加密前的数据："+str_md5.substring(0, str_md5.lastIndexOf("&KEY=")));
        // The signed text lists each body field as NAME=value joined by &, with names in ascending
        // order and empty values kept (ID_NO=, OTHER_INFO=, VISIT_NO=), and the KEY entry last. It
        // uses the raw getter text, not the xmlText-escaped form. MD5 gives 32 lowercase hex
        // digits, which are upper-cased for SIGN. A field added to or changed in the body must be
        // changed here as well, in its sorted place.
        String s_md5 = DigestUtils.md5DigestAsHex(str_md5.getBytes()).toUpperCase();
        // Logs the finished uppercase digest, which is the exact SIGN value written below.
        log.info("打印加密前的数据："+s_md5);

        StringBuffer str = new StringBuffer();
        // The notification has two parts inside callInterface: msgHeader names the interface, and
        // msgBody holds the payment fields and SIGN. Each part is a separate CDATA document.
        str.append("<tem:callInterface>");
        str.append("<tem:msgHeader>");
        str.append("<![CDATA[");
        // This declaration sits inside CDATA, so it belongs to the header document carried as text
        // and not to the outer envelope.
        str.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        str.append("<ROOT>");
        str.append("<APP_CODE>");
        str.append("HNWJZFPT");
        str.append("</APP_CODE>");
        str.append("<TERMINAL_CODE>");
        str.append("Jojugzh");
        str.append("</TERMINAL_CODE>");
        str.append("<INTERFACE>");
        str.append("upay.trade.gzhNotify");
        str.append("</INTERFACE>");
        str.append("</ROOT>");
        str.append("]]>");
        str.append("</tem:msgHeader>");
        str.append("<tem:msgBody>");
        str.append("<![CDATA[");
        // The body document begins with its own declaration and ROOT, separate from the header's.
        str.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        str.append("<ROOT>");
        str.append("<ORG_CODE>");
        str.append("3301001");
        str.append("</ORG_CODE>");
        str.append("<APP_CODE>");
        str.append("HNWJZFPT");
        str.append("</APP_CODE>");
        str.append("<TERMINAL_CODE>");
        str.append("Jojugzh");
        str.append("</TERMINAL_CODE>");
        str.append("<TIME_STAMP>");
        str.append(time);
        str.append("</TIME_STAMP>");
        str.append("<PAY_SOURCE>");
        str.append("1");
        str.append("</PAY_SOURCE>");
        str.append("<SERVER_CHANNEL>");
        str.append("3");
        str.append("</SERVER_CHANNEL>");
        str.append("<PATIENT_ID>");
        str.append(xmlText(vo.getPatientid()));
        str.append("</PATIENT_ID>");
        str.append("<SICK_NAME>");
        str.append(xmlText(vo.getName()));
        str.append("</SICK_NAME>");
        str.append("<MOBILE_PHONE>");
        str.append(xmlText(vo.getMobile()));
        str.append("</MOBILE_PHONE>");
        str.append("<CARD_NO>");
        str.append(xmlText(vo.getCardId()));
        str.append("</CARD_NO>");
        str.append("<ID_NO>");
        // ID_NO and VISIT_NO are sent empty, which matches their empty entries in the signed text.
        str.append("</ID_NO>");
        str.append("<VISIT_NO>");
        str.append("</VISIT_NO>");
        str.append("<COST>");
        str.append(xmlText(vo.getZfamount()));
        str.append("</COST>");
        str.append("<HOSPITAL_NO>");
        str.append(xmlText(vo.getOrderno()));
        str.append("</HOSPITAL_NO>");
        str.append("<OPERATOR>");
        str.append("GZH");
        str.append("</OPERATOR>");
        str.append("<OPERATOR_NAME>");
        str.append("公众号");
        str.append("</OPERATOR_NAME>");
        str.append("<ORDER_STATE>");
        // ORDER_STATE, PAY_WAY, PAY_SOURCE and SERVER_CHANNEL are fixed codes here, and the same
        // literals appear in the signed text.
        str.append("2");
        str.append("</ORDER_STATE>");
        str.append("<PLATFORM_NO>");
        str.append(xmlText(orderid));
        str.append("</PLATFORM_NO>");
        str.append("<PAY_WAY>");
        str.append("5");
        str.append("</PAY_WAY>");
        str.append("<OTHER_INFO>");
        str.append("</OTHER_INFO>");
        str.append("<SIGN>");
        // The digest contains only hex characters, so it is appended without escaping.
        str.append(s_md5);
        str.append("</SIGN>");
        str.append("</ROOT>");
        str.append("]]>");
        str.append("</tem:msgBody>");
        str.append("</tem:callInterface>");
        return getRequestXMl(str);
    }

    /**
     * 支付结果通知
     *
     * @param vo
     * @param orderid
     * @return
     */
    public static String getCallXML(UserOrder vo ,String name,String phone, String orderid) {
        // Builds the same notification as the ReserveVo version, but takes its values from
        // UserOrder and the name and phone arguments. card_no fills both PATIENT_ID and CARD_NO,
        // money fills COST and code fills HOSPITAL_NO.
        Calendar calendar = Calendar.getInstance(); //得到当前日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss"); //以yyyyMMddHHmmss的格式显示
        String time = formatter.format(calendar.getTime());

        //生成签名
        String str_md5 = "APP_CODE=HNWJZFPT&CARD_NO=" + vo.getCard_no() + "&COST="+vo.getMoney()+"&HOSPITAL_NO="+vo.getCode()+
                "&ID_NO=&MOBILE_PHONE="+phone+"&OPERATOR=GZH"+
                "&OPERATOR_NAME=公众号&ORDER_STATE=2&ORG_CODE=3301001&OTHER_INFO=&PATIENT_ID="+vo.getCard_no()+"&PAY_SOURCE=1&PAY_WAY=5&PLATFORM_NO="+orderid+"&SERVER_CHANNEL=3"+
                "&SICK_NAME="+name+"&TERMINAL_CODE=Jojugzh&TIME_STAMP="+time+"&VISIT_NO=&KEY=YOUR_SIGN_KEY";
        // 日志中不输出签名密钥
        log.info("打印加密前的数据："+str_md5.substring(0, str_md5.lastIndexOf("&KEY=")));
        // The signed text uses the same field order and KEY tail as the other notification
        // builders, with card_no in both CARD_NO and PATIENT_ID to match the body.
        String s_md5 = DigestUtils.md5DigestAsHex(str_md5.getBytes()).toUpperCase();
        log.info("打印加密前的数据："+s_md5);

        StringBuffer str = new StringBuffer();
        str.append("<tem:callInterface>");
        str.append("<tem:msgHeader>");
        str.append("<![CDATA[");
        str.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        str.append("<ROOT>");
        str.append("<APP_CODE>");
        str.append("HNWJZFPT");
        str.append("</APP_CODE>");
        str.append("<TERMINAL_CODE>");
        str.append("Jojugzh");
        str.append("</TERMINAL_CODE>");
        str.append("<INTERFACE>");
        str.append("upay.trade.gzhNotify");
        str.append("</INTERFACE>");
        str.append("</ROOT>");
        str.append("]]>");
        str.append("</tem:msgHeader>");
        str.append("<tem:msgBody>");
        str.append("<![CDATA[");
        str.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        str.append("<ROOT>");
        str.append("<ORG_CODE>");
        str.append("3301001");
        str.append("</ORG_CODE>");
        str.append("<APP_CODE>");
        str.append("HNWJZFPT");
        str.append("</APP_CODE>");
        str.append("<TERMINAL_CODE>");
        str.append("Jojugzh");
        str.append("</TERMINAL_CODE>");
        str.append("<TIME_STAMP>");
        str.append(time);
        str.append("</TIME_STAMP>");
        str.append("<PAY_SOURCE>");
        str.append("1");
        str.append("</PAY_SOURCE>");
        str.append("<SERVER_CHANNEL>");
        str.append("3");
        str.append("</SERVER_CHANNEL>");
        str.append("<PATIENT_ID>");
        // PATIENT_ID repeats card_no, just as the signed text does; changing one without the other
        // breaks the SIGN check.
        str.append(xmlText(vo.getCard_no()));
        str.append("</PATIENT_ID>");
        str.append("<SICK_NAME>");
        str.append(xmlText(name));
        str.append("</SICK_NAME>");
        str.append("<MOBILE_PHONE>");
        str.append(xmlText(phone));
        str.append("</MOBILE_PHONE>");
        str.append("<CARD_NO>");
        str.append(xmlText(vo.getCard_no()));
        str.append("</CARD_NO>");
        str.append("<ID_NO>");
        str.append("</ID_NO>");
        str.append("<VISIT_NO>");
        str.append("</VISIT_NO>");
        str.append("<COST>");
        // COST is money's toString text, the same text that went into the signed string.
        str.append(xmlText(vo.getMoney()));
        str.append("</COST>");
        str.append("<HOSPITAL_NO>");
        str.append(xmlText(vo.getCode()));
        str.append("</HOSPITAL_NO>");
        str.append("<OPERATOR>");
        str.append("GZH");
        str.append("</OPERATOR>");
        str.append("<OPERATOR_NAME>");
        str.append("公众号");
        str.append("</OPERATOR_NAME>");
        str.append("<ORDER_STATE>");
        str.append("2");
        str.append("</ORDER_STATE>");
        str.append("<PLATFORM_NO>");
        str.append(xmlText(orderid));
        str.append("</PLATFORM_NO>");
        str.append("<PAY_WAY>");
        str.append("5");
        str.append("</PAY_WAY>");
        str.append("<OTHER_INFO>");
        str.append("</OTHER_INFO>");
        str.append("<SIGN>");
        str.append(s_md5);
        str.append("</SIGN>");
        str.append("</ROOT>");
        str.append("]]>");
        str.append("</tem:msgBody>");
        str.append("</tem:callInterface>");
        return getRequestXMl(str);
    }
    /**
     * 支付结果通知
     *
     * @param vo
     * @param orderid
     * @return
     */
    public static String getCallXML(HsjcVo vo, String orderid,String userName,String phone) {
        // HsjcVo variant of the notification. Patient ID, card ID, amount and order number come
        // from vo, while SICK_NAME and MOBILE_PHONE come from the userName and phone arguments.
        Calendar calendar = Calendar.getInstance(); //得到当前日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss"); //以yyyyMMddHHmmss的格式显示
        String time = formatter.format(calendar.getTime());

        //生成签名
        String str_md5 = "APP_CODE=HNWJZFPT&CARD_NO=" + vo.getCardId() + "&COST="+vo.getZfamount()+"&HOSPITAL_NO="+vo.getOrderno()+
                "&ID_NO=&MOBILE_PHONE="+phone+"&OPERATOR=GZH"+
                "&OPERATOR_NAME=公众号&ORDER_STATE=2&ORG_CODE=3301001&OTHER_INFO=&PATIENT_ID="+vo.getPatientid()+"&PAY_SOURCE=1&PAY_WAY=5&PLATFORM_NO="+orderid+"&SERVER_CHANNEL=3"+
                "&SICK_NAME="+userName+"&TERMINAL_CODE=Jojugzh&TIME_STAMP="+time+"&VISIT_NO=&KEY=YOUR_SIGN_KEY";
        // 日志中不输出签名密钥
        log.info("打印加密前的数据："+str_md5.substring(0, str_md5.lastIndexOf("&KEY=")));
        // userName and phone appear in the signed text exactly as they are written, after
        // escaping, into SICK_NAME and MOBILE_PHONE below.
        String s_md5 = DigestUtils.md5DigestAsHex(str_md5.getBytes()).toUpperCase();
        log.info("打印加密前的数据："+s_md5);

        StringBuffer str = new StringBuffer();
        str.append("<tem:callInterface>");
        str.append("<tem:msgHeader>");
        str.append("<![CDATA[");
        str.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        str.append("<ROOT>");
        str.append("<APP_CODE>");
        str.append("HNWJZFPT");
        str.append("</APP_CODE>");
        str.append("<TERMINAL_CODE>");
        str.append("Jojugzh");
        str.append("</TERMINAL_CODE>");
        str.append("<INTERFACE>");
        str.append("upay.trade.gzhNotify");
        str.append("</INTERFACE>");
        str.append("</ROOT>");
        str.append("]]>");
        str.append("</tem:msgHeader>");
        str.append("<tem:msgBody>");
        str.append("<![CDATA[");
        str.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        str.append("<ROOT>");
        str.append("<ORG_CODE>");
        str.append("3301001");
        str.append("</ORG_CODE>");
        str.append("<APP_CODE>");
        str.append("HNWJZFPT");
        str.append("</APP_CODE>");
        str.append("<TERMINAL_CODE>");
        str.append("Jojugzh");
        str.append("</TERMINAL_CODE>");
        str.append("<TIME_STAMP>");
        str.append(time);
        str.append("</TIME_STAMP>");
        str.append("<PAY_SOURCE>");
        str.append("1");
        str.append("</PAY_SOURCE>");
        str.append("<SERVER_CHANNEL>");
        str.append("3");
        str.append("</SERVER_CHANNEL>");
        str.append("<PATIENT_ID>");
        str.append(xmlText(vo.getPatientid()));
        str.append("</PATIENT_ID>");
        str.append("<SICK_NAME>");
        str.append(xmlText(userName));
        str.append("</SICK_NAME>");
        str.append("<MOBILE_PHONE>");
        str.append(xmlText(phone));
        str.append("</MOBILE_PHONE>");
        str.append("<CARD_NO>");
        str.append(xmlText(vo.getCardId()));
        str.append("</CARD_NO>");
        str.append("<ID_NO>");
        str.append("</ID_NO>");
        str.append("<VISIT_NO>");
        str.append("</VISIT_NO>");
        str.append("<COST>");
        str.append(xmlText(vo.getZfamount()));
        str.append("</COST>");
        str.append("<HOSPITAL_NO>");
        str.append(xmlText(vo.getOrderno()));
        str.append("</HOSPITAL_NO>");
        str.append("<OPERATOR>");
        str.append("GZH");
        str.append("</OPERATOR>");
        str.append("<OPERATOR_NAME>");
        str.append("公众号");
        str.append("</OPERATOR_NAME>");
        str.append("<ORDER_STATE>");
        str.append("2");
        str.append("</ORDER_STATE>");
        str.append("<PLATFORM_NO>");
        str.append(xmlText(orderid));
        str.append("</PLATFORM_NO>");
        str.append("<PAY_WAY>");
        str.append("5");
        str.append("</PAY_WAY>");
        str.append("<OTHER_INFO>");
        str.append("</OTHER_INFO>");
        str.append("<SIGN>");
        str.append(s_md5);
        str.append("</SIGN>");
        str.append("</ROOT>");
        str.append("]]>");
        str.append("</tem:msgBody>");
        str.append("</tem:callInterface>");
        return getRequestXMl(str);
    }

    /**
     * 退号操作
     *
     * @param vo
     * @param orderid    唯一订单号
     * @return
     */
    public static String getRefundXML(ReserveVo vo, String orderid) {
        // Builds a refund request for interface upay.trade.refund. The order number fills
        // HOSPITAL_NO, OLD_PLATFORM_NO and OLD_CHANNEL_NO alike, and zfamount becomes REFUND_COST.
        Calendar calendar = Calendar.getInstance(); //得到当前日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss"); //以yyyyMMddHHmmss的格式显示
        String time = formatter.format(calendar.getTime());
        //生成签名
        String str_md5 = "APP_CODE=HNWJZFPT&CARD_NO=" + vo.getCardId() + "&HOSPITAL_NO=" + vo.getOrderno() + "&OLD_CHANNEL_NO=" + vo.getOrderno() + "&OLD_PLATFORM_NO=" + vo.getOrderno() +
                "&OPERATOR=GZH&OPERATOR_NAME=公众号&ORG_CODE=3301001&PAY_SOURCE=1&PAY_WAY=5&REFUND_COST=" + vo.getZfamount() + "&SERVER_CHANNEL=3&SICK_NAME=" + vo.getName() + "&TERMINAL_CODE=Jojugzh" +
                "&TIME_STAMP=" + time + "&KEY=YOUR_SIGN_KEY";
        // 日志中不输出签名密钥
        log.info("打印加密前的数据：" + str_md5.substring(0, str_md5.lastIndexOf("&KEY=")));
        // The refund signature runs from APP_CODE to TIME_STAMP in ascending name order, with KEY
        // last. Compared with the notification, it has no COST, ID_NO, MOBILE_PHONE, ORDER_STATE,
        // OTHER_INFO, PATIENT_ID, PLATFORM_NO or VISIT_NO, and it adds REFUND_COST and the two
        // OLD_ numbers.
        String s_md5 = DigestUtils.md5DigestAsHex(str_md5.getBytes()).toUpperCase();
        log.info("打印加密前的数据：" + s_md5);

        StringBuffer str = new StringBuffer();
        str.append("<tem:callInterface>");
        str.append("<tem:msgHeader>");
        str.append("<![CDATA[");
        str.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        str.append("<ROOT>");
        str.append("<APP_CODE>");
        str.append("HNWJZFPT");
        str.append("</APP_CODE>");
        str.append("<TERMINAL_CODE>");
        str.append("Jojugzh");
        str.append("</TERMINAL_CODE>");
        str.append("<INTERFACE>");
        // The header's INTERFACE value is the only header field that differs from the notification
        // builders.
        str.append("upay.trade.refund");
        str.append("</INTERFACE>");
        str.append("</ROOT>");
        str.append("]]>");
        str.append("</tem:msgHeader>");
        str.append("<tem:msgBody>");
        str.append("<![CDATA[");
        str.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        str.append("<ROOT>");
        str.append("<ORG_CODE>");
        str.append("3301001");
        str.append("</ORG_CODE>");
        str.append("<APP_CODE>");
        str.append("HNWJZFPT");
        str.append("</APP_CODE>");
        str.append("<TERMINAL_CODE>");
        str.append("Jojugzh");
        str.append("</TERMINAL_CODE>");
        str.append("<TIME_STAMP>");
        str.append(time);
        str.append("</TIME_STAMP>");
        // The refund body has no PATIENT_ID, MOBILE_PHONE or PAY timestamp fields beyond
        // TIME_STAMP. Its element order differs from the signed text, which follows name order.
        str.append("<SERVER_CHANNEL>");
        str.append("3");
        str.append("</SERVER_CHANNEL>");
        str.append("<HOSPITAL_NO>");  //原订单编号
        str.append(xmlText(vo.getOrderno()));
        str.append("</HOSPITAL_NO>");
        str.append("<OLD_PLATFORM_NO>");  //原平台编号
        str.append(xmlText(vo.getOrderno()));
        str.append("</OLD_PLATFORM_NO>");
        str.append("<OLD_CHANNEL_NO>"); //原支付流水
        str.append(xmlText(vo.getOrderno()));
        str.append("</OLD_CHANNEL_NO>");
        str.append("<REFUND_COST>");
        str.append(xmlText(vo.getZfamount()));
        str.append("</REFUND_COST>");
        str.append("<OPERATOR>");
        str.append("GZH");
        str.append("</OPERATOR>");
        str.append("<OPERATOR_NAME>");
        str.append("公众号");
        str.append("</OPERATOR_NAME>");
        str.append("<PAY_WAY>");
        str.append("5");
        str.append("</PAY_WAY>");
        str.append("<PAY_SOURCE>");
        str.append("1");
        str.append("</PAY_SOURCE>");
        str.append("<SICK_NAME>");
        str.append(xmlText(vo.getName()));
        str.append("</SICK_NAME>");
        str.append("<CARD_NO>");
        str.append(xmlText(vo.getCardId()));
        str.append("</CARD_NO>");
        str.append("<SIGN>");
        // SIGN is the digest of the sorted text above, not of the elements in the order they are
        // written here.
        str.append(s_md5);
        str.append("</SIGN>");
        str.append("</ROOT>");
        str.append("]]>");
        str.append("</tem:msgBody>");
        str.append("</tem:callInterface>");
        return getRequestXMl(str);
    }

    /**
     * 退号操作
     *
     * @param vo
     * @return
     */
    public static String getRefundXML(HisRefundVo vo) {
        // HisRefundVo variant. powertranid fills all three order-number fields, and CARD_NO and
        // SICK_NAME are left empty.
        Calendar calendar = Calendar.getInstance(); //得到当前日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss"); //以yyyyMMddHHmmss的格式显示
        String time = formatter.format(calendar.getTime());
        //生成签名
        String str_md5 = "APP_CODE=HNWJZFPT&CARD_NO=&HOSPITAL_NO=" + vo.getPowertranid() + "&OLD_CHANNEL_NO=" + vo.getPowertranid() + "&OLD_PLATFORM_NO=" + vo.getPowertranid() +
                "&OPERATOR=GZH&OPERATOR_NAME=公众号&ORG_CODE=3301001&PAY_SOURCE=1&PAY_WAY=5&REFUND_COST=" + vo.getZfamount() + "&SERVER_CHANNEL=3&SICK_NAME=&TERMINAL_CODE=Jojugzh" +
                "&TIME_STAMP=" + time + "&KEY=YOUR_SIGN_KEY";
        // 日志中不输出签名密钥
        log.info("打印加密前的数据：" + str_md5.substring(0, str_md5.lastIndexOf("&KEY=")));
        // CARD_NO= and SICK_NAME= stay in the signed text with empty values, which matches the
        // empty elements written at the end of the body.
        String s_md5 = DigestUtils.md5DigestAsHex(str_md5.getBytes()).toUpperCase();
        log.info("打印加密前的数据：" + s_md5);

        StringBuffer str = new StringBuffer();
        str.append("<tem:callInterface>");
        str.append("<tem:msgHeader>");
        str.append("<![CDATA[");
        str.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        str.append("<ROOT>");
        str.append("<APP_CODE>");
        str.append("HNWJZFPT");
        str.append("</APP_CODE>");
        str.append("<TERMINAL_CODE>");
        str.append("Jojugzh");
        str.append("</TERMINAL_CODE>");
        str.append("<INTERFACE>");
        str.append("upay.trade.refund");
        str.append("</INTERFACE>");
        str.append("</ROOT>");
        str.append("]]>");
        str.append("</tem:msgHeader>");
        str.append("<tem:msgBody>");
        str.append("<![CDATA[");
        str.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        str.append("<ROOT>");
        str.append("<ORG_CODE>");
        str.append("3301001");
        str.append("</ORG_CODE>");
        str.append("<APP_CODE>");
        str.append("HNWJZFPT");
        str.append("</APP_CODE>");
        str.append("<TERMINAL_CODE>");
        str.append("Jojugzh");
        str.append("</TERMINAL_CODE>");
        str.append("<TIME_STAMP>");
        str.append(time);
        str.append("</TIME_STAMP>");
        str.append("<SERVER_CHANNEL>");
        str.append("3");
        str.append("</SERVER_CHANNEL>");
        str.append("<HOSPITAL_NO>");
        str.append(xmlText(vo.getPowertranid()));
        str.append("</HOSPITAL_NO>");
        str.append("<OLD_PLATFORM_NO>");
        str.append(xmlText(vo.getPowertranid()));
        str.append("</OLD_PLATFORM_NO>");
        str.append("<OLD_CHANNEL_NO>");
        str.append(xmlText(vo.getPowertranid()));
        str.append("</OLD_CHANNEL_NO>");
        str.append("<REFUND_COST>");
        str.append(xmlText(vo.getZfamount()));
        str.append("</REFUND_COST>");
        str.append("<OPERATOR>");
        str.append("GZH");
        str.append("</OPERATOR>");
        str.append("<OPERATOR_NAME>");
        str.append("公众号");
        str.append("</OPERATOR_NAME>");
        str.append("<PAY_WAY>");
        str.append("5");
        str.append("</PAY_WAY>");
        str.append("<PAY_SOURCE>");
        str.append("1");
        str.append("</PAY_SOURCE>");
        // These empty elements correspond to the empty CARD_NO and SICK_NAME entries in the
        // signature.
        str.append("<SICK_NAME>");
        str.append("</SICK_NAME>");
        str.append("<CARD_NO>");
        str.append("</CARD_NO>");
        str.append("<SIGN>");
        str.append(s_md5);
        str.append("</SIGN>");
        str.append("</ROOT>");
        str.append("]]>");
        str.append("</tem:msgBody>");
        str.append("</tem:callInterface>");
        return getRequestXMl(str);
    }


    /**
     * 退号操作
     * @param vo
     * @param userName
     * @return
     */
    public static String getRefundXML(HsjcVo vo,String userName,String orderid) {
        // HsjcVo variant. The order number from vo fills the three order fields, cardId fills
        // CARD_NO, and the userName argument fills SICK_NAME.
        Calendar calendar = Calendar.getInstance(); //得到当前日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss"); //以yyyyMMddHHmmss的格式显示
        String time = formatter.format(calendar.getTime());
        //生成签名
        String str_md5 = "APP_CODE=HNWJZFPT&CARD_NO=" + vo.getCardId() + "&HOSPITAL_NO=" + vo.getOrderno() + "&OLD_CHANNEL_NO=" + vo.getOrderno() + "&OLD_PLATFORM_NO=" + vo.getOrderno() +
                "&OPERATOR=GZH&OPERATOR_NAME=公众号&ORG_CODE=3301001&PAY_SOURCE=1&PAY_WAY=5&REFUND_COST=" + vo.getZfamount() + "&SERVER_CHANNEL=3&SICK_NAME=" + userName + "&TERMINAL_CODE=Jojugzh" +
                "&TIME_STAMP=" + time + "&KEY=YOUR_SIGN_KEY";
        // 日志中不输出签名密钥
        log.info("打印加密前的数据：" + str_md5.substring(0, str_md5.lastIndexOf("&KEY=")));
        // Uses the same sorted refund field list as the other refund builders, with userName as
        // SICK_NAME.
        String s_md5 = DigestUtils.md5DigestAsHex(str_md5.getBytes()).toUpperCase();
        log.info("打印加密前的数据：" + s_md5);

        StringBuffer str = new StringBuffer();
        str.append("<tem:callInterface>");
        str.append("<tem:msgHeader>");
        str.append("<![CDATA[");
        str.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        str.append("<ROOT>");
        str.append("<APP_CODE>");
        str.append("HNWJZFPT");
        str.append("</APP_CODE>");
        str.append("<TERMINAL_CODE>");
        str.append("Jojugzh");
        str.append("</TERMINAL_CODE>");
        str.append("<INTERFACE>");
        str.append("upay.trade.refund");
        str.append("</INTERFACE>");
        str.append("</ROOT>");
        str.append("]]>");
        str.append("</tem:msgHeader>");
        str.append("<tem:msgBody>");
        str.append("<![CDATA[");
        str.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        str.append("<ROOT>");
        str.append("<ORG_CODE>");
        str.append("3301001");
        str.append("</ORG_CODE>");
        str.append("<APP_CODE>");
        str.append("HNWJZFPT");
        str.append("</APP_CODE>");
        str.append("<TERMINAL_CODE>");
        str.append("Jojugzh");
        str.append("</TERMINAL_CODE>");
        str.append("<TIME_STAMP>");
        str.append(time);
        str.append("</TIME_STAMP>");
        str.append("<SERVER_CHANNEL>");
        str.append("3");
        str.append("</SERVER_CHANNEL>");
        str.append("<HOSPITAL_NO>");  //原订单编号
        str.append(xmlText(vo.getOrderno()));
        str.append("</HOSPITAL_NO>");
        str.append("<OLD_PLATFORM_NO>");  //原平台编号
        str.append(xmlText(vo.getOrderno()));
        str.append("</OLD_PLATFORM_NO>");
        str.append("<OLD_CHANNEL_NO>"); //原支付流水
        str.append(xmlText(vo.getOrderno()));
        str.append("</OLD_CHANNEL_NO>");
        str.append("<REFUND_COST>");
        str.append(xmlText(vo.getZfamount()));
        str.append("</REFUND_COST>");
        str.append("<OPERATOR>");
        str.append("GZH");
        str.append("</OPERATOR>");
        str.append("<OPERATOR_NAME>");
        str.append("公众号");
        str.append("</OPERATOR_NAME>");
        str.append("<PAY_WAY>");
        str.append("5");
        str.append("</PAY_WAY>");
        str.append("<PAY_SOURCE>");
        str.append("1");
        str.append("</PAY_SOURCE>");
        str.append("<SICK_NAME>");
        str.append(xmlText(userName));
        str.append("</SICK_NAME>");
        str.append("<CARD_NO>");
        str.append(xmlText(vo.getCardId()));
        str.append("</CARD_NO>");
        str.append("<SIGN>");
        str.append(s_md5);
        str.append("</SIGN>");
        str.append("</ROOT>");
        str.append("]]>");
        str.append("</tem:msgBody>");
        str.append("</tem:callInterface>");
        return getRequestXMl(str);
    }
    /**
     * 退号操作
     * @param vo
     * @param userName
     * @return
     */
    public static String getRefundXML(UserOrder vo,String userName,String orderid) {
        // UserOrder variant. The orderid argument fills HOSPITAL_NO, OLD_PLATFORM_NO and
        // OLD_CHANNEL_NO, money becomes REFUND_COST and card_no becomes CARD_NO.
        Calendar calendar = Calendar.getInstance(); //得到当前日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss"); //以yyyyMMddHHmmss的格式显示
        String time = formatter.format(calendar.getTime());
        //生成签名
        String str_md5 = "APP_CODE=HNWJZFPT&CARD_NO=" + vo.getCard_no() + "&HOSPITAL_NO=" + orderid + "&OLD_CHANNEL_NO=" + orderid + "&OLD_PLATFORM_NO=" + orderid +
                "&OPERATOR=GZH&OPERATOR_NAME=公众号&ORG_CODE=3301001&PAY_SOURCE=1&PAY_WAY=5&REFUND_COST=" + vo.getMoney() + "&SERVER_CHANNEL=3&SICK_NAME=" + userName + "&TERMINAL_CODE=Jojugzh" +
                "&TIME_STAMP=" + time + "&KEY=YOUR_SIGN_KEY";
        // 日志中不输出签名密钥
        log.info("打印加密前的数据：" + str_md5.substring(0, str_md5.lastIndexOf("&KEY=")));
        // Both the signed text and the body use orderid three times and money once, so the values
        // match.
        String s_md5 = DigestUtils.md5DigestAsHex(str_md5.getBytes()).toUpperCase();
        log.info("打印加密前的数据：" + s_md5);

        StringBuffer str = new StringBuffer();
        str.append("<tem:callInterface>");
        str.append("<tem:msgHeader>");
        str.append("<![CDATA[");
        str.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        str.append("<ROOT>");
        str.append("<APP_CODE>");
        str.append("HNWJZFPT");
        str.append("</APP_CODE>");
        str.append("<TERMINAL_CODE>");
        str.append("Jojugzh");
        str.append("</TERMINAL_CODE>");
        str.append("<INTERFACE>");
        str.append("upay.trade.refund");
        str.append("</INTERFACE>");
        str.append("</ROOT>");
        str.append("]]>");
        str.append("</tem:msgHeader>");
        str.append("<tem:msgBody>");
        str.append("<![CDATA[");
        str.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        str.append("<ROOT>");
        str.append("<ORG_CODE>");
        str.append("3301001");
        str.append("</ORG_CODE>");
        str.append("<APP_CODE>");
        str.append("HNWJZFPT");
        str.append("</APP_CODE>");
        str.append("<TERMINAL_CODE>");
        str.append("Jojugzh");
        str.append("</TERMINAL_CODE>");
        str.append("<TIME_STAMP>");
        str.append(time);
        str.append("</TIME_STAMP>");
        str.append("<SERVER_CHANNEL>");
        str.append("3");
        str.append("</SERVER_CHANNEL>");
        str.append("<HOSPITAL_NO>");  //原订单编号
        str.append(xmlText(orderid));
        str.append("</HOSPITAL_NO>");
        str.append("<OLD_PLATFORM_NO>");  //原平台编号
        str.append(xmlText(orderid));
        str.append("</OLD_PLATFORM_NO>");
        str.append("<OLD_CHANNEL_NO>"); //原支付流水
        str.append(xmlText(orderid));
        str.append("</OLD_CHANNEL_NO>");
        str.append("<REFUND_COST>");
        str.append(xmlText(vo.getMoney()));
        str.append("</REFUND_COST>");
        str.append("<OPERATOR>");
        str.append("GZH");
        str.append("</OPERATOR>");
        str.append("<OPERATOR_NAME>");
        str.append("公众号");
        str.append("</OPERATOR_NAME>");
        str.append("<PAY_WAY>");
        str.append("5");
        str.append("</PAY_WAY>");
        str.append("<PAY_SOURCE>");
        str.append("1");
        str.append("</PAY_SOURCE>");
        str.append("<SICK_NAME>");
        str.append(xmlText(userName));
        str.append("</SICK_NAME>");
        str.append("<CARD_NO>");
        str.append(xmlText(vo.getCard_no()));
        str.append("</CARD_NO>");
        str.append("<SIGN>");
        str.append(s_md5);
        str.append("</SIGN>");
        str.append("</ROOT>");
        str.append("]]>");
        str.append("</tem:msgBody>");
        str.append("</tem:callInterface>");
        return getRequestXMl(str);
    }

    /**
     * 拼接对应的 REQUEST
     *
     * @param strXML
     * @return
     */
    public static String getRequestXMl(final StringBuffer strXML) {
        // Wraps any builder's fragment in a SOAP 1.1 envelope with an empty header. The tem prefix
        // that every fragment uses is declared only here, so a fragment is not
        // namespace-well-formed without this wrapper.
        StringBuffer str = new StringBuffer();
        str.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:tem=\"http://tempuri.org/\">");
        str.append("<soapenv:Header/>");
        str.append("<soapenv:Body>");
        // The fragment is copied as it is; any escaping must already have happened in xmlText.
        str.append(strXML.toString());
        str.append("</soapenv:Body>");
        str.append("</soapenv:Envelope>");
        return str.toString();
    }

    // 转义拼入报文的文本值
    private static String xmlText(Object value) {
        // Escapes the five XML special characters in value's toString text, so a value cannot
        // close an element. Because > becomes &gt;, a value also cannot contain ]]> and end the
        // surrounding CDATA early. A null value is returned as null.
        return value == null ? null : StringEscapeUtils.escapeXml(value.toString());
    }

    // 解析 XML 文本，不加载外部实体和外部 DTD
    private static Document parseSafely(String text) throws DocumentException {
        // A new reader is made on every call, so the features set below apply only to this parse.
        SAXReader reader = new SAXReader();
        try {
            // These three features turn off external general entities, external parameter entities
            // and external DTD loading, and they must be set before read. If the parser rejects
            // one, the SAXException is rethrown as a DocumentException so callers deal with a
            // single checked type.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException e) {
            throw new DocumentException(e.getMessage(), e);
        }
        // The parser reads the in-memory string through a StringReader, so no byte decoding or
        // declared encoding is involved.
        return reader.read(new StringReader(text));
    }

    /**
     * @param soap
     * @return
     * @throws DocumentException
     */
    @SuppressWarnings({"unchecked"})
    public static Map<String, Object> parse(String soap) throws DocumentException {
        // Unescaping turns the entity-encoded inner reply, such as &lt;response&gt;, back into
        // markup, so the whole reply parses as one tree.
        String soapWeb = StringEscapeUtils.unescapeXml(soap);
        // Removes every occurrence of the exact declaration with lower-case utf-8 in double
        // quotes. After unescaping, an inner declaration would sit in the middle of the document,
        // where XML does not allow one; removing the one at the very start does no harm.
        soapWeb = soapWeb.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "");
        Document doc = parseSafely(soapWeb);
        Element root = doc.getRootElement();
        // Returns every leaf element of the reply as a name mapped to its trimmed text, built by
        // getCodeNC.
        return getCodeNC(root);
    }

    /**
     * Reads the registration-list reply. It walks Body, the response and result wrappers, response
     * and data, and turns each data_row into a map holding only DoctorCode and DepartCode. dom4j's
     * element(String) matches on local name, so Body needs no soap: prefix; a missing step returns
     * null, and the next call throws NullPointerException.
     */
    public static  List<Map<Object, Object>> parseQueryGH(String xml) throws DocumentException
    {
        String soapWeb = StringEscapeUtils.unescapeXml(xml);
        soapWeb = soapWeb.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "");
        Document doc = parseSafely(soapWeb);
        // 获取根节点元素对象
        Element root = doc.getRootElement();
        // Writes the root element's local name to standard output on every call.
        System.out.println("root is :" + root.getName());
        Element body= root.element("Body");
        Element mopOutpRegisterListQueryResponse= body.element("MOP_OutpRegisterListQueryResponse");
        Element mopOutpRegisterListQueryResult= mopOutpRegisterListQueryResponse.element("MOP_OutpRegisterListQueryResult");
        Element response =  mopOutpRegisterListQueryResult.element("response");
        Element data =  response.element("data");
        // elementIterator returns only the direct children named data_row, in document order;
        // other children of data are skipped.
        Iterator iterator = data.elementIterator("data_row");
        List<Map<Object, Object>> result = new ArrayList<>();
        while(iterator.hasNext()){
            Map<Object, Object> res = new HashMap<>();
            Element itemEle = (Element) iterator.next();
            // elementTextTrim returns null when the child is missing, so a row without DoctorCode
            // maps that key to null.
            res.put("DoctorCode",itemEle.elementTextTrim("DoctorCode"));
            res.put("DepartCode", itemEle.elementTextTrim("DepartCode"));
            result.add(res);
        }
        // An empty data element gives an empty list, not an error.
        return result;
    }


    /**
     * Flattens an element tree into a map from leaf name to trimmed text, using an explicit stack
     * for a depth-first walk. For example, <a><b>1</b><c><d>2</d></c></a> gives {b=1, d=2}. The
     * root is never stored, names of elements that have children are dropped, and a name that
     * appears at several leaves keeps whichever value is visited last.
     */
    public static Map<String, Object> getCodeNC(Element root) {
        Map<String, Object> map = new HashMap<>();
        Stack stack = null;
        stack = new Stack();
        stack.push(root);

        // A root with no child elements returns the empty map straight away.
        if (root.elements().size() == 0 || root.elements() == null) {
            return map;
        }
        Element top = null;
        while (!stack.empty()) {
            // peek followed by pop takes the element pushed most recently, so deeper branches
            // found later are handled before earlier ones.
            top = (Element) stack.peek();
            stack.pop();

            List<Element> list = top.elements();

            int num = top.elements().size();
            for (Element e : list) {

                // Each child is either pushed as a branch to expand later or stored at once as a
                // leaf; the two tests are exclusive, because a child count is either positive or
                // zero.
                if (e.elements().size() > 0)
                    stack.push(e);

                if (e.elements().size() == 0) {
                    // 将叶子节点的名称和值放入 map
                    map.put(e.getName(), e.getTextTrim());
                }
            }
        }
        // The result is a HashMap, so the order of its keys says nothing about document order.
        return map;
    }

    /**
     * 解析 name 对应接口返回的 response 数据
     *
     * @param soap
     * @return
     */
    @SuppressWarnings({"unchecked"})
    public static List<Map<String, Object>> getPacsRes(String soap, String name) throws DocumentException {
        // For a name such as MOP_OutpBillsStateQuery, the method looks for
        // MOP_OutpBillsStateQueryResponse under Body and then MOP_OutpBillsStateQueryResult inside
        // it.
        String res1 = name + "Response";
        String res2 = name + "Result";
        //替换掉非法字符
        String soapWeb = org.apache.commons.lang.StringEscapeUtils.unescapeXml(soap);
        soapWeb = soapWeb.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "");
        Document doc = parseSafely(soapWeb);
        // 获取根节点元素对象(由于取回的xml文档 只有一个根节点,所以就没问题了)
        Element root = doc.getRootElement(); // soap
        // 依次获取 Body、nameResponse、nameResult 与 response 标签
        Element body = root.element("Body").element((res1)).element(res2).element("response");
        Element elresult = body.element("returnresult");//获取根节点的子节点
        Element eldata = body.element("data");
        //打印 returnresult 里的值
        System.out.println("根节点 为　：　" + elresult.element("returncode").getText());
        List<Map<String, Object>> list = new ArrayList<>();
        // getText is not trimmed, so only the exact text "1" takes the success branch; a value
        // padded with spaces goes to the error branch.
        String soapcode = elresult.element("returncode").getText();
        if (soapcode.equals("1")) {
            // On success, each child of data becomes one map of its own children's names to
            // trimmed text, plus returncode. For example, two <row><A>x</A></row> style rows with
            // A=x and A=y give [{returncode=1, A=x}, {returncode=1, A=y}], and an empty data
            // element gives an empty list. Nesting below that level is not flattened.
            List<?> bodyChild = eldata.elements();
            Iterator<?> it = bodyChild.iterator();
            while (it.hasNext()) {
                //避免每个子节点都装到 一个map里,所以要每次都new一个
                Map<String, Object> soapMap = new HashMap<>();
                soapMap.put("returncode", soapcode);
                //每次都获取每个子节点
                Element elm1 = (Element) it.next();
                List<?> responseChild = elm1.elements();
                Iterator<?> it1 = responseChild.iterator();
                while (it1.hasNext()) {
                    Element elm2 = (Element) it1.next();
                    soapMap.put(elm2.getName(), elm2.getTextTrim());
                }
                list.add(soapMap);
            }
        } else {
            // On failure, the list holds one map with returncode and errormsg; a reply without an
            // errormsg element throws NullPointerException here.
            Map<String, Object> soapMap = new HashMap<>();
            soapMap.put("returncode", soapcode);
            soapMap.put("errormsg", elresult.element("errormsg").getText());
            list.add(soapMap);
        }
        return list;
    }

    /**
     * 可解析预期及就诊
     *
     * @param soap
     * @return
     * @throws DocumentException
     */
    @SuppressWarnings({"unchecked"})
    public static List<Map<String, String>> getTasks(String soap) throws DocumentException {
        //替换掉非法字符
        String soapWeb = StringEscapeUtils.unescapeXml(soap);
        // Removes only the bare version-1.0 declaration without an encoding, unlike parse and
        // getPacsRes, which remove the utf-8 form. An inner declaration written the other way is
        // left in place.
        soapWeb = soapWeb.replace("<?xml version=\"1.0\"?>", "");
        Document doc = parseSafely(soapWeb);
        // 获取根节点元素对象(由于取回的xml文档 只有一个根节点,所以就没问题了)
        Element root = doc.getRootElement(); // soap
        // The path is Body, then queryAppRegistRecordsNewResponse, then
        // queryAppRegistRecordsNewResult, then Response; each step returns null if the element is
        // absent.
        Element body = root.element("Body");
        Element response = body.element("queryAppRegistRecordsNewResponse");
        Element result = response.element("queryAppRegistRecordsNewResult");
        Element Response = result.element("Response");
        String Result_Code = Response.elementTextTrim("Result_Code");
        List<Map<String, String>> list = new ArrayList<>();
        // Only Result_Code "0000" reads records. Any other code produces a one-element list
        // carrying that code and Error_Msg.
        if (Result_Code.equals("0000")) {
            Element resultData = Response.element("Result_Data");
            Element recordList = resultData.element("Record_List");
            // Every child of Record_List is read as a record whatever its name. Each map holds
            // HIS_ORDER_NO, REGIST_TYPE and ALLOWREFUNDFLAG, with null for a missing field, plus
            // the success code.
            List<Element> elements = recordList.elements();
            Iterator<Element> iterator = elements.iterator();
            while (iterator.hasNext()) {
                Element element = iterator.next();
                Map<String, String> soapMap = new HashMap<>();
                soapMap.put("Result_Code", "0000");
                soapMap.put("HIS_ORDER_NO", element.elementTextTrim("HIS_ORDER_NO"));
                soapMap.put("REGIST_TYPE", element.elementTextTrim("REGIST_TYPE"));
                soapMap.put("ALLOWREFUNDFLAG", element.elementTextTrim("ALLOWREFUNDFLAG"));
                list.add(soapMap);
            }
        } else {
            // Callers can tell this error map from a record by its Result_Code value, which is
            // never "0000" here.
            Map<String, String> soapMap = new HashMap<>();
            soapMap.put("Result_Code", Result_Code);
            soapMap.put("Error_Msg", Response.elementTextTrim("Error_Msg"));
            list.add(soapMap);
        }
        return list;
    }

    /**
     * 解析科室查询结果
     *
     * @param soap
     * @return
     * @throws DocumentException
     */
    @SuppressWarnings({"unchecked"})
    public static List<Map<String, Object>> getDeptQueryXml(String resp1, String resp2, String soap) throws DocumentException {
        //替换掉非法字符
        String soapWeb = StringEscapeUtils.unescapeXml(soap);
        // Removes the same bare declaration as getTasks, so both parsers accept replies written in
        // that form.
        soapWeb = soapWeb.replace("<?xml version=\"1.0\"?>", "");
        Document doc = parseSafely(soapWeb);
        // 获取根节点元素对象(由于取回的xml文档 只有一个根节点,所以就没问题了)
        Element root = doc.getRootElement(); // soap
        Element body = root.element("Body");
        // resp1 and resp2 are the names of the response and result wrappers, supplied by the
        // caller, so one parser serves any operation whose reply has this Response layout.
        Element response = body.element(resp1);
        Element result = response.element(resp2);
        Element Response = result.element("Response");
        String Result_Code = Response.elementTextTrim("Result_Code");
        List<Map<String, Object>> list = new ArrayList<>();
        // The success branch is chosen only by the exact trimmed code "0000".
        if (Result_Code.equals("0000")) {
            Element resultData = Response.element("Result_Data");
            Element recordList = resultData.element("Record_List");
            List<Element> elements = recordList.elements();
            Iterator<Element> iterator = elements.iterator();
            while (iterator.hasNext()) {
                Element element = iterator.next();
                Map<String, Object> soapMap = new HashMap<>();
                soapMap.put("Result_Code", "0000");
                // Each department record contributes DEPT_CODE, DEPT_NAME and IS_ONLINE; any other
                // child elements of the record are ignored.
                soapMap.put("DEPT_CODE", element.elementTextTrim("DEPT_CODE"));
                soapMap.put("DEPT_NAME", element.elementTextTrim("DEPT_NAME"));
                soapMap.put("IS_ONLINE", element.elementTextTrim("IS_ONLINE"));
                list.add(soapMap);
            }
        } else {
            // A failure gives one map with the returned code and Error_Msg instead of records.
            Map<String, Object> soapMap = new HashMap<>();
            soapMap.put("Result_Code", Result_Code);
            soapMap.put("Error_Msg", Response.elementTextTrim("Error_Msg"));
            list.add(soapMap);
        }
        return list;
    }


    /**
     * 解析号源查询结果
     *
     * @param soap
     * @return
     * @throws DocumentException
     */
    @SuppressWarnings({"unchecked"})
    public static List<Map<String, Object>> getHidsQueryXml(String resp1, String resp2, String soap) throws DocumentException {
        //替换掉非法字符
        String soapWeb = StringEscapeUtils.unescapeXml(soap);
        // The declaration handling and the Body, resp1, resp2, Response walk are the same as in
        // getDeptQueryXml.
        soapWeb = soapWeb.replace("<?xml version=\"1.0\"?>", "");
        Document doc = parseSafely(soapWeb);
        // 获取根节点元素对象(由于取回的xml文档 只有一个根节点,所以就没问题了)
        Element root = doc.getRootElement(); // soap
        Element body = root.element("Body");
        // The wrapper names come from the caller; a wrong name makes element return null and the
        // next step throw NullPointerException.
        Element response = body.element(resp1);
        Element result = response.element(resp2);
        Element Response = result.element("Response");
        String Result_Code = Response.elementTextTrim("Result_Code");
        List<Map<String, Object>> list = new ArrayList<>();
        // The exact trimmed code "0000" selects the record list; anything else takes the error
        // branch below.
        if (Result_Code.equals("0000")) {
            Element resultData = Response.element("Result_Data");
            Element recordList = resultData.element("Record_List");
            List<Element> elements = recordList.elements();
            Iterator<Element> iterator = elements.iterator();
            while (iterator.hasNext()) {
                Element element = iterator.next();
                Map<String, Object> soapMap = new HashMap<>();
                soapMap.put("Result_Code", "0000");
                // Each schedule record is read into twelve fixed keys, from HID to HB_TYPE, plus
                // the success code. Fee fields stay as trimmed text and are not converted to
                // numbers.
                soapMap.put("HID", element.elementTextTrim("HID"));
                soapMap.put("DEPT_CODE", element.elementTextTrim("DEPT_CODE"));
                soapMap.put("DOCTOR_CODE", element.elementTextTrim("DOCTOR_CODE"));
                soapMap.put("DOCTOR_NAME", element.elementTextTrim("DOCTOR_NAME"));
                soapMap.put("CLINIC_DATE", element.elementTextTrim("CLINIC_DATE"));
                soapMap.put("HB_TIME", element.elementTextTrim("HB_TIME"));
                soapMap.put("CLINIC_DURATION", element.elementTextTrim("CLINIC_DURATION"));
                soapMap.put("REGISTERED_FEE", element.elementTextTrim("REGISTERED_FEE"));
                soapMap.put("PHARMACY_FEE", element.elementTextTrim("PHARMACY_FEE"));
                soapMap.put("DIAG_FEE", element.elementTextTrim("DIAG_FEE"));
                soapMap.put("IS_ONLINE", element.elementTextTrim("IS_ONLINE"));
                soapMap.put("HB_TYPE", element.elementTextTrim("HB_TYPE"));
                list.add(soapMap);
            }
        } else {
            // The error map has the same two keys as in the other parsers, Result_Code and
            // Error_Msg, so callers can handle failures the same way.
            Map<String, Object> soapMap = new HashMap<>();
            soapMap.put("Result_Code", Result_Code);
            soapMap.put("Error_Msg", Response.elementTextTrim("Error_Msg"));
            list.add(soapMap);
        }
        return list;
    }
}
