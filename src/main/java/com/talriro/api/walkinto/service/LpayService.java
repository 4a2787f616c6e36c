/*
 * Holds fixed settings for a payment channel as package-private fields with no methods. These are
 * the merchant, counter and branch codes, a hex-encoded public key, and a merchant flag. They also
 * include the gateway and request endpoints, plus the Wl-prefixed operator number, password,
 * merchant code, server host and port. Being a Spring bean, one shared instance carries them to
 * any class in the same package that injects it.
 */
package com.talriro.api.walkinto.service;

import org.springframework.stereotype.Service;

@Service
public class LpayService {
	/**
	 * 商户号
	 */
	String MERCHANTID = "YOUR_MERCHANT_ID";
	/**
	 * 柜台号
	 */
	String POSID = "072160314";
	/**
	 * 分行代码
	 */
	String BRANCHID = "460000000";
	/**
	 * 公钥
	 */
	String PUBLICKEY = "30819c300d06092a864886f70d010101050003818a003081860281807b07825e3370fb4f0eb10d2cb2e27d24c9803201cd50c4a76f5ff0ba8e655311c926c3a9e7fc2d1df76392ebc183ce65a9e3471067a8e1fea3347eba2e1dae760dc3cd149a99b2678e5d3f22cdcb4c1fa40942711c76c6fe56dd15f540f3445cef200ce7784293688f7ad618bb0c0d4a71762c6716e0d47c7860e1ebd7e675d7020111";
	/**
	 * 商户标志 0：组合，1：普通
	 */
	String MERFLAG = "1";
	/**
	 * 建行二维码网关地址
	 */
	String CodePayUrl = "https://ibsbjstar.ccb.com.cn/CCBIS/B2CMainPlat_00_BEPAY?";
	/**
	 * 建行二维码请求地址
	 */
	String CodeCreateUrl = "https://ibsbjstar.ccb.com.cn/CCBIS/ccbMain?CCB_IBSVersion=V6";
	/**
	 * 委联支付操作员编号
	 */
	String WlCaozuoyuan = "001";
	/**
	 * 委联支付操作员密码
	 */
	String WlPassword = "YOUR_PASSWORD";
	/**
	 * 委联支付商户号
	 */
	String WlSHDM = "YOUR_MERCHANT_ID";
	/**
	 * 委联支付服务器地址
	 */
	String WlAddr = "127.0.0.1";
	/**
	 * 委联支付服务器端口
	 */
	int WlPort = 8080;

}
