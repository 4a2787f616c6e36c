package com.talriro.api.walkinto.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * @Description 支付结果通知数据
 */
@Data
public class JhNotifyInfo implements Serializable{
    /*返回栏位*/
	/**
	 * POS系统代码
	 */
    @JsonProperty("POSID")
    private String POSID;

    /**
	 * 分支代码
	 */
    @JsonProperty("BRANCHID")
    private String BRANCHID;

    /**
	 * 交易订单编号
	 */
    @JsonProperty("ORDERID")
    private String ORDERID;

    /**
	 * 交易金额
	 */
    @JsonProperty("PAYMENT")
    private String PAYMENT;

    /**
	 * 交易币种
	 */
    @JsonProperty("CURCODE")
    private String CURCODE;

    /**
	 * 订单备注资料一
	 */
    @JsonProperty("REMARK1")
    private String REMARK1;

    /**
	 * 订单备注资料二
	 */
    @JsonProperty("REMARK2")
    private String REMARK2;

    /**
	 * 账户类型
	 */
    @JsonProperty("ACC_TYPE")
    private String ACC_TYPE;

    /**
	 * 交易结果
	 */
    @JsonProperty("SUCCESS")
    private String SUCCESS;

    /**
	 * 交易类型
	 */
    @JsonProperty("TYPE")
    private String TYPE;

    /**
	 * 请求来源
	 */
    @JsonProperty("REFERER")
    private String REFERER;

    /**
	 * 交易使用者IP
	 */
    @JsonProperty("CLIENTIP")
    private String CLIENTIP;

    /**
	 * 交易日期
	 */
    @JsonProperty("ACCDATE")
    private String ACCDATE;

    /**
	 * 签名
	 */
    @JsonProperty("SIGN")
    private String SIGN;

}
