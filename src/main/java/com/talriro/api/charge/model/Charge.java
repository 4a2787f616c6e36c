/*
 * Maps one row of the charge table onto public fields; each getter and setter reads or writes its
 * field directly, without validation.
 */
package com.talriro.api.charge.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "charge")
public class Charge implements Serializable {

    /**
     * Assigned by the database identity column on insert; 0 until then.
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int id;

    @Column(name = "name")
    public String name;

    /**
     * Boxed Double, so unlike the int fields it starts as null and can carry a missing price;
     * arithmetic on it must check for null first.
     */
    @Column(name = "price")
    public Double price;

    @Column(name = "tid")
    public int tid;

    /**
     * The column name is wrapped in backticks because EXPLAIN is an SQL keyword; without the
     * quoting, generated SQL would read the column name as that keyword.
     */
    @Column(name = "`explain`")
    public String explain;

    @Column(name = "detail")
    public String detail;

    @Column(name = "matter")
    public String matter;

    /**
     * Held as a String, so its format is whatever the writer stores.
     */
    @Column(name = "ctime")
    public String ctime;

    @Column(name = "flag")
    public int flag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getMatter() {
        return matter;
    }

    public void setMatter(String matter) {
        this.matter = matter;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

}
