/*
 * Groups numeric error codes into five coarse response statuses, each holding an HTTP-style code
 * and a Chinese description.
 */
package com.talriro.common.response;

/**
 * 请求响应状态码-万能码
 * 
 */
public enum HttpResponseStatus {
	SUCCESS(200, "成功"), ERROR_CHECK(400, "验证错误"), ERROR_AUTHOR(403, "鉴权错误"), ERROR_SYS(500, "系统内部错误"),OTHER(900,"其他");

	private int code;

	private String desc;

	private HttpResponseStatus(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Ranges exclude their lower bound and include their upper bound, so 115000 falls in
	 * 110001–120000 and gives ERROR_AUTHOR. ErrorCode.SUCCESS, 100000 and ErrorCode.REFRESH_TOKEN
	 * give SUCCESS, and anything outside 100001–130000 gives OTHER.
	 */
	public static HttpResponseStatus getResponseStatus(int errorCode) {
		if ((errorCode == ErrorCode.SUCCESS.code) || (errorCode == 100000) || (errorCode == ErrorCode.REFRESH_TOKEN.code)) {
			return SUCCESS;
		} else if ((errorCode > 100000) && (errorCode <= 110000)) {
			return ERROR_CHECK;
		} else if ((errorCode > 110000) && (errorCode <= 120000)) {
			return ERROR_AUTHOR;
		} else if ((errorCode > 120000) && (errorCode <= 130000)) {
			return ERROR_SYS;
		} else {
			return OTHER;
		}
	}

}
