/*
 * Connects the patient app to the hospital system over SOAP and to the bank payment service. The
 * query methods wrap their arguments in escaped XML tags and return raw or parsed replies.
 * HsjcCreate and BillPay store each bill as an order row under one new order number and ask the
 * bank for prepay parameters for the summed amount. payNotify later checks the bank notice, marks
 * the rows paid, informs the payment platform and pays the bills in HIS, and requests a refund if
 * HIS refuses. tag and requestXml build every request body.
 */
package com.talriro.h5.hsjc.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talriro.api.walkinto.model.JhClientInfo;
import com.talriro.api.walkinto.service.IJhPayService;
import com.talriro.common.Exception.LogicException;
import com.talriro.common.base.BaseMapper;
import com.talriro.common.base.BaseService;
import com.talriro.common.util.SoapUtil;
import com.talriro.common.util.VeDate;
import com.talriro.common.util.XmlUtil;
import com.talriro.h5.hsjc.mapper.HsjcMapper;
import com.talriro.h5.hsjc.vo.DjJson;
import com.talriro.h5.hsjc.vo.HsjcVo;
import com.talriro.h5.user.mapper.UserCardMapper;
import com.talriro.h5.user.mapper.UserMapper;
import com.talriro.h5.user.model.UserCard;
import com.talriro.h5.user.model.UserCardVo;
import com.talriro.h5.user.model.UserVo;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringEscapeUtils;
import org.springframework.beans.BeanUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 检查检验报告、核酸检测开单、待缴费单据查询与缴费
 * paystatus: 0 待支付，1 已支付，2 HIS 已缴费，3 HIS 缴费失败已退款，5 HIS 退费
 */
@Service
public class HsjcService extends BaseService<HsjcVo> {
	private Logger log = LoggerFactory.getLogger(HsjcService.class);

	@Autowired
	private HsjcMapper hsjcMapper;
	@Autowired
	private UserCardMapper userCardMapper;
	@Autowired
	private UserMapper userMapper;
	@Autowired
	private IJhPayService jhPayService;

	@Override
	public BaseMapper getMapper() {
		return null;
	}

	// 检查（影像）报告列表
	public JSONObject MOP_OutpPacsReptMasterQuery(String QueryCode, Integer QueryType, String StartTime, String EndTime) throws Exception {
		// Arguments are escaped by tag and wrapped by requestXml; the parsed rows of the reply are
		// returned under a data key.
		String respXml = SoapUtil.soapMethod(requestXml("MOP_OutpPacsReptMasterQuery", tag("QueryCode", QueryCode)
				+ tag("QueryType", QueryType) + tag("StartTime", StartTime) + tag("EndTime", EndTime)));
		JSONObject obj = new JSONObject();
		obj.put("data", XmlUtil.getPacsRes(respXml, "MOP_OutpPacsReptMasterQuery"));
		return obj;
	}

	// 检验报告列表
	public JSONObject MOP_OutpLisReportQuery(String QueryCode, String StartTime, String EndTime) throws Exception {
		String respXml = SoapUtil.soapMethod(requestXml("MOP_OutpLisReportQuery", tag("QueryCode", QueryCode)
				+ tag("StartTime", StartTime) + tag("EndTime", EndTime)));
		JSONObject obj = new JSONObject();
		obj.put("data", XmlUtil.getPacsRes(respXml, "MOP_OutpLisReportQuery"));
		return obj;
	}

	// 检验报告主表
	public String MOP_OutpLisReptMasterQuery(String QueryCode, Integer QueryType, String StartTime, String EndTime) throws Exception {
		// Returns the raw SOAP reply string, leaving parsing to the caller.
		return SoapUtil.soapMethod(requestXml("MOP_OutpLisReptMasterQuery", tag("QueryCode", QueryCode)
				+ tag("QueryType", QueryType) + tag("StartTime", StartTime) + tag("EndTime", EndTime)));
	}

	// 检验报告明细
	public String MOP_OutpLisReptDetailQuery(String ReportId) throws Exception {
		return SoapUtil.soapMethod(requestXml("MOP_OutpLisReptDetailQuery", tag("ReportId", ReportId)));
	}

	// 单据费用明细
	public String MOP_OutpBillsDetailQuery(String FlowNo, String PatientId, Integer InsuranceType) throws Exception {
		// A null InsuranceType becomes an empty element, not the text null.
		return SoapUtil.soapMethod(requestXml("MOP_OutpBillsDetailQuery", tag("FlowNo", FlowNo)
				+ tag("PatientId", PatientId) + tag("InsuranceType", InsuranceType)));
	}

	// 待缴费单据
	public String MOP_InHosBillstoPayQuery(String PatientId, Integer QueryType, String OrderNo) throws Exception {
		return SoapUtil.soapMethod(requestXml("MOP_InHosBillstoPayQuery", tag("PatientId", PatientId)
				+ tag("QueryType", QueryType) + tag("OrderNo", OrderNo)));
	}

