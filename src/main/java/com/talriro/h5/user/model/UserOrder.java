/*
 * Lombok keeps the underscore in the accessor names, for example getCard_no.
 */
package com.talriro.h5.user.model;

import java.io.Serializable;

import lombok.Data;

/** 支付平台通知与退款用的订单信息 */
@Data
public class UserOrder implements Serializable {

    private String card_no;
    private String money;
    private String code;
}
