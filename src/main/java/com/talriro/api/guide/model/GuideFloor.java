/*
 * Maps one row of the guide_floor table: an identity id, a name, the int bid, a ctime string and
 * an int flag, all public and read or written through pass-through accessors.
 */
package com.talriro.api.guide.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "guide_floor")
public class GuideFloor implements Serializable {

    /**
     * Filled by the database identity column on insert; 0 beforehand.
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int id;

    @Column(name = "name")
    public String name;

    /**
     * Stored as a bare int; this class does not check it against any other table.
     */
    @Column(name = "bid")
    public int bid;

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

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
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
