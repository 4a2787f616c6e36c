/*
 * Maps one row of the admin_user table onto an object through javax.persistence annotations: each
 * public field is bound to the column named in its @Column, and each getter and setter pair reads
 * or writes that same field with no checks or conversion, so assigning a field directly and
 * calling its setter have the same effect.
 */
package com.talriro.api.admin.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 管理员
 */
@Table(name = "admin_user")
public class AdminUser implements Serializable {

    /**
     * The database assigns this value on insert through an identity column, so a new, unsaved
     * AdminUser reads 0 here until the key is filled in.
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int id;

    @Column(name = "name")
    public String name;

    @Column(name = "tel")
    public String tel;

    @Column(name = "nickname")
    public String nickname;

    @Column(name = "password")
    public String password;

    @Column(name = "rid")
    public int rid;

    @Column(name = "flag")
    public int flag;

    /**
     * Kept as a String, not a date type, so no format is enforced on it here.
     */
    @Column(name = "ctime")
    public String ctime;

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

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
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
