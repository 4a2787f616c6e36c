/*
 * Serializable value object for one appointment reservation, returned by AppMapper and passed to
 * AppReserveService. It holds record ids, patient, department and doctor details, schedule, fee
 * and order numbers, status codes, timestamps and a token. Every field is a String or a boxed
 * Integer, so any of them can be null when a column or request value is absent. It has no logic
 * beyond plain accessors and toString.
 */
package com.talriro.api.app.vo;

import java.io.Serializable;

public class ReserveInfo implements Serializable {

    /**
     * Boxed Integer rather than int, so an unset id stays null instead of reading as 0.
     */
    private Integer id;
    private Integer userId;
    /**
     * The String fields that start with app keep values exactly as supplied, with no trimming,
     * format checks or length limits in this class.
     */
    private String appHid;
    private String appIdNo;
    private String appPatientName;
    private String appPatientId;
    private String appDeptCode;
    private String appDeptName;
    private String appDoctorCode;
    private String appDoctorName;
    private String appDegDate;
    private String appHbTime;
    /**
     * Date, time and duration values are kept as unparsed strings, so any comparison or arithmetic
     * on them needs parsing by the caller.
     */
    private String appClinicDuration;
    private String appTradeOrderNo;
    /**
     * Fees are strings, so summing or comparing them needs a parse first, and a null or
     * non-numeric value must be handled by whoever does that.
     */
    private String appDiagFee;
    private String appPharmacyFee;
    private String appFreeTreatFlag;
    private String appPayType;
    private String appSerNo;
    private String appVisitNo;
    private String appClinicNo;
    private String appVerifyCode;
    private String appHisOrderNo;
    private String appHisOpeFrator;
    private String appFlag;
    /**
     * Status and type are numeric codes held as Integer; a null here means the value was not set,
     * which differs from any real code such as 0.
     */
    private Integer appStatus;
    private Integer appType;

    /**
     * Creation and update times are plain strings with no parsing or default set here.
     */
    private String ctime;
    private String utime;
    /**
     * Kept with the record data and printed in full by toString.
     */
    private String token;

