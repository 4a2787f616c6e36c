/*
 * Runs registration appointments across HIS, the app's table and the bank. opAppAppoint locks a
 * slot in HIS, stores the appointment as N and 0, and asks the bank for prepay parameters for the
 * HIS fee. callback then marks it paid, confirms the registration with HIS and notifies the
 * payment platform. Cancelling an unpaid row unlocks the slot; cancelling a paid one goes through
 * MOP_RegisterCancel, which refunds each paid row. getOwnReserve ties every change to the
 * requesting user.
 */
package com.talriro.h5.reserve.service;

import com.talriro.api.walkinto.model.JhClientInfo;
import com.talriro.api.walkinto.service.IJhPayService;
import com.talriro.common.Exception.LogicException;
import com.talriro.common.base.BaseMapper;
import com.talriro.common.base.BaseService;
import com.talriro.common.util.SoapUtil;
import com.talriro.common.util.VeDate;
import com.talriro.common.util.XmlUtil;
import com.talriro.h5.reserve.mapper.ReserveMapper;
import com.talriro.h5.reserve.vo.HisRefundVo;
import com.talriro.h5.reserve.vo.ReserveVo;
import com.talriro.h5.reserve.vo.ReservePresentVo;
import com.talriro.h5.user.mapper.UserCardMapper;
import com.talriro.h5.user.mapper.UserMapper;
import com.talriro.h5.user.model.UserCardVo;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 预约挂号：锁号、支付、确认、取消、退费
 * appFlag：N 未支付，Y 已支付；appStatus：0 正常，1 已退号，2 已取消
 */
@Service
public class ReserveService extends BaseService<ReserveVo> {
    private Logger log = LoggerFactory.getLogger(ReserveService.class);
    @Autowired
    private ReserveMapper reserveMapper;
    @Autowired
    private UserMapper userMapper;
    @Autowired
    private UserCardMapper userCardMapper;
    @Autowired
    private IJhPayService jhPayService;

    @Override
    public BaseMapper<ReserveVo> getMapper() {
        return null;
    }

    // 挂号记录查询
    public String MOP_OutpRegisterListQuery(String PatientId, Integer SearchType, String StartTime, String EndTime) throws Exception {
        // XmlUtil builds and escapes the request; the raw reply is returned.
        return SoapUtil.soapMethod(XmlUtil.getRegisterListQuery(PatientId, SearchType, StartTime, EndTime));
    }

    // 挂号退费情况查询
    public String MOP_BillsPayedRefundQuery(String PatientId, String FlowNo) throws Exception {
        return SoapUtil.soapMethod(XmlUtil.getBillsPayedRefundQuery(PatientId, FlowNo));
    }

    // HIS 退费成功后由支付平台退款
    public Map<String, Object> MOP_BillsPayedRefund(HisRefundVo vo) throws Exception {
        // The platform refund is sent only when HIS answers returncode 1; the HIS map is returned
        // either way, so callers must check returncode themselves.
        Map<String, Object> map = XmlUtil.parse(SoapUtil.soapMethod(XmlUtil.getBillsPayedRefund(vo)));
        if ("1".equals(map.get("returncode"))) {
            log.info("退款：" + SoapUtil.zfSoapMethod(XmlUtil.getRefundXML(vo)));
        }
        return map;
    }

    // 退号：HIS 取消挂号（已缴费的由 HIS 退费），已支付的再由支付平台退款
    public String MOP_RegisterCancel(String hisorderno) throws Exception {
        StringBuffer str = new StringBuffer();
        str.append("<tem:MOP_RegisterCancel><tem:InMsg><![CDATA[<request><HisOrderNO>");
        // The order number is XML-escaped before it goes inside the CDATA request.
        str.append(StringEscapeUtils.escapeXml(hisorderno));
        str.append("</HisOrderNO></request>]]></tem:InMsg></tem:MOP_RegisterCancel>");
        Map<String, Object> map = XmlUtil.parse(SoapUtil.soapMethod(XmlUtil.getRequestXMl(str)));
        // On a HIS error the message is returned as the result and no row changes; String.valueOf
        // turns a missing message into "null".
        if (!"1".equals(map.get("returncode"))) {
            return String.valueOf(map.get("errormsg"));
        }
        // Every row sharing the HIS order number is handled: paid rows get a platform refund and
        // appStatus 1 while keeping appFlag Y, and unpaid rows are cancelled.
        for (ReserveVo row : reserveMapper.getReserveListByhisorderno(hisorderno)) {
            if ("Y".equals(row.getAppFlag())) {
                log.info("退款：" + SoapUtil.zfSoapMethod(XmlUtil.getRefundXML(row, row.getOrderno())));
                reserveMapper.opAppPayAppoint(row.getOrderno(), "Y", 1);
            } else {
                reserveMapper.opAppCancelAppoint(row);
            }
        }
        // Callers compare against the literal "success"; any other text is an error message.
        return "success";
    }

