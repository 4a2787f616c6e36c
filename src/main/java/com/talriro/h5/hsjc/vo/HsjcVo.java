/*
 * Holds a flat set of 49 values as a mutable, serializable bean, mostly Strings, with six Integer
 * fields and a single Date. Values go in only through the setters and come out through the
 * getters, and no setter checks, trims or converts its input, so any field may be null at any
 * time. equals, hashCode and toString each read every field through its getter, in declaration
 * order, so they always agree on which fields matter. Two instances are equal exactly when each
 * pair of fields is both null or equal by the field type's own equals. Because the hash depends on
 * mutable fields, changing any field after the object sits in a hash-based collection changes
 * where that collection expects to find it.
 */
package com.talriro.h5.hsjc.vo;

import java.io.Serializable;
import java.util.Date;

/**
 * Implements Serializable with the fixed serialVersionUID declared near the end. Every field type
 * used here (Integer, String, Date) is itself serializable, so default Java serialization covers
 * the whole object without custom readObject or writeObject methods.
 */
public class HsjcVo implements Serializable{

    /**
     * A boxed Integer rather than int, so an unset id stays null instead of becoming 0. equals
     * treats two null ids as equal, and hashCode folds a null id in as 43.
     */
    private Integer id;

    /**
     * userId and cardId follow the same nullable Integer rule as id. equals compares them with
     * Integer.equals, by value, so two separately boxed Integers both holding 1000 still match,
     * which a reference comparison with == would not guarantee.
     */
    private Integer userId;

    private Integer cardId;

    /**
     * patientid and idtype are plain Strings compared with String.equals. That comparison is
     * exact, so "A1" and "a1 " count as different values here.
     */
    private String patientid;

    private String idtype;

    /**
     * locktype, querytype and appStatus are the only Integer fields besides the three ids. The
     * class gives their values no meaning and accepts any int or null through the setters.
     */
    private Integer locktype;

    private String creatitemname;

    /**
     * appointmenttime, creatdate, billtime, updatedate and icbcpaytime hold text rather than Date,
     * so no parsing or format check happens here. equals compares them character by character, so
     * the same moment written in two different formats is unequal.
     */
    private String appointmenttime;

    private String creatdate;

    private Integer querytype;

    /**
     * orderno, flowno, serialno, appointno, serialflowno and referno are Strings, so their exact
     * text is kept. For example, "007" stays distinct from "7" in equals and in hashCode.
     */
    private String orderno;

    private String flowno;

    /**
     * Each code and name pair (setdepartcode with setdepartname, dodepartcode with dodepartname,
     * doctorcode with doctorname) is stored as two independent fields. Setting one field of a pair
     * never updates the other.
     */
    private String setdepartcode;

    private String setdepartname;

    private String dodepartcode;

    private String dodepartname;

    private String billtype;

    private String billname;

    private String billdes;

    private String billtime;

    /**
     * billmoney, sincemoney, fairmoney, zfamount, ybzhamount and ybtcamount are Strings, so this
     * class does no arithmetic, rounding or numeric parsing on them. Equality is textual, so
     * "12.5" and "12.50" count as different values here.
     */
    private String billmoney;

    private String doctorcode;

    private String doctorname;

    private String sincemoney;

    private String fairmoney;

    private String serialno;

    private String appointno;

    private String serialflowno;

    private String jzlb;

    private String bzdm;

    private String updatedate;

    private String billsmsg;

    private String paynature;

    private String paytype;

    private String powertranid;

    private String powertrancard;

    private String terminalid;

    private String referno;

    private String zfamount;

    private String ybzhamount;

    private String ybtcamount;

    private String yboutmsg;

    private String hisopernum;
    
    /**
     * icbcorderid and icbcpaytime are declared last among the order fields, after hisopernum.
     * Their getters and setters appear first in the class, but equals, hashCode and toString still
     * handle these two fields after hisopernum.
     */
    private String icbcorderid;
    private String icbcpaytime;

    /**
     * appFlag is a String while appStatus is an Integer. In hashCode, appFlag contributes
     * String.hashCode of its text and appStatus contributes its int value; for example, appStatus
     * 3 adds 3 before the multiply step.
     */
    private String appFlag;

    private Integer appStatus;