	/**
	 * 核酸检测开单：HIS 开出的待缴费单据记入订单，并向建行下单
	 */
	public Map<String, Object> HsjcCreate(HsjcVo vo) throws Exception {
		// The patient id sent to HIS comes from the user's own card, not from the request.
		UserCardVo card = getCard(vo.getUserId(), vo.getCardId(), null);
		vo.setPatientid(card.getPatientId());
		String respXml = SoapUtil.soapMethod(requestXml("MOP_OutpHsjcCreate", tag("PatientId", vo.getPatientid())
				+ tag("IDType", vo.getIdtype()) + tag("LockType", vo.getLocktype()) + tag("CreatItemName", vo.getCreatitemname())
				+ tag("AppointmentTime", vo.getAppointmenttime()) + tag("CreatDate", vo.getCreatdate())));
		List<Map<String, Object>> bills = XmlUtil.getPacsRes(respXml, "MOP_OutpHsjcCreate");
		// The first parsed row's returncode decides success for the whole reply; "1" means the
		// bills were created.
		if (!"1".equals(bills.get(0).get("returncode"))) {
			throw new LogicException("开单失败：" + bills.get(0).get("errormsg"));
		}
		// One order number is shared by every bill row from this reply; payNotify later loads them
		// all by it and sums billmoney to check the payment.
		String orderno = VeDate.getNo(4);
		BigDecimal total = BigDecimal.ZERO;
		// Bills of 30.00 and 12.50 give a total of 42.50, the amount sent to the bank.
		for (Map<String, Object> bill : bills) {
			total = total.add(addOrder(vo, new JSONObject(bill).toJavaObject(DjJson.class), orderno));
		}
		return placeOrder(vo.getUserId(), orderno, total);
	}

	/**
	 * 待缴费单据缴费：jsonData 为所选单据（DjJson 数组）
	 */
	public Map<String, Object> BillPay(Integer userId, String patientid, String jsonData) throws Exception {
		// The patient id must belong to one of the user's cards, or the request fails before any
		// order row is written.
		UserCardVo card = getCard(userId, null, patientid);
		List<DjJson> list = JSON.parseArray(jsonData, DjJson.class);
		if (list == null || list.isEmpty()) {
			throw new LogicException("请选择缴费单据");
		}
		// vo carries only the user, card and patient ids; addOrder copies them into each row
		// before the bill's own fields.
		HsjcVo vo = new HsjcVo();
		vo.setUserId(userId);
		vo.setCardId(card.getId());
		vo.setPatientid(patientid);
		String orderno = VeDate.getNo(4);
		BigDecimal total = BigDecimal.ZERO;
		for (DjJson dj : list) {
			total = total.add(addOrder(vo, dj, orderno));
		}
		return placeOrder(userId, orderno, total);
	}

	// 核酸检测订单支付通知
	@Transactional
	public void callback(HttpServletRequest request, HttpServletResponse response) {
		// The transaction boundary sits on these public methods because payNotify is private and
		// is called from inside this bean.
		payNotify(request, response);
	}

	// 诊间缴费支付通知
	@Transactional
	public void zjcallback(HttpServletRequest request, HttpServletResponse response) {
		payNotify(request, response);
	}

