/*
 * Holds one payment order request as plain strings, including the amount and the timeout. Each
 * field is bound by fastjson's JSONField to an uppercase key such as MERCHANTID or TRADE_TYPE, so
 * the JSON keys are fixed whatever accessor names Lombok generates. The field comments mark which
 * values are required and which may be empty.
 */
package com.talriro.api.walkinto.model;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok adds accessors, equals, hashCode and toString. The all-args constructor takes all 24
 * String fields in declaration order, so moving or inserting a field silently shifts which
 * argument lands where, with no compile error. The no-args constructor lets callers and
 * deserializers create an empty instance and set fields one by one.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class JhPlaceOrderInfo {


    /**商户号，商户后台系统的唯一标识（必填）*/
    @JSONField(name = "MERCHANTID")
    private String MERCHANTID;
    /**操作员号（必填）*/
    @JSONField(name = "POSID")
    private String POSID;
    /**商户操作员机构号（必填）*/
    @JSONField(name = "BRANCHID")
    private String BRANCHID;
    /**商户后台系统根据商户规则生成的不重复订单号（必填）*/
    @JSONField(name = "ORDERID")
    private String ORDERID;
    /**支付金额（必填）*/
    @JSONField(name = "PAYMENT")
    private String PAYMENT;
    /**币种（必填）*/
    @JSONField(name = "CURCODE")
    private String CURCODE;
    /**备注信息1（可空）*/
    @JSONField(name = "REMARK1")
    private String REMARK1;
    /**备注信息2（可空）*/
    @JSONField(name = "REMARK2")
    private String REMARK2;
    /**事务处理代码（必填）*/
    @JSONField(name = "TXCODE")
    private String TXCODE;
    /**交易证书信息串，验证有效性（必填）*/
    @JSONField(name = "MAC")
    private String MAC;
    /**支付方式（必填）*/
    @JSONField(name = "TYPE")
    private String TYPE;
    /**第三方扩展应用ID（可空）*/
    @JSONField(name = "PUB")
    private String PUB;
    /**第三方扩展标识，与PUB字段同时使用（可空）*/
    @JSONField(name = "GATEWAY")
    private String GATEWAY;
    /**终端ip*/
    @JSONField(name = "CLIENTIP")
    private String CLIENTIP;
    /**注册信息（可空）*/
    @JSONField(name = "REGINFO")
    private String REGINFO;
    /**商品信息（可空）*/
    @JSONField(name = "PROINFO")
    private String PROINFO;
    /**商户域名（可空）*/
    @JSONField(name = "REFERER")
    private String REFERER;
    /**订单超时时间（可空）*/
    @JSONField(name = "TIMEOUT")
    private String TIMEOUT;
    /**交易类型*/
    @JSONField(name = "TRADE_TYPE")
    private String TRADE_TYPE;
    /**微信支付分配的子商户公众账号ID*/
    @JSONField(name = "SUB_APPID")
    private String SUB_APPID;
    /**用户在子商户appid下的唯一标识*/
    @JSONField(name = "SUB_OPENID")
    private String SUB_OPENID;
    /**微信渠道号（可空）*/
    @JSONField(name = "WX_CHANNELID")
    private String WX_CHANNELID;
    /**通知信息回传字段（可空）*/
    @JSONField(name = "RETURN_FIELD")
    private String RETURN_FIELD;
    /**用户参数*/
    @JSONField(name = "USERPARAM")
    private String USERPARAM;

}
