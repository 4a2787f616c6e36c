/*
 * Maps one row of the bill table onto public fields with pass-through accessors; money, name,
 * outTradeNo and ctime start non-null (0 and empty strings), while uid and type start at 0.
 */
package com.talriro.api.walkinto.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 账单
 */
@Table(name = "bill")
public class Bill implements Serializable {

    /**
     * Set by the database identity column on insert.
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int id;

    @Column(name = "uid")
    public int uid;

    /**
     * Boxed Double initialised to 0, so a new Bill does not return null here unless null is set
     * explicitly.
     */
    @Column(name = "money")
    public Double money = 0D;

    @Column(name = "name")
    public String name = "";

    /**
     * outTradeNo defaults to an empty string as well.
     */
    @Column(name = "out_trade_no")
    public String outTradeNo = "";

    /** 1 支付 2 退款 */
    @Column(name = "type")
    public int type;

    /**
     * Initialised to an empty string, so an unset ctime reads as empty rather than null.
     */
    @Column(name = "ctime")
    public String ctime = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
