/*
 * Holds one row of the inspect_subscribe table as a bean annotated with javax.persistence: each
 * field carries a @Column mapping, and the database generates the id on insert. Every field is
 * public and also has a getter and setter, so code can read or write either way and both reach the
 * same storage. String fields start as the empty string and numeric fields as zero, so a new
 * object holds no nulls until a setter or a direct assignment puts one there.
 */
package com.talriro.api.inspect.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The class implements Serializable, so instances can be written with standard Java serialization
 * as well as mapped to the table.
 */
@Table(name = "inspect_subscribe")
public class InspectSubscribe implements Serializable {

    /**
     * GenerationType.IDENTITY leaves the key to the database's auto-increment column, so a new
     * object keeps the primitive default 0 here until the persistence layer sets the generated
     * value.
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int id;

    @Column(name = "uid")
    public int uid;

    @Column(name = "name")
    public String name="";

    @Column(name = "card")
    public String card="";

    @Column(name = "tel")
    public String tel="";

    @Column(name = "patient_id")
    public String patientId = "";

    @Column(name = "iid")
    public int iid;

    @Column(name = "iname")
    public String iname = "";

    /**
     * These are boxed Double fields rather than double, so setPrice and setMoney can store null
     * even though both fields start at 0.
     */
    @Column(name = "price")
    public Double price = 0D;

    @Column(name = "money")
    public Double money = 0D;

    @Column(name = "matter")
    public String matter = "";

    /**
     * The backticks quote the column name in MySQL-style SQL, so the keyword EXPLAIN is read as an
     * identifier.
     */
    @Column(name = "`explain`")
    public String explain = "";

    @Column(name = "meaning")
    public String meaning = "";

    /**
     * This field and the ctime, successtime, wctime, qxtime and bgtime fields below are plain
     * strings, so nothing here parses or checks a date when a value is set.
     */
    @Column(name = "yytime")
    public String yytime = "";

    @Column(name = "isap")
    public String isap = "";

    @Column(name = "out_trade_no")
    public String outTradeNo = "";


    /**
     * state and flag are plain int codes that default to 0; this class enforces no range, so it
     * stores whatever int the caller sets.
     */
    @Column(name = "state")
    public int state = 0;

    @Column(name = "ino")
    public String ino = "";

    @Column(name = "flag")
    public int flag = 0;

    @Column(name = "ctime")
    public String ctime = "";

    @Column(name = "successtime")
    public String successtime = "";

    @Column(name = "wctime")
    public String wctime = "";

    @Column(name = "qxtime")
    public String qxtime = "";

    @Column(name = "bgtime")
    public String bgtime = "";

    /**
     * Each accessor below reads or writes its public field directly, with no check and no
     * conversion, so a getter returns whatever the field holds at that moment.
     */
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }



    public String getIname() {
        return iname;
    }

    public void setIname(String iname) {
        this.iname = iname;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }


    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public String getMatter() {
        return matter;
    }

    public void setMatter(String matter) {
        this.matter = matter;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getMeaning() {
        return meaning;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getIno() {
        return ino;
    }

    public void setIno(String ino) {
        this.ino = ino;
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

    public String getSuccesstime() {

        return successtime;
    }

    public void setSuccesstime(String successtime) {
        this.successtime = successtime;
    }

    public String getWctime() {
        return wctime;
    }

    public void setWctime(String wctime) {
        this.wctime = wctime;
    }

    public String getQxtime() {
        return qxtime;
    }

    public void setQxtime(String qxtime) {
        this.qxtime = qxtime;
    }

    public String getBgtime() {
        return bgtime;
    }

    public void setBgtime(String bgtime) {
        this.bgtime = bgtime;
    }

    public String getYytime() {
        return yytime;
    }

    public void setYytime(String yytime) {
        this.yytime = yytime;
    }

    public String getIsap() {
        return isap;
    }

    public void setIsap(String isap) {
        this.isap = isap;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public int getIid() {
        return iid;
    }

    public void setIid(int iid) {
        this.iid = iid;
    }
}
