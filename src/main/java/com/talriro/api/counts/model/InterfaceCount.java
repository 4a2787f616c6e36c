/*
 * Maps rows of the interface_count table, each pairing a user id string with an interface
 * identification string.
 */
package com.talriro.api.counts.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * 接口次数
 */
@Table(name = "interface_count")
public class InterfaceCount implements Serializable {

    @Column(name = "user_id")
    public String userId;

    @Column(name = "interface_identification")
    public String interfaceIdentification;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getInterfaceIdentification() {
        return interfaceIdentification;
    }

    public void setInterfaceIdentification(String interfaceIdentification) {
        this.interfaceIdentification = interfaceIdentification;
    }
}
