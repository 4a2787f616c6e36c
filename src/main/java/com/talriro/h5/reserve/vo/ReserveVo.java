/*
 * Serializable data holder with no behaviour of its own, grouping identifiers, schedule and order
 * details, money amounts, status codes and two timestamps; all reads and writes go through
 * Lombok-generated accessors.
 */
package com.talriro.h5.reserve.vo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode, toString and a no-argument constructor;
 * equals compares every field, so two objects with equal id but different appStatus are unequal.
 */
@Data
public class ReserveVo implements Serializable {

    /**
     * Wrapper types such as Integer stay null until set, rather than defaulting to zero.
     */
    private Integer id;
    private Integer userId;
    private String reptnum;
    private Integer cardId;
    private String name;
    private String ksmc;
    private String ysmc;
    private String subhospitalid;
    private Integer locktype;
    private String hisorderno;
    private String scheduleid;
    private String doctorcode;
    private String departcode;
    private String partimeid;
    private String locktime;
    private String patientid;
    private String mobile;
    private String serialno;
    private String location;
    private String ticketno;
    private String orderno;
    private String timeinterval;
    private String registerdate;
    /**
     * BigDecimal keeps decimal amounts exact, but the generated equals treats 1.0 and 1.00 as
     * different.
     */
    private BigDecimal clinicfee;
    private BigDecimal registrationfee;
    private Integer paynature;
    private String paytype;
    private String powertranid;
    private String powertrancard;
    private String terminalid;
    private BigDecimal zfamount;
    private BigDecimal ybzhamount;
    private BigDecimal ybtcamount;
    private String yboutmsg;
    private String hisopernum;
    private String referno;
    private String token;
    private String appFlag;
    private Integer appStatus;
    private Integer appType;
    private Date ctime;
    private Date utime;

}