    public ReservePresentVo getReservePresent(Integer id) throws Exception {
        return reserveMapper.getReservePresent(id);
    }

    /**
     * Pass-through to the mapper; the filter fields set on vo decide which rows come back.
     */
    public List<ReserveVo> getReserveList(ReserveVo vo) throws Exception {
        return reserveMapper.getReserveList(vo);
    }

    public Map<String, Object> getReserveDetail(ReserveVo vo) throws Exception {
        return reserveMapper.getReserveDetail(vo);
    }

    // 锁号：HIS 锁定号源，记下预约，再按 HIS 的费用向银行下单
    public Map<String, Object> opAppAppoint(ReserveVo vo) throws Exception {
        UserCardVo card = new UserCardVo();
        card.setId(vo.getCardId());
        card.setUserId(vo.getUserId());
        List<UserCardVo> cards = userCardMapper.queryUserCardList(card);
        // A null card id is rejected even when the query returned cards.
        if (vo.getCardId() == null || cards.isEmpty()) {
            throw new LogicException("无此就诊卡信息");
        }
        // Patient id, name and phone come from the stored card, not from the request.
        vo.setPatientid(cards.get(0).getPatientId());
        vo.setName(cards.get(0).getName());
        vo.setMobile(cards.get(0).getPhone());
        Map<String, Object> map = XmlUtil.parse(SoapUtil.soapMethod(XmlUtil.getOpAppAppoint(vo)));
        if (!"1".equals(map.get("returncode"))) {
            throw new LogicException("锁号失败：" + map.get("errormsg"));
        }
        // The HIS reply fields are copied into vo before insert, so the stored row holds the HIS
        // order number, department, doctor, date and time slot.
        vo.setHisorderno((String) map.get("HisOrderNO"));
        vo.setKsmc((String) map.get("DepartName"));
        vo.setYsmc((String) map.get("DoctorName"));
        vo.setRegisterdate((String) map.get("RegisterDate"));
        vo.setTimeinterval((String) map.get("TimeInterval"));
        vo.setClinicfee(new BigDecimal((String) map.get("ClinicFee")));
        vo.setRegistrationfee(new BigDecimal((String) map.get("RegistrationFee")));
        // The charge is the sum of the two HIS fees, so 10.00 and 2.00 give 12.00; callback later
        // requires PAYMENT to equal it.
        vo.setZfamount(vo.getClinicfee().add(vo.getRegistrationfee()));
        vo.setOrderno(VeDate.getNo(4));
        vo.setAppFlag("N");
        vo.setAppStatus(0);
        // The row is stored as N and 0 before the bank call, so it already exists when the notice
        // arrives.
        reserveMapper.opAppAppoint(vo);

        JhClientInfo info = new JhClientInfo();
        info.setOrderNo(vo.getOrderno());
        info.setPrice(vo.getZfamount().toString());
        info.setOpenid(userMapper.queryUserInfoDetails(vo.getUserId()).getOpenid());
        Map<String, Object> result = jhPayService.unifiedPlaceOrder(info);
        // Alongside the bank's prepay parameters, the client receives the row id, the bank order
        // number and the HIS order number.
        result.put("id", vo.getId());
        result.put("orderno", vo.getOrderno());
        result.put("hisorderno", vo.getHisorderno());
        return result;
    }

