/*
 * Enumerates response statuses, each pairing a numeric code with a message that ResponseResult
 * copies into its code and message fields. Several messages end in a colon, so appendMessage can
 * add the detail after them.
 */
package com.talriro.common.response;

/**
 * 错误码
 */
public enum ErrorCode {
    SUCCESS(200, "执行成功"),
    /**
     * 刷新token
     */
    REFRESH_TOKEN(99999, "刷新token"),
    /**
     * 通用
     */
    NOTNULL_PARAMS(100001, "参数不合法:"),
    ERROR_USERORPASSWORD(100002, "用户名或密码错误"),
    NOTVALID_USER(100012, "该用户已停用"),
    NO_USER(100013, "未查询到患者信息"),
    ERROR_NAME(100014, "名称与身份证不匹配，请重新输入"),
    ERROR_PHONE(100015, "手机号不匹配,请到窗口解决"),
    ERROR_UPDATE_PHONE(100016, "修改手机号失败"),
    ISNULL_USERNAME(100003, "用户名不能为空"),
    ISNULL_PASSWORD(100004, "密码不能为空"),
    ERROR_LOGIC(100005, ""),
    ERROR_FILE_UPLOAD(100006, "文件上传失败:"),
    ERROR_FILE_DOWNLOAD(100007, "文件下载失败:"),
    NOTE_OWN_AUTH(100008, "用户无此权限:"),
    FAILED_SUBSCRIPTION_ADD(100009,"订阅失败"),
    INVALID_TOKEN(110001, "登录失效,请重新登录"),
    TIMEOUT_TOKEN(110011, "登录过期,请重新登录"),
    // token异常
    ERROR_TOKEN(110021, "登录非法"),
    INVALID_AUTHOR(110002, "鉴权错误"),
    EXPIRES_AUTHOR(110003, "授权过期"),
    LOGIN_OUTTIME(110004, "登录超时,请重新登录"),
    TIME_OVERDUE(110005, "只支持查询半年内的报告"),
    /**
     * 挂号系统
     */
    EXCEPTION_SYS(120001, "系统异常--"),
    EXCEPTION_SKY(120002, ""),
    ;
    /**
     * These fields are public and not final, so a write to them changes the value for every user
     * of that constant.
     */
    public int code;
    public String desc;

    private ErrorCode(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Compares by numeric code rather than identity, and every code listed here is distinct. A
     * null argument throws NullPointerException.
     */
    public boolean equal(ErrorCode errorCode) {
        if (this.code == errorCode.code) {
            return true;
        }
        return false;
    }
}