	/**
	 * 建行支付结果通知：置为已支付并通知支付平台，再向 HIS 缴费；HIS 缴费失败则经支付平台退款
	 */
	private void payNotify(HttpServletRequest request, HttpServletResponse response) {
		String orderid = request.getParameter("ORDERID");
		log.info("支付通知 ORDERID=" + orderid + " SUCCESS=" + request.getParameter("SUCCESS") + " PAYMENT=" + request.getParameter("PAYMENT"));
		try {
			List<HsjcVo> list = hsjcMapper.getOrderByOrderno(orderid);
			// All conditions must hold: SUCCESS is Y, rows exist, the first row's appStatus is 0,
			// the signature verifies, and PAYMENT equals the value sum of every row's billmoney,
			// so rows of 30.00 and 12.50 need 42.5 or 42.50. A status other than 0 makes a resent
			// notice change nothing.
			if ("Y".equals(request.getParameter("SUCCESS")) && !list.isEmpty() && list.get(0).getAppStatus() == 0 && jhPayService.verifyNotify(request)
					&& new BigDecimal(request.getParameter("PAYMENT")).compareTo(list.stream().map(row -> new BigDecimal(row.getBillmoney())).reduce(BigDecimal.ZERO, BigDecimal::add)) == 0) {
				// Status 1 is written before any external call; the HIS result then moves the
				// order to 2 or 3.
				hsjcMapper.opUpdateOrderByHis(1, orderid);
				HsjcVo vo = list.get(0);
				// The notified PAYMENT, not the stored sum, becomes ZFAmount in the HIS request
				// below.
				vo.setZfamount(request.getParameter("PAYMENT"));
				vo.setHisopernum("GZH");
				// If no card row exists, reading its name throws, and the whole notice is rolled
				// back.
				UserCard card = userCardMapper.selectByPrimaryKey(vo.getCardId()); // 卡已删除（flag=1）也照常缴费或退款
				log.info("支付平台通知：" + SoapUtil.zfSoapMethod(XmlUtil.getCallXML(vo, orderid, card.getName(), card.getPhone())));
				StringBuilder billsMsg = new StringBuilder();
				// Every bill row of the order goes into one BillsMsg, so HIS is asked to pay them
				// all in a single call.
				for (HsjcVo row : list) {
					billsMsg.append(tag("FlowNo", row.getFlowno()));
				}
				String respXml = SoapUtil.soapMethod(requestXml("MOP_OutpBillsPay", tag("PatientId", vo.getPatientid())
						+ "<BillsMsg>" + billsMsg + "</BillsMsg>" + tag("PayNature", 1) + tag("PayType", 5) + tag("PowerTranID", orderid)
						+ tag("ZFAmount", vo.getZfamount()) + tag("YBZHAmount", 0) + tag("YBTCAmount", 0)
						+ tag("YBOutMsg", "") + tag("HisOperNum", vo.getHisopernum())));
				Map<String, Object> map = XmlUtil.parse(respXml);
				// returncode 1 moves the order to 2; any other reply moves it to 3 and sends a
				// refund request for the whole order.
				if ("1".equals(map.get("returncode"))) {
					hsjcMapper.opUpdateOrderByHis(2, orderid);
				} else {
					log.error("HIS 缴费失败，退款：" + map.get("errormsg"));
					hsjcMapper.opUpdateOrderByHis(3, orderid);
					log.info("支付平台退款：" + SoapUtil.zfSoapMethod(XmlUtil.getRefundXML(vo, card.getName(), orderid)));
				}
			}
			// SUCCESS is written for matched, unmatched and HIS-refused notices alike; only an
			// exception skips it.
			response.getWriter().write("SUCCESS");
		} catch (Exception e) {
			log.error("callback:" + e.getLocalizedMessage());
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly(); // 订单回到待支付，重发的通知再缴费
		}
	}

	// 一条单据记入订单，返回其金额
	private BigDecimal addOrder(HsjcVo vo, DjJson dj, String orderno) {
		// vo is copied first and the bill second, so a property both share takes the bill's value;
		// the order number is set last so neither copy overwrites it.
		HsjcVo row = new HsjcVo();
		BeanUtils.copyProperties(vo, row);
		BeanUtils.copyProperties(dj, row);
		row.setOrderno(orderno);
		hsjcMapper.opHsjcOrder(row);
		// billmoney must be decimal text such as 12.50, or BigDecimal throws
		// NumberFormatException.
		return new BigDecimal(dj.getBillmoney());
	}

	// 向建行统一下单，返回前端调起支付的参数
	private Map<String, Object> placeOrder(Integer userId, String orderno, BigDecimal total) {
		// total.toString keeps the scale of the summed bills, for example 42.50; a missing user
		// sends a null openid.
		UserVo user = userMapper.queryUserInfoDetails(userId);
		JhClientInfo jhClientInfo = new JhClientInfo();
		jhClientInfo.setOrderNo(orderno);
		jhClientInfo.setPrice(total.toString());
		jhClientInfo.setOpenid(user == null ? null : user.getOpenid());
		// The returned map is the bank's prepay map plus orderno and money.
		Map<String, Object> map = jhPayService.unifiedPlaceOrder(jhClientInfo);
		map.put("orderno", orderno);
		map.put("money", total.toString());
		return map;
	}

	// 用户的就诊卡（按卡 id 或病人 id）
	private UserCardVo getCard(Integer userId, Integer cardId, String patientid) throws Exception {
		// The query carries the user and the card id; among the returned cards, the first whose
		// patient id matches is used, or simply the first when patientid is null.
		UserCardVo cvo = new UserCardVo();
		cvo.setUserId(userId);
		cvo.setId(cardId);
		for (UserCardVo card : userCardMapper.queryUserCardList(cvo)) {
			if (patientid == null || patientid.equals(card.getPatientId())) {
				return card;
			}
		}
		throw new LogicException("无此就诊卡信息，请联系管理员！！！");
	}

	private static String tag(String name, Object value) {
		// Escapes the value by XML 1.0 rules, so a<b becomes a&lt;b; a null value gives an empty
		// element, so optional fields still appear.
		return "<" + name + ">" + (value == null ? "" : StringEscapeUtils.escapeXml10(value.toString())) + "</" + name + ">";
	}

	/**
	 * Wraps the tags in request inside CDATA under the tem method element; because tag escapes
	 * every > to &gt;, no value can close the CDATA early.
	 */
	private static String requestXml(String method, String request) {
		StringBuffer str = new StringBuffer();
		str.append("<tem:" + method + "><tem:InMsg><![CDATA[<request>");
		str.append(request);
		str.append("</request>]]></tem:InMsg></tem:" + method + ">");
		return XmlUtil.getRequestXMl(str);
	}
}
