/*
 * Maps one row of the information table onto public fields with pass-through accessors; the int
 * type selects the category listed on the class, and title, img and content are plain Strings.
 */
package com.talriro.api.information.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 资讯 type 1 健康 2 就医 3 动态
 */
@Table(name = "information")
public class Information implements Serializable {

    /**
     * Assigned by the identity column on insert; 0 until saved.
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int id;

    /**
     * Any int is accepted; a value outside the listed categories is stored as is, and 0 is the
     * default.
     */
    @Column(name = "type")
    public int type;

    @Column(name = "title")
    public String title;

    @Column(name = "img")
    public String img;

    @Column(name = "content")
    public String content;

    /**
     * A String, so ordering by it depends on the text format the writer uses.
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
