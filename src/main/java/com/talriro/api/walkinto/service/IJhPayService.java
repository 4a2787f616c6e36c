package com.talriro.api.walkinto.service;

import com.talriro.api.walkinto.model.JhClientInfo;

import java.util.Map;

public interface IJhPayService {

    /**
     * 统一下单
     * @param jhClientInfo 客户端订单信息
     * @return 前端调起支付所需参数
     */
    Map<String, Object> unifiedPlaceOrder(JhClientInfo jhClientInfo);
}
