/*
 * Maps one row of the role table: id, name, flag and ctime are public fields bound to their
 * columns, and the accessors only copy values in and out.
 */
package com.talriro.api.admin.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 权限
 */
@Table(name = "role")
public class Role implements Serializable {

    /**
     * Filled by the database on insert through an identity column; an unsaved Role keeps the int
     * default 0.
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int id;

    @Column(name = "name")
    public String name;

    @Column(name = "flag")
    public int flag;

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
