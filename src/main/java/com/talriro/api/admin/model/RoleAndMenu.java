/*
 * Links a role to a menu as one row of the role_menu table; it declares no @Id field, so a row is
 * just its pair of rid and mid columns, both defaulting to 0.
 */
package com.talriro.api.admin.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * 权限菜单关系
 */
@Table(name = "role_menu")
public class RoleAndMenu implements Serializable {

    @Column(name = "rid")
    public int rid;

    @Column(name = "mid")
    public int mid;

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }
}
