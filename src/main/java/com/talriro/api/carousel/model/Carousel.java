/*
 * Maps one row of the carousel table onto public fields, with getter and setter pairs that pass
 * values through unchanged.
 */
package com.talriro.api.carousel.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 轮播图 type 1 首页 2 体检
 */
@Table(name = "carousel")
public class Carousel implements Serializable {

    /**
     * Generated by the database's identity column on insert; it stays 0 on an object that has not
     * been saved.
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int id;

    @Column(name = "title")
    public String title;

    @Column(name = "img")
    public String img;

    /**
     * Any int is accepted here; nothing limits it to the listed types.
     */
    @Column(name = "type")
    public int type;

    /**
     * The field name differs from its column: ctime in Java maps to create_time in the table, so
     * SQL written against the table must use create_time.
     */
    @Column(name = "create_time")
    public String ctime;

    @Column(name = "flag")
    public int flag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
