/*
 * Maps one row of the hospital_info table: an identity id plus seven String columns (name, tel,
 * address, img, label, content, logo), each behind a getter and setter that copy the value
 * unchanged.
 */
package com.talriro.api.info.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 医院信息
 */
@Table(name = "hospital_info")
public class HospitalInfo implements Serializable {

    /**
     * Generated by the database on insert; an unsaved object reads 0.
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int id;

    /**
     * Unlike Information or Carousel, this class declares no flag or ctime field.
     */
    @Column(name = "name")
    public String name;

    @Column(name = "tel")
    public String tel;

    @Column(name = "address")
    public String address;

    /**
     * img and logo are separate String columns; nothing here limits their length or format.
     */
    @Column(name = "img")
    public String img;

    @Column(name = "label")
    public String label;

    @Column(name = "content")
    public String content;

    @Column(name = "logo")
    public String logo;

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

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
