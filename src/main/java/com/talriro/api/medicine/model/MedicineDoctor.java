/*
 * Maps one row of the medicine_doctor table: an identity id, six String columns, the int mid, a
 * ctime string and an int flag, with plain accessors over the public fields.
 */
package com.talriro.api.medicine.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "medicine_doctor")
public class MedicineDoctor implements Serializable {

    /**
     * Generated by the database on insert; an unsaved object keeps 0.
     */
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public int id;

    @Column(name = "name")
    public String name;

    @Column(name = "img")
    public String img;

    /**
     * Held as a String, so no date or number format is enforced on it.
     */
    @Column(name = "zztime")
    public String zztime;

    @Column(name = "label")
    public String label;

    /**
     * info and grsc are free-form Strings with no length limit declared on their columns.
     */
    @Column(name = "info")
    public String info;

    @Column(name = "grsc")
    public String grsc;

    /**
     * A bare int; nothing in this class ties it to another row, and it reads 0 when not set.
     */
    @Column(name = "mid")
    public int mid;

    /**
     * Unlike Medicine, this class maps ctime to a column literally named ctime.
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getZztime() {
        return zztime;
    }

    public void setZztime(String zztime) {
        this.zztime = zztime;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getGrsc() {
        return grsc;
    }

    public void setGrsc(String grsc) {
        this.grsc = grsc;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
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