    // 取消未支付的预约：HIS 解锁号源
    public int opAppCancelAppoint(ReserveVo vo) throws Exception {
        ReserveVo row = getOwnReserve(vo);
        // Only the user's own row that is unpaid (N) and active (0) can be cancelled.
        if (!"N".equals(row.getAppFlag()) || row.getAppStatus() != 0) {
            throw new LogicException("该预约不能取消");
        }
        // The request built by getOpAppAppoint is sent again with locktype 2 to release the slot;
        // HIS must accept it before the row is marked cancelled.
        row.setLocktype(2);
        Map<String, Object> map = XmlUtil.parse(SoapUtil.soapMethod(XmlUtil.getOpAppAppoint(row)));
        if (!"1".equals(map.get("returncode"))) {
            throw new LogicException("解锁失败：" + map.get("errormsg"));
        }
        return reserveMapper.opAppCancelAppoint(row);
    }

    // 取消已支付的挂号
    public int opAppCancelRegist(ReserveVo vo) throws Exception {
        ReserveVo row = getOwnReserve(vo);
        // Only paid, active rows qualify; cancellation and refunds run by HIS order number, so
        // every row sharing it is refunded, not just this one.
        if (!"Y".equals(row.getAppFlag()) || row.getAppStatus() != 0) {
            throw new LogicException("该挂号不能退号");
        }
        String result = MOP_RegisterCancel(row.getHisorderno());
        if (!"success".equals(result)) {
            throw new LogicException(result);
        }
        return 1;
    }

    // 银行支付结果通知：标记已支付，向 HIS 确认挂号，再通知支付平台
    @Transactional
    public void callback(HttpServletRequest request, HttpServletResponse response) {
        try {
            String orderno = request.getParameter("ORDERID");
            log.info("支付通知：" + orderno + " " + request.getParameter("SUCCESS"));
            ReserveVo query = new ReserveVo();
            query.setOrderno(orderno);
            // A missing ORDERID skips the lookup, so list stays null and the notice is only
            // acknowledged.
            List<ReserveVo> list = orderno == null ? null : reserveMapper.getReserveList(query);
            // Every check must hold before anything changes: SUCCESS is Y, a row is found, it is N
            // and 0, the signature verifies, and PAYMENT equals zfamount by value, so 12 matches
            // 12.00. A paid row fails the N check, so a resent notice changes nothing.
            if ("Y".equals(request.getParameter("SUCCESS")) && list != null && list.size() > 0
                    && "N".equals(list.get(0).getAppFlag()) && list.get(0).getAppStatus() == 0 && jhPayService.verifyNotify(request)
                    && new BigDecimal(request.getParameter("PAYMENT")).compareTo(list.get(0).getZfamount()) == 0) {
                ReserveVo vo = list.get(0);
                // Payment is recorded before the HIS confirmation; a confirmation error leaves the
                // row paid, logs the message and still notifies the payment platform.
                reserveMapper.opAppPayAppoint(orderno, "Y", 0);
                // powertranid is set to the bank order number before confirmOpAppRegist builds the
                // HIS request.
                vo.setPowertranid(orderno);
                Map<String, Object> map = XmlUtil.parse(SoapUtil.soapMethod(XmlUtil.confirmOpAppRegist(vo)));
                if ("1".equals(map.get("returncode"))) {
                    vo.setSerialno((String) map.get("SerialNo"));
                    vo.setLocation((String) map.get("Location"));
                    vo.setTicketno((String) map.get("TicketNo"));
                    reserveMapper.opConfirmAppoint(vo);
                } else {
                    log.error("挂号确认失败：" + orderno + " " + map.get("errormsg"));
                }
                log.info("支付平台通知：" + SoapUtil.zfSoapMethod(XmlUtil.getCallXML(vo, orderno)));
            }
            response.getWriter().write("SUCCESS");
        } catch (Exception e) {
            log.error("callback:" + e.getLocalizedMessage());
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly(); // 挂号回到未支付，重发的通知再确认
        }
    }

    private ReserveVo getOwnReserve(ReserveVo vo) throws Exception {
        // Queries by id and user id together and returns the first row; a null id is rejected even
        // when rows come back.
        ReserveVo query = new ReserveVo();
        query.setId(vo.getId());
        query.setUserId(vo.getUserId());
        List<ReserveVo> list = reserveMapper.getReserveList(query);
        if (vo.getId() == null || list.isEmpty()) {
            throw new LogicException("无此预约记录");
        }
        return list.get(0);
    }
}