    /**
     * ctime is the only Date field. Date.equals compares the millisecond values from getTime, so
     * two distinct Date objects for the same instant make otherwise equal instances equal.
     */
    private Date ctime;

    /**
     * token takes part in equals, hashCode and toString like every other field. Two otherwise
     * identical instances with different tokens are therefore unequal, and the token's text
     * appears in the string toString returns.
     */
    private String token;

    /**
     * Each getter returns the stored reference as is, and each setter stores the reference it is
     * given, with no copy, trim or null check. This holds for every accessor pair in the class.
     */
    public String getIcbcorderid() {
        return icbcorderid;
    }

    public void setIcbcorderid(String icbcorderid) {
        this.icbcorderid = icbcorderid;
    }

    public String getIcbcpaytime() {
        return icbcpaytime;
    }

    public void setIcbcpaytime(String icbcpaytime) {
        this.icbcpaytime = icbcpaytime;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Changing id, or any other field through its setter, changes hashCode. An instance already
     * held in a HashSet, or used as a HashMap key, may then no longer be found there until it is
     * removed and added again.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getCardId() {
        return cardId;
    }

    public void setCardId(Integer cardId) {
        this.cardId = cardId;
    }

    public String getPatientid() {
        return patientid;
    }

    public void setPatientid(String patientid) {
        this.patientid = patientid;
    }

    public String getIdtype() {
        return idtype;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public Integer getLocktype() {
        return locktype;
    }

    public void setLocktype(Integer locktype) {
        this.locktype = locktype;
    }

    public String getCreatitemname() {
        return creatitemname;
    }

    public void setCreatitemname(String creatitemname) {
        this.creatitemname = creatitemname;
    }

    public String getAppointmenttime() {
        return appointmenttime;
    }

    public void setAppointmenttime(String appointmenttime) {
        this.appointmenttime = appointmenttime;
    }

    public String getCreatdate() {
        return creatdate;
    }

    public void setCreatdate(String creatdate) {
        this.creatdate = creatdate;
    }

    public Integer getQuerytype() {
        return querytype;
    }

    public void setQuerytype(Integer querytype) {
        this.querytype = querytype;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getFlowno() {
        return flowno;
    }

    public void setFlowno(String flowno) {
        this.flowno = flowno;
    }

    public String getSetdepartcode() {
        return setdepartcode;
    }

    public void setSetdepartcode(String setdepartcode) {
        this.setdepartcode = setdepartcode;
    }

    public String getSetdepartname() {
        return setdepartname;
    }

    public void setSetdepartname(String setdepartname) {
        this.setdepartname = setdepartname;
    }

    public String getDodepartcode() {
        return dodepartcode;
    }

    public void setDodepartcode(String dodepartcode) {
        this.dodepartcode = dodepartcode;
    }

    public String getDodepartname() {
        return dodepartname;
    }

    public void setDodepartname(String dodepartname) {
        this.dodepartname = dodepartname;
    }

    public String getBilltype() {
        return billtype;
    }

    public void setBilltype(String billtype) {
        this.billtype = billtype;
    }

    public String getBillname() {
        return billname;
    }

    public void setBillname(String billname) {
        this.billname = billname;
    }

    public String getBilldes() {
        return billdes;
    }

    public void setBilldes(String billdes) {
        this.billdes = billdes;
    }

    public String getBilltime() {
        return billtime;
    }

    public void setBilltime(String billtime) {
        this.billtime = billtime;
    }

    public String getBillmoney() {
        return billmoney;
    }

    public void setBillmoney(String billmoney) {
        this.billmoney = billmoney;
    }

    public String getDoctorcode() {
        return doctorcode;
    }

    public void setDoctorcode(String doctorcode) {
        this.doctorcode = doctorcode;
    }

    public String getDoctorname() {
        return doctorname;
    }

    public void setDoctorname(String doctorname) {
        this.doctorname = doctorname;
    }

    public String getSincemoney() {
        return sincemoney;
    }

    public void setSincemoney(String sincemoney) {
        this.sincemoney = sincemoney;
    }

    public String getFairmoney() {
        return fairmoney;
    }

    public void setFairmoney(String fairmoney) {
        this.fairmoney = fairmoney;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getAppointno() {
        return appointno;
    }

    public void setAppointno(String appointno) {
        this.appointno = appointno;
    }

    public String getSerialflowno() {
        return serialflowno;
    }

    public void setSerialflowno(String serialflowno) {
        this.serialflowno = serialflowno;
    }

    public String getJzlb() {
        return jzlb;
    }

    public void setJzlb(String jzlb) {
        this.jzlb = jzlb;
    }

    public String getBzdm() {
        return bzdm;
    }

    public void setBzdm(String bzdm) {
        this.bzdm = bzdm;
    }

    public String getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(String updatedate) {
        this.updatedate = updatedate;
    }

    public String getBillsmsg() {
        return billsmsg;
    }

    public void setBillsmsg(String billsmsg) {
        this.billsmsg = billsmsg;
    }

    public String getPaynature() {
        return paynature;
    }

    public void setPaynature(String paynature) {
        this.paynature = paynature;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getPowertranid() {
        return powertranid;
    }

    public void setPowertranid(String powertranid) {
        this.powertranid = powertranid;
    }

    public String getPowertrancard() {
        return powertrancard;
    }

    public void setPowertrancard(String powertrancard) {
        this.powertrancard = powertrancard;
    }

    public String getTerminalid() {
        return terminalid;
    }

    public void setTerminalid(String terminalid) {
        this.terminalid = terminalid;
    }

    public String getReferno() {
        return referno;
    }

    public void setReferno(String referno) {
        this.referno = referno;
    }

    public String getZfamount() {
        return zfamount;
    }

    public void setZfamount(String zfamount) {
        this.zfamount = zfamount;
    }

    public String getYbzhamount() {
        return ybzhamount;
    }

    public void setYbzhamount(String ybzhamount) {
        this.ybzhamount = ybzhamount;
    }

    public String getYbtcamount() {
        return ybtcamount;
    }

    public void setYbtcamount(String ybtcamount) {
        this.ybtcamount = ybtcamount;
    }

    public String getYboutmsg() {
        return yboutmsg;
    }

    public void setYboutmsg(String yboutmsg) {
        this.yboutmsg = yboutmsg;
    }

    public String getHisopernum() {
        return hisopernum;
    }

    public void setHisopernum(String hisopernum) {
        this.hisopernum = hisopernum;
    }

    public String getAppFlag() {
        return appFlag;
    }

    public void setAppFlag(String appFlag) {
        this.appFlag = appFlag;
    }

    public Integer getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(Integer appStatus) {
        this.appStatus = appStatus;
    }

    /**
     * Returns the stored Date object itself. Calling setTime on the returned value changes this
     * instance's ctime, and with it its equality and hash, without going through setCtime.
     */
    public Date getCtime() {
        return ctime;
    }

    /**
     * Keeps the caller's Date reference, so any later change the caller makes to that Date also
     * shows up in this instance.
     */
    public void setCtime(Date ctime) {
        this.ctime = ctime;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Fixed at 1L. Changing it makes streams written with the old value fail to deserialize with
     * InvalidClassException, even if the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A static accessor for the serialization version. It does not depend on any instance and
     * returns the same value for every call.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Returns true only when every field pair matches under a null-safe comparison. It returns
     * false at the first mismatch, so the order of the checks affects speed only, never the
     * result.
     */
    @Override
    public boolean equals(final Object o) {
        // Identity shortcut: an instance always equals itself, which skips all 49 field
        // comparisons.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without a
        // NullPointerException. It also lets subclasses through, and canEqual filters those on the
        // next check.
        if (!(o instanceof HsjcVo)) return false;
        final HsjcVo other = (HsjcVo) o;
        // Asks the other object whether it accepts this one. If a subclass overrides canEqual to
        // require its own type, base.equals(sub) returns false here, matching what
        // sub.equals(base) returns, which keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        // Fields are read through getters rather than directly, so a subclass that overrides a
        // getter changes what equals compares.
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // When this side is null, the fields match only if the other side is also null. Otherwise
        // this side's equals decides, and it returns false for a null argument. For example, this
        // id null and other id 5 gives other$id != null, so the method returns false; this id 5
        // and other id null gives 5.equals(null), which is false.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$cardId = this.getCardId();
        final Object other$cardId = other.getCardId();
        if (this$cardId == null ? other$cardId != null : !this$cardId.equals(other$cardId)) return false;
        final Object this$patientid = this.getPatientid();
        final Object other$patientid = other.getPatientid();
        if (this$patientid == null ? other$patientid != null : !this$patientid.equals(other$patientid)) return false;
        final Object this$idtype = this.getIdtype();
        final Object other$idtype = other.getIdtype();
        if (this$idtype == null ? other$idtype != null : !this$idtype.equals(other$idtype)) return false;
        final Object this$locktype = this.getLocktype();
        final Object other$locktype = other.getLocktype();
        if (this$locktype == null ? other$locktype != null : !this$locktype.equals(other$locktype)) return false;
        final Object this$creatitemname = this.getCreatitemname();
        final Object other$creatitemname = other.getCreatitemname();
        if (this$creatitemname == null ? other$creatitemname != null : !this$creatitemname.equals(other$creatitemname))
            return false;
        final Object this$appointmenttime = this.getAppointmenttime();
        final Object other$appointmenttime = other.getAppointmenttime();
        if (this$appointmenttime == null ? other$appointmenttime != null : !this$appointmenttime.equals(other$appointmenttime))
            return false;
        final Object this$creatdate = this.getCreatdate();
        final Object other$creatdate = other.getCreatdate();
        if (this$creatdate == null ? other$creatdate != null : !this$creatdate.equals(other$creatdate)) return false;
        final Object this$querytype = this.getQuerytype();
        final Object other$querytype = other.getQuerytype();
        if (this$querytype == null ? other$querytype != null : !this$querytype.equals(other$querytype)) return false;
        final Object this$orderno = this.getOrderno();
        final Object other$orderno = other.getOrderno();
        if (this$orderno == null ? other$orderno != null : !this$orderno.equals(other$orderno)) return false;
        final Object this$flowno = this.getFlowno();
        final Object other$flowno = other.getFlowno();
        if (this$flowno == null ? other$flowno != null : !this$flowno.equals(other$flowno)) return false;
        final Object this$setdepartcode = this.getSetdepartcode();
        final Object other$setdepartcode = other.getSetdepartcode();
        if (this$setdepartcode == null ? other$setdepartcode != null : !this$setdepartcode.equals(other$setdepartcode))
            return false;
        final Object this$setdepartname = this.getSetdepartname();
        final Object other$setdepartname = other.getSetdepartname();
        if (this$setdepartname == null ? other$setdepartname != null : !this$setdepartname.equals(other$setdepartname))
            return false;
        final Object this$dodepartcode = this.getDodepartcode();
        final Object other$dodepartcode = other.getDodepartcode();
        if (this$dodepartcode == null ? other$dodepartcode != null : !this$dodepartcode.equals(other$dodepartcode))
            return false;
        final Object this$dodepartname = this.getDodepartname();
        final Object other$dodepartname = other.getDodepartname();
        if (this$dodepartname == null ? other$dodepartname != null : !this$dodepartname.equals(other$dodepartname))
            return false;
        final Object this$billtype = this.getBilltype();
        final Object other$billtype = other.getBilltype();
        if (this$billtype == null ? other$billtype != null : !this$billtype.equals(other$billtype)) return false;
        final Object this$billname = this.getBillname();
        final Object other$billname = other.getBillname();
        if (this$billname == null ? other$billname != null : !this$billname.equals(other$billname)) return false;
        final Object this$billdes = this.getBilldes();
        final Object other$billdes = other.getBilldes();
        if (this$billdes == null ? other$billdes != null : !this$billdes.equals(other$billdes)) return false;
        final Object this$billtime = this.getBilltime();
        final Object other$billtime = other.getBilltime();
        if (this$billtime == null ? other$billtime != null : !this$billtime.equals(other$billtime)) return false;
        final Object this$billmoney = this.getBillmoney();
        final Object other$billmoney = other.getBillmoney();
        if (this$billmoney == null ? other$billmoney != null : !this$billmoney.equals(other$billmoney)) return false;
        final Object this$doctorcode = this.getDoctorcode();
        final Object other$doctorcode = other.getDoctorcode();
        if (this$doctorcode == null ? other$doctorcode != null : !this$doctorcode.equals(other$doctorcode))
            return false;
        final Object this$doctorname = this.getDoctorname();
        final Object other$doctorname = other.getDoctorname();
        if (this$doctorname == null ? other$doctorname != null : !this$doctorname.equals(other$doctorname))
            return false;
        final Object this$sincemoney = this.getSincemoney();
        final Object other$sincemoney = other.getSincemoney();
        if (this$sincemoney == null ? other$sincemoney != null : !this$sincemoney.equals(other$sincemoney))
            return false;
        final Object this$fairmoney = this.getFairmoney();
        final Object other$fairmoney = other.getFairmoney();
        if (this$fairmoney == null ? other$fairmoney != null : !this$fairmoney.equals(other$fairmoney)) return false;
        final Object this$serialno = this.getSerialno();
        final Object other$serialno = other.getSerialno();
        if (this$serialno == null ? other$serialno != null : !this$serialno.equals(other$serialno)) return false;
        final Object this$appointno = this.getAppointno();
        final Object other$appointno = other.getAppointno();
        if (this$appointno == null ? other$appointno != null : !this$appointno.equals(other$appointno)) return false;
        final Object this$serialflowno = this.getSerialflowno();
        final Object other$serialflowno = other.getSerialflowno();
        if (this$serialflowno == null ? other$serialflowno != null : !this$serialflowno.equals(other$serialflowno))
            return false;
        final Object this$jzlb = this.getJzlb();
        final Object other$jzlb = other.getJzlb();
        if (this$jzlb == null ? other$jzlb != null : !this$jzlb.equals(other$jzlb)) return false;
        final Object this$bzdm = this.getBzdm();
        final Object other$bzdm = other.getBzdm();
        if (this$bzdm == null ? other$bzdm != null : !this$bzdm.equals(other$bzdm)) return false;
        final Object this$updatedate = this.getUpdatedate();
        final Object other$updatedate = other.getUpdatedate();
        if (this$updatedate == null ? other$updatedate != null : !this$updatedate.equals(other$updatedate))
            return false;
        final Object this$billsmsg = this.getBillsmsg();
        final Object other$billsmsg = other.getBillsmsg();
        if (this$billsmsg == null ? other$billsmsg != null : !this$billsmsg.equals(other$billsmsg)) return false;
        final Object this$paynature = this.getPaynature();
        final Object other$paynature = other.getPaynature();
        if (this$paynature == null ? other$paynature != null : !this$paynature.equals(other$paynature)) return false;
        final Object this$paytype = this.getPaytype();
        final Object other$paytype = other.getPaytype();
        if (this$paytype == null ? other$paytype != null : !this$paytype.equals(other$paytype)) return false;
        final Object this$powertranid = this.getPowertranid();
        final Object other$powertranid = other.getPowertranid();
        if (this$powertranid == null ? other$powertranid != null : !this$powertranid.equals(other$powertranid))
            return false;
        final Object this$powertrancard = this.getPowertrancard();
        final Object other$powertrancard = other.getPowertrancard();
        if (this$powertrancard == null ? other$powertrancard != null : !this$powertrancard.equals(other$powertrancard))
            return false;
        final Object this$terminalid = this.getTerminalid();
        final Object other$terminalid = other.getTerminalid();
        if (this$terminalid == null ? other$terminalid != null : !this$terminalid.equals(other$terminalid))
            return false;
        final Object this$referno = this.getReferno();
        final Object other$referno = other.getReferno();
        if (this$referno == null ? other$referno != null : !this$referno.equals(other$referno)) return false;
        final Object this$zfamount = this.getZfamount();
        final Object other$zfamount = other.getZfamount();
        if (this$zfamount == null ? other$zfamount != null : !this$zfamount.equals(other$zfamount)) return false;
        final Object this$ybzhamount = this.getYbzhamount();
        final Object other$ybzhamount = other.getYbzhamount();
        if (this$ybzhamount == null ? other$ybzhamount != null : !this$ybzhamount.equals(other$ybzhamount))
            return false;
        final Object this$ybtcamount = this.getYbtcamount();
        final Object other$ybtcamount = other.getYbtcamount();
        if (this$ybtcamount == null ? other$ybtcamount != null : !this$ybtcamount.equals(other$ybtcamount))
            return false;
        final Object this$yboutmsg = this.getYboutmsg();
        final Object other$yboutmsg = other.getYboutmsg();
        if (this$yboutmsg == null ? other$yboutmsg != null : !this$yboutmsg.equals(other$yboutmsg)) return false;
        final Object this$hisopernum = this.getHisopernum();
        final Object other$hisopernum = other.getHisopernum();
        if (this$hisopernum == null ? other$hisopernum != null : !this$hisopernum.equals(other$hisopernum))
            return false;
        // Compares icbcorderid with the same null-safe rule as the fields above; it is checked
        // after hisopernum.
        final Object this$icbcorderid = this.getIcbcorderid();
        final Object other$icbcorderid = other.getIcbcorderid();
        if (this$icbcorderid == null ? other$icbcorderid != null : !this$icbcorderid.equals(other$icbcorderid))
            return false;
        final Object this$icbcpaytime = this.getIcbcpaytime();
        final Object other$icbcpaytime = other.getIcbcpaytime();
        if (this$icbcpaytime == null ? other$icbcpaytime != null : !this$icbcpaytime.equals(other$icbcpaytime))
            return false;
        final Object this$appFlag = this.getAppFlag();
        final Object other$appFlag = other.getAppFlag();
        if (this$appFlag == null ? other$appFlag != null : !this$appFlag.equals(other$appFlag)) return false;
        final Object this$appStatus = this.getAppStatus();
        final Object other$appStatus = other.getAppStatus();
        if (this$appStatus == null ? other$appStatus != null : !this$appStatus.equals(other$appStatus)) return false;
        // Date.equals compares millisecond timestamps, so two different Date objects for the same
        // instant pass this check.
        final Object this$ctime = this.getCtime();
        final Object other$ctime = other.getCtime();
        if (this$ctime == null ? other$ctime != null : !this$ctime.equals(other$ctime)) return false;
        final Object this$token = this.getToken();
        final Object other$token = other.getToken();
        if (this$token == null ? other$token != null : !this$token.equals(other$token)) return false;
        // Reached only after all 49 field pairs have matched.
        return true;
    }

    /**
     * A protected hook that accepts any HsjcVo, subclasses included. A subclass that adds fields
     * to equals should override canEqual together with equals, so that base and subclass instances
     * reject each other in both directions.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof HsjcVo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Starts at 1 and folds in each field as result * 59 + fieldHash. Worked example: with id
        // 5, the result after id is 1*59+5 = 64; if userId is null, the result after userId is
        // 64*59+43 = 3819. int overflow on later steps wraps silently, which Java defines and
        // which does not break the equals and hashCode contract.
        int result = 1;
        final Object $id = this.getId();
        // Integer.hashCode is the int value itself, so id 5 adds exactly 5 at this step, and a
        // null id adds 43.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $userId = this.getUserId();
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $cardId = this.getCardId();
        result = result * PRIME + ($cardId == null ? 43 : $cardId.hashCode());
        final Object $patientid = this.getPatientid();
        // String.hashCode depends only on the characters, so two String objects with the same text
        // contribute the same value.
        result = result * PRIME + ($patientid == null ? 43 : $patientid.hashCode());
        final Object $idtype = this.getIdtype();
        result = result * PRIME + ($idtype == null ? 43 : $idtype.hashCode());
        final Object $locktype = this.getLocktype();
        result = result * PRIME + ($locktype == null ? 43 : $locktype.hashCode());
        final Object $creatitemname = this.getCreatitemname();
        result = result * PRIME + ($creatitemname == null ? 43 : $creatitemname.hashCode());
        final Object $appointmenttime = this.getAppointmenttime();
        result = result * PRIME + ($appointmenttime == null ? 43 : $appointmenttime.hashCode());
        final Object $creatdate = this.getCreatdate();
        result = result * PRIME + ($creatdate == null ? 43 : $creatdate.hashCode());
        final Object $querytype = this.getQuerytype();
        result = result * PRIME + ($querytype == null ? 43 : $querytype.hashCode());
        final Object $orderno = this.getOrderno();
        result = result * PRIME + ($orderno == null ? 43 : $orderno.hashCode());
        final Object $flowno = this.getFlowno();
        result = result * PRIME + ($flowno == null ? 43 : $flowno.hashCode());
        final Object $setdepartcode = this.getSetdepartcode();
        result = result * PRIME + ($setdepartcode == null ? 43 : $setdepartcode.hashCode());
        final Object $setdepartname = this.getSetdepartname();
        result = result * PRIME + ($setdepartname == null ? 43 : $setdepartname.hashCode());
        final Object $dodepartcode = this.getDodepartcode();
        result = result * PRIME + ($dodepartcode == null ? 43 : $dodepartcode.hashCode());
        final Object $dodepartname = this.getDodepartname();
        result = result * PRIME + ($dodepartname == null ? 43 : $dodepartname.hashCode());
        final Object $billtype = this.getBilltype();
        result = result * PRIME + ($billtype == null ? 43 : $billtype.hashCode());
        final Object $billname = this.getBillname();
        result = result * PRIME + ($billname == null ? 43 : $billname.hashCode());
        final Object $billdes = this.getBilldes();
        result = result * PRIME + ($billdes == null ? 43 : $billdes.hashCode());
        final Object $billtime = this.getBilltime();
        result = result * PRIME + ($billtime == null ? 43 : $billtime.hashCode());
        final Object $billmoney = this.getBillmoney();
        result = result * PRIME + ($billmoney == null ? 43 : $billmoney.hashCode());
        final Object $doctorcode = this.getDoctorcode();
        result = result * PRIME + ($doctorcode == null ? 43 : $doctorcode.hashCode());
        final Object $doctorname = this.getDoctorname();
        result = result * PRIME + ($doctorname == null ? 43 : $doctorname.hashCode());
        final Object $sincemoney = this.getSincemoney();
        result = result * PRIME + ($sincemoney == null ? 43 : $sincemoney.hashCode());
        final Object $fairmoney = this.getFairmoney();
        result = result * PRIME + ($fairmoney == null ? 43 : $fairmoney.hashCode());
        final Object $serialno = this.getSerialno();
        result = result * PRIME + ($serialno == null ? 43 : $serialno.hashCode());
        final Object $appointno = this.getAppointno();
        result = result * PRIME + ($appointno == null ? 43 : $appointno.hashCode());
        final Object $serialflowno = this.getSerialflowno();
        result = result * PRIME + ($serialflowno == null ? 43 : $serialflowno.hashCode());
        final Object $jzlb = this.getJzlb();
        result = result * PRIME + ($jzlb == null ? 43 : $jzlb.hashCode());
        final Object $bzdm = this.getBzdm();
        result = result * PRIME + ($bzdm == null ? 43 : $bzdm.hashCode());
        final Object $updatedate = this.getUpdatedate();
        result = result * PRIME + ($updatedate == null ? 43 : $updatedate.hashCode());
        final Object $billsmsg = this.getBillsmsg();
        result = result * PRIME + ($billsmsg == null ? 43 : $billsmsg.hashCode());
        final Object $paynature = this.getPaynature();
        result = result * PRIME + ($paynature == null ? 43 : $paynature.hashCode());
        final Object $paytype = this.getPaytype();
        result = result * PRIME + ($paytype == null ? 43 : $paytype.hashCode());
        final Object $powertranid = this.getPowertranid();
        result = result * PRIME + ($powertranid == null ? 43 : $powertranid.hashCode());
        final Object $powertrancard = this.getPowertrancard();
        result = result * PRIME + ($powertrancard == null ? 43 : $powertrancard.hashCode());
        final Object $terminalid = this.getTerminalid();
        result = result * PRIME + ($terminalid == null ? 43 : $terminalid.hashCode());
        final Object $referno = this.getReferno();
        result = result * PRIME + ($referno == null ? 43 : $referno.hashCode());
        final Object $zfamount = this.getZfamount();
        result = result * PRIME + ($zfamount == null ? 43 : $zfamount.hashCode());
        final Object $ybzhamount = this.getYbzhamount();
        result = result * PRIME + ($ybzhamount == null ? 43 : $ybzhamount.hashCode());
        final Object $ybtcamount = this.getYbtcamount();
        result = result * PRIME + ($ybtcamount == null ? 43 : $ybtcamount.hashCode());
        final Object $yboutmsg = this.getYboutmsg();
        result = result * PRIME + ($yboutmsg == null ? 43 : $yboutmsg.hashCode());
        final Object $hisopernum = this.getHisopernum();
        result = result * PRIME + ($hisopernum == null ? 43 : $hisopernum.hashCode());
        final Object $icbcorderid = this.getIcbcorderid();
        result = result * PRIME + ($icbcorderid == null ? 43 : $icbcorderid.hashCode());
        final Object $icbcpaytime = this.getIcbcpaytime();
        result = result * PRIME + ($icbcpaytime == null ? 43 : $icbcpaytime.hashCode());
        final Object $appFlag = this.getAppFlag();
        result = result * PRIME + ($appFlag == null ? 43 : $appFlag.hashCode());
        final Object $appStatus = this.getAppStatus();
        result = result * PRIME + ($appStatus == null ? 43 : $appStatus.hashCode());
        final Object $ctime = this.getCtime();
        // Date.hashCode is derived from the getTime millisecond value, so equal instants hash
        // alike, consistent with Date.equals in equals.
        result = result * PRIME + ($ctime == null ? 43 : $ctime.hashCode());
        final Object $token = this.getToken();
        result = result * PRIME + ($token == null ? 43 : $token.hashCode());
        // The result can be negative after overflow. Callers such as HashMap handle that, since
        // they spread and mask the value before using it.
        return result;
    }

    /**
     * Builds the text from the getters in declaration order, with the same 49 fields as equals and
     * hashCode, so a subclass that overrides a getter changes the output too.
     */
    @Override
    public String toString() {
        // The output has the form "HsjcVo(id=..., userId=..., ...)". String concatenation prints
        // null fields as "null", prints ctime in Date.toString's default format, and copies every
        // String field in full without truncation.
        return "HsjcVo(id=" + this.getId() + ", userId=" + this.getUserId() + ", cardId=" + this.getCardId() + ", patientid=" + this.getPatientid() + ", idtype=" + this.getIdtype() + ", locktype=" + this.getLocktype() + ", creatitemname=" + this.getCreatitemname() + ", appointmenttime=" + this.getAppointmenttime() + ", creatdate=" + this.getCreatdate() + ", querytype=" + this.getQuerytype() + ", orderno=" + this.getOrderno() + ", flowno=" + this.getFlowno() + ", setdepartcode=" + this.getSetdepartcode() + ", setdepartname=" + this.getSetdepartname() + ", dodepartcode=" + this.getDodepartcode() + ", dodepartname=" + this.getDodepartname() + ", billtype=" + this.getBilltype() + ", billname=" + this.getBillname() + ", billdes=" + this.getBilldes() + ", billtime=" + this.getBilltime() + ", billmoney=" + this.getBillmoney() + ", doctorcode=" + this.getDoctorcode() + ", doctorname=" + this.getDoctorname() + ", sincemoney=" + this.getSincemoney() + ", fairmoney=" + this.getFairmoney() + ", serialno=" + this.getSerialno() + ", appointno=" + this.getAppointno() + ", serialflowno=" + this.getSerialflowno() + ", jzlb=" + this.getJzlb() + ", bzdm=" + this.getBzdm() + ", updatedate=" + this.getUpdatedate() + ", billsmsg=" + this.getBillsmsg() + ", paynature=" + this.getPaynature() + ", paytype=" + this.getPaytype() + ", powertranid=" + this.getPowertranid() + ", powertrancard=" + this.getPowertrancard() + ", terminalid=" + this.getTerminalid() + ", referno=" + this.getReferno() + ", zfamount=" + this.getZfamount() + ", ybzhamount=" + this.getYbzhamount() + ", ybtcamount=" + this.getYbtcamount() + ", yboutmsg=" + this.getYboutmsg() + ", hisopernum=" + this.getHisopernum() + ", icbcorderid=" + this.getIcbcorderid() + ", icbcpaytime=" + this.getIcbcpaytime() + ", appFlag=" + this.getAppFlag() + ", appStatus=" + this.getAppStatus() + ", ctime=" + this.getCtime() + ", token=" + this.getToken() + ")";
    }
}
