package com.talriro.api.walkinto.service;

import com.talriro.api.walkinto.model.JhClientInfo;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Order placement and notify signature checks for jh; returns front-end pay parameters.
 */
public interface IJhPayService {

    /**
     * 统一下单
     * @param jhClientInfo 客户端订单信息
     * @return 前端调起支付所需参数
     */
    Map<String, Object> unifiedPlaceOrder(JhClientInfo jhClientInfo);

    /**
     * 支付结果通知验签
     * @param request 建行的通知
     * @return SIGN 是否为建行以公钥 pub 对应私钥所签
     */
    boolean verifyNotify(HttpServletRequest request);
}
