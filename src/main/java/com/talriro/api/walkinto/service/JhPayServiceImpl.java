/*
 * Places a payment order with a bank gateway and verifies the gateway's signed payment
 * notifications. unifiedPlaceOrder fills a JhPlaceOrderInfo from the client's order plus the
 * injected jh.* settings, signs it with getMac and flattens it with getParamsStr. It posts the
 * result to url, then fetches the returned PAYURL and copies six payment parameters for the front
 * end. verifyNotify rebuilds the signed text from request parameters and checks SIGN with
 * MD5withRSA. Both flows share pub: verification uses the whole hex key and the order uses only
 * its last 30 characters, so placing an order throws if pub has fewer than 30 characters.
 */
package com.talriro.api.walkinto.service;

import cn.hutool.core.util.HexUtil;
import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talriro.api.walkinto.model.JhClientInfo;
import com.talriro.api.walkinto.model.JhPlaceOrderInfo;
import com.talriro.common.Exception.LogicException;
import com.talriro.common.util.DateUtils;
import com.talriro.common.util.MD5Util;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class JhPayServiceImpl implements IJhPayService {

    @Value("${jh.merchantId}")
    private String merchantId;

    @Value("${jh.posId}")
    private String posId;

    @Value("${jh.branchId}")
    private String branchId;

    @Value("${jh.subAppId}")
    private String subAppId;

    @Value("${jh.tradeType}")
    private String tradeType;

    @Value("${jh.pub}")
    private String pub;


    @Value("${jh.url}")
    private String url;

    @Value("${jh.operatorCode}")
    private String operatorCode;

    @Value("${jh.pwd}")
    private String pwd;

    @Value("${jh.wlptServerIp}")
    private String wlptServerIp;

    @Value("${jh.wlptPort}")
    private String wlptPort;

    /**
     * Steps run in a fixed order: the fields are filled, then the MAC is computed over them and
     * set, so the MAC is sent but never hashes itself. Any empty or unsuccessful response from
     * either request throws LogicException instead of returning a partial map.
     */
    @Override
    public Map<String,Object> unifiedPlaceOrder(JhClientInfo jhClientInfo) {
        Map<String, Object> map = new HashMap<>();

        JhPlaceOrderInfo jhPlaceOrderInfo = new  JhPlaceOrderInfo();

        jhPlaceOrderInfo.setORDERID(jhClientInfo.getOrderNo());  // 订单
        jhPlaceOrderInfo.setPAYMENT(jhClientInfo.getPrice());  // 付款金额
        jhPlaceOrderInfo.setSUB_OPENID(jhClientInfo.getOpenid());

        //截取公钥 只要后面30位
        String pubSub = pub.substring(pub.length() - 30);
        jhPlaceOrderInfo.setMERCHANTID(merchantId);
        jhPlaceOrderInfo.setPOSID(posId);
        jhPlaceOrderInfo.setBRANCHID(branchId);
        jhPlaceOrderInfo.setTRADE_TYPE(tradeType);
        // The deadline is 15 minutes from now. getMac hashes this same stored value, so it must be
        // read back from the object rather than recomputed.
        jhPlaceOrderInfo.setTIMEOUT(DateUtils.addMinute(15));
        jhPlaceOrderInfo.setSUB_APPID(subAppId);
        //-----枚举值
        jhPlaceOrderInfo.setCURCODE("01");
        jhPlaceOrderInfo.setTXCODE("530590");
        jhPlaceOrderInfo.setTYPE("1");
        jhPlaceOrderInfo.setGATEWAY("0");
        // --------
        jhPlaceOrderInfo.setPUB(pubSub);
        //jh 备注， 方便追溯
        jhPlaceOrderInfo.setREMARK1("jojubankinggzh");

        //拼接的md5参数
        String mac = getMac(jhPlaceOrderInfo);

        jhPlaceOrderInfo.setMAC(mac);


        //拼接的参数
        Map params = JSON.parseObject(JSON.toJSONString(jhPlaceOrderInfo), Map.class);

        // getParamsStr uppercases the keys, drops PUB and empty values, and puts & before every
        // pair, e.g. &ORDERID=A1&PAYMENT=0.01.
        String paramsStr = getParamsStr(params);

        //创建订单
        String result = HttpUtil.post(url, paramsStr);


        if (StringUtils.isEmpty(result)) {
            throw new LogicException("下单失败：无响应");
        }

        // Json 字符转对象
        JSONObject jsonObject = JSON.parseObject(result);

        // Only the exact string true counts as success, and a missing SUCCESS also fails.
        if (jsonObject == null || !"true".equals(jsonObject.getString("SUCCESS"))) {
            throw new LogicException("下单失败");
        }

        String payUrl = jsonObject.getString("PAYURL");
        if(StringUtils.isEmpty(payUrl)){
            throw new LogicException("下单失败：支付地址为空");
        }

        String payUrlResult = HttpUtil.get(payUrl);

        if(StringUtils.isEmpty(payUrlResult)){
            throw new LogicException("获取支付参数失败：无响应");
        }
        JSONObject payUrlJson = JSON.parseObject(payUrlResult);
        // The payment-parameter response is valid only when ERRCODE is exactly 000000.
        if (payUrlJson == null || !"000000".equals(payUrlJson.getString("ERRCODE"))) {
            throw new LogicException("获取支付参数失败");
        }

        map.put("appId",payUrlJson.getString("appId"));
        map.put("timeStamp",payUrlJson.getString("timeStamp"));
        map.put("nonceStr",payUrlJson.getString("nonceStr"));
        map.put("package",payUrlJson.getString("package"));
        map.put("signType",payUrlJson.getString("signType"));
        map.put("paySign",payUrlJson.getString("paySign"));

        return map;
    }

    /**
     * 通知中 SIGN 之前的各参数（按 JhNotifyInfo 的次序，未送的不计）拼成的串，以 MD5withRSA 验签
     */
    @Override
    public boolean verifyNotify(HttpServletRequest request) {
        // Present parameters are joined in this fixed order with & and no leading separator, e.g.
        // POSID=1&ORDERID=A1&SUCCESS=Y. Absent ones are skipped, while empty ones still add KEY=.
        StringBuilder signed = new StringBuilder();
        for (String key : new String[]{"POSID", "BRANCHID", "ORDERID", "PAYMENT", "CURCODE", "REMARK1", "REMARK2", "ACC_TYPE", "SUCCESS", "TYPE", "REFERER", "CLIENTIP", "ACCDATE"}) {
            if (request.getParameter(key) != null) {
                signed.append(signed.length() == 0 ? "" : "&").append(key).append("=").append(request.getParameter(key));
            }
        }
        // Any exception, such as a malformed hex key or SIGN, gives false rather than propagating.
        try {
            Signature signature = Signature.getInstance("MD5withRSA");
            signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(HexUtil.decodeHex(pub))));
            signature.update(signed.toString().getBytes(StandardCharsets.UTF_8));
            return signature.verify(HexUtil.decodeHex(request.getParameter("SIGN")));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取MD5 参数
     * @param jhPlaceOrderInfo 下单信息
     * @return MAC 值
     */
    private String getMac(JhPlaceOrderInfo jhPlaceOrderInfo){
        // The constants here repeat those set in unifiedPlaceOrder, together with blank REMARK2,
        // CLIENTIP, REGINFO, PROINFO and REFERER. Both places must change together, or the MAC
        // will not match the sent fields. A null field is written as the text null.
        String postParams = "MERCHANTID="+ jhPlaceOrderInfo.getMERCHANTID()+"&POSID="+ jhPlaceOrderInfo.getPOSID()
                +"&BRANCHID="+jhPlaceOrderInfo.getBRANCHID()+"&ORDERID="+jhPlaceOrderInfo.getORDERID()+"&PAYMENT="
                +jhPlaceOrderInfo.getPAYMENT()+"&CURCODE=01&TXCODE=530590&REMARK1=jojubankinggzh&REMARK2=&TYPE=1&PUB="
                +jhPlaceOrderInfo.getPUB()+"&GATEWAY=0&CLIENTIP=&REGINFO=&PROINFO=&REFERER=&TIMEOUT="
                +jhPlaceOrderInfo.getTIMEOUT()+"&TRADE_TYPE="+jhPlaceOrderInfo.getTRADE_TYPE()+"&SUB_APPID="
                +jhPlaceOrderInfo.getSUB_APPID() +"&SUB_OPENID="+jhPlaceOrderInfo.getSUB_OPENID()+"";

        String md5Str = MD5Util.MD5Encode(postParams, "UTF-8");
        return md5Str;
    }

    /**
     * 拼接请求参数（跳过空值与PUB）
     * @param params 参数集合
     * @return 参数串
     */
    private String getParamsStr(Map params){
        StringBuffer toBeMacStr = new StringBuffer();

        Set<Map.Entry<String, Object>> entries = params.entrySet();
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();

            // Values are cast to String, and PUB is left out of the request even though the MAC
            // covers it.
            if(StringUtils.isNotEmpty(value) && !key.equals("PUB")){
                toBeMacStr.append("&"+key.toUpperCase()+"="+value);
            }
        }
        return  toBeMacStr.toString();

    }

}
