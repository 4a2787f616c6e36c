/*
 * Maps one row of the charge_type table: an identity id, a name, a ctime string and an int flag,
 * each exposed through a plain getter and setter.
 */
package com.talriro.api.charge.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "charge_type")
public class ChargeType implements Serializable {

    /**
     * Generated on insert by the database; an object not yet saved reads 0.
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int id;

    @Column(name = "name")
    public String name;

    @Column(name = "ctime")
    public String ctime;

    /**
     * Plain int with default 0; this class gives no meaning to its values.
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
