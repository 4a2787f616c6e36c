/*
 * Carries the fields of a paid-bill refund request, bound from request parameters for
 * opBillsPayedRefund. Lombok generates accessors, equality and a toString that omits token.
 */
package com.talriro.h5.reserve.vo;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode
@ToString(exclude = "token")
public class HisRefundVo implements Serializable {
	
	private Integer userId;
	private String token;
	private String patientid;
	private String billsmsg;
	private String paynature;
	private String paytype;
	private String powertranid;
	private String zfamount;
	private String ybzhamount;
	private String ybtcamount;
	private String yboutmsg;
	private String hisopernum;
}