    /**
     * Every accessor below is a plain get or set with no validation or copying, and every setter
     * accepts null.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getAppHid() {
        return appHid;
    }

    public void setAppHid(String appHid) {
        this.appHid = appHid;
    }

    public String getAppIdNo() {
        return appIdNo;
    }

    public void setAppIdNo(String appIdNo) {
        this.appIdNo = appIdNo;
    }

    public String getAppPatientName() {
        return appPatientName;
    }

    public void setAppPatientName(String appPatientName) {
        this.appPatientName = appPatientName;
    }

    public String getAppPatientId() {
        return appPatientId;
    }

    public void setAppPatientId(String appPatientId) {
        this.appPatientId = appPatientId;
    }

    public String getAppDeptCode() {
        return appDeptCode;
    }

    public void setAppDeptCode(String appDeptCode) {
        this.appDeptCode = appDeptCode;
    }

    public String getAppDeptName() {
        return appDeptName;
    }

    public void setAppDeptName(String appDeptName) {
        this.appDeptName = appDeptName;
    }

    public String getAppDoctorCode() {
        return appDoctorCode;
    }

    public void setAppDoctorCode(String appDoctorCode) {
        this.appDoctorCode = appDoctorCode;
    }

    public String getAppDoctorName() {
        return appDoctorName;
    }

    public void setAppDoctorName(String appDoctorName) {
        this.appDoctorName = appDoctorName;
    }

    public String getAppDegDate() {
        return appDegDate;
    }

    public void setAppDegDate(String appDegDate) {
        this.appDegDate = appDegDate;
    }

    public String getAppHbTime() {
        return appHbTime;
    }

    public void setAppHbTime(String appHbTime) {
        this.appHbTime = appHbTime;
    }

    public String getAppClinicDuration() {
        return appClinicDuration;
    }

    public void setAppClinicDuration(String appClinicDuration) {
        this.appClinicDuration = appClinicDuration;
    }

    public String getAppTradeOrderNo() {
        return appTradeOrderNo;
    }

    public void setAppTradeOrderNo(String appTradeOrderNo) {
        this.appTradeOrderNo = appTradeOrderNo;
    }

    public String getAppDiagFee() {
        return appDiagFee;
    }

    public void setAppDiagFee(String appDiagFee) {
        this.appDiagFee = appDiagFee;
    }

    public String getAppPharmacyFee() {
        return appPharmacyFee;
    }

    public void setAppPharmacyFee(String appPharmacyFee) {
        this.appPharmacyFee = appPharmacyFee;
    }

    public String getAppFreeTreatFlag() {
        return appFreeTreatFlag;
    }

    public void setAppFreeTreatFlag(String appFreeTreatFlag) {
        this.appFreeTreatFlag = appFreeTreatFlag;
    }

    public String getAppPayType() {
        return appPayType;
    }

    public void setAppPayType(String appPayType) {
        this.appPayType = appPayType;
    }

    public String getAppSerNo() {
        return appSerNo;
    }

    public void setAppSerNo(String appSerNo) {
        this.appSerNo = appSerNo;
    }

    public String getAppVisitNo() {
        return appVisitNo;
    }

    public void setAppVisitNo(String appVisitNo) {
        this.appVisitNo = appVisitNo;
    }

    public String getAppClinicNo() {
        return appClinicNo;
    }

    public void setAppClinicNo(String appClinicNo) {
        this.appClinicNo = appClinicNo;
    }

    public String getAppVerifyCode() {
        return appVerifyCode;
    }

    public void setAppVerifyCode(String appVerifyCode) {
        this.appVerifyCode = appVerifyCode;
    }

    public String getAppHisOrderNo() {
        return appHisOrderNo;
    }

    public void setAppHisOrderNo(String appHisOrderNo) {
        this.appHisOrderNo = appHisOrderNo;
    }

    public String getAppHisOpeFrator() {
        return appHisOpeFrator;
    }

    public void setAppHisOpeFrator(String appHisOpeFrator) {
        this.appHisOpeFrator = appHisOpeFrator;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public Integer getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(Integer appStatus) {
        this.appStatus = appStatus;
    }

    public Integer getAppType() {
        return appType;
    }

    public void setAppType(Integer appType) {
        this.appType = appType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public String getAppFlag() {
        return appFlag;
    }

    public void setAppFlag(String appFlag) {
        this.appFlag = appFlag;
    }

    /**
     * Builds one line listing all fields in declaration order, from id through token.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and Integer fields are not, so id 5 with
        // appFlag "1" prints as id=5 and appFlag='1'; a null String prints as 'null' with the
        // quotes and a null Integer as bare null.
        return "ReserveInfo{" +
                "id=" + id +
                ", userId=" + userId +
                ", appHid='" + appHid + '\'' +
                ", appIdNo='" + appIdNo + '\'' +
                ", appPatientName='" + appPatientName + '\'' +
                ", appPatientId='" + appPatientId + '\'' +
                ", appDeptCode='" + appDeptCode + '\'' +
                ", appDeptName='" + appDeptName + '\'' +
                ", appDoctorCode='" + appDoctorCode + '\'' +
                ", appDoctorName='" + appDoctorName + '\'' +
                ", appDegDate='" + appDegDate + '\'' +
                ", appHbTime='" + appHbTime + '\'' +
                ", appClinicDuration='" + appClinicDuration + '\'' +
                ", appTradeOrderNo='" + appTradeOrderNo + '\'' +
                ", appDiagFee='" + appDiagFee + '\'' +
                ", appPharmacyFee='" + appPharmacyFee + '\'' +
                ", appFreeTreatFlag='" + appFreeTreatFlag + '\'' +
                ", appPayType='" + appPayType + '\'' +
                ", appSerNo='" + appSerNo + '\'' +
                ", appVisitNo='" + appVisitNo + '\'' +
                ", appClinicNo='" + appClinicNo + '\'' +
                ", appVerifyCode='" + appVerifyCode + '\'' +
                ", appHisOrderNo='" + appHisOrderNo + '\'' +
                ", appHisOpeFrator='" + appHisOpeFrator + '\'' +
                ", appFlag='" + appFlag + '\'' +
                ", appStatus=" + appStatus +
                ", appType=" + appType +
                ", ctime='" + ctime + '\'' +
                ", utime='" + utime + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
