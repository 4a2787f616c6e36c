/*
 * Maps one row of the medicine table onto public fields, each with a getter and setter that pass
 * the value through unchanged.
 */
package com.talriro.api.medicine.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "medicine")
public class Medicine implements Serializable {

    /**
     * Generated by the database identity column on insert; reads 0 before saving.
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int id;

    @Column(name = "name")
    public String name;

    @Column(name = "img")
    public String img;

    @Column(name = "info")
    public String info;

    @Column(name = "address")
    public String address;

    /**
     * A bare int with no annotation tying it to another table.
     */
    @Column(name = "tid")
    public int tid;

    /**
     * The Java name ctime maps to the create_time column, so SQL written by hand must use
     * create_time rather than ctime.
     */
    @Column(name = "create_time")
    public String ctime;

    /**
     * Int with default 0; no values are defined for it in this class.
     */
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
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
