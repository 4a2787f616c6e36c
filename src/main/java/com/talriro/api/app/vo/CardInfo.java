/*
 * Lombok-generated bean carrying one patient card's details; every field is boxed or a string, so
 * unset values stay null, and the fee and timestamp are kept as text.
 */
package com.talriro.api.app.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 就诊卡
 */
@Data
public class CardInfo implements Serializable {

    private Integer id;
    private Integer userId;
    private String idNo;
    private String name;
    private String phone;
    private String cardNo;
    private String cardType;
    private String patientId;
    private String isYes;
    private String identity;
    private String status;
    private String totalFee;
    private String healthcode;
    private String ctime;
}
