/*
 * Maps a user's card record to table HTUserCard, with each field bound to the column named in its
 * @Column annotation. The fields are public and also have plain getters and setters. id, userId
 * and flag are primitive ints, so an unset value reads as 0 rather than null, unlike the Integer
 * fields of UserCardVo. All other fields, including money and time, are kept as strings.
 */
package com.talriro.h5.user.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/** 用户绑定的就诊卡 */
@Table(name = "HTUserCard")
public class UserCard implements Serializable {

    /**
     * IDENTITY generation leaves the key to the database on insert, so a new object's id is 0
     * until then.
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int id;

    @Column(name = "user_id")
    public int userId;

    @Column(name = "id_no")
    public String idNo;

    @Column(name = "name")
    public String name;

    @Column(name = "phone")
    public String phone;

    @Column(name = "card_no")
    public String cardNo;

    @Column(name = "card_type")
    public String cardType;

    @Column(name = "patient_id")
    public String patientId;

    /**
     * This field is a String, so compare it as text such as "0", not as a number.
     */
    @Column(name = "is_yes")
    public String isYes;

    @Column(name = "identity")
    public String identity;

    @Column(name = "status")
    public String status;

    /**
     * The amount is kept as text, so any arithmetic must parse it first.
     */
    @Column(name = "total_fee")
    public String totalFee;

    @Column(name = "healthcode")
    public String healthcode;

    /**
     * New objects start with flag 0.
     */
    @Column(name = "flag")
    public int flag;

    /**
     * Creation time is a string whose format is set by whichever code writes it.
     */
    @Column(name = "ctime")
    public String ctime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getIsYes() {
        return isYes;
    }

    public void setIsYes(String isYes) {
        this.isYes = isYes;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getHealthcode() {
        return healthcode;
    }

    public void setHealthcode(String healthcode) {
        this.healthcode = healthcode;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
