package com.talriro.api.walkinto.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 客户端订单信息
 */
@Data
public class JhClientInfo implements Serializable {

    /** 订单号 */
    private String orderNo;

    /** 付款金额 */
    private String price;

    /** 用户openid */
    private String openid;
}
