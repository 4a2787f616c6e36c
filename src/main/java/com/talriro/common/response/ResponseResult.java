/*
 * Builds the envelope returned to clients: a status code, a message, an optional refresh token and
 * a data payload. Static factories fill the code and message from an ErrorCode or from caller
 * text. The private constructor forces every instance through those factories. addData,
 * addRefreshToken and appendMessage return the same instance, so they can be chained after a
 * factory. toString serializes through fastjson.
 */
package com.talriro.common.response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.Serializable;

/**
 * 通用响应类
 * 
 */
public class ResponseResult<T> implements Serializable {

    private static final long serialVersionUID = -4461307964012001505L;

    private ResponseResult() {}

    public static ResponseResult success() {
        ResponseResult responseResult = new ResponseResult();
        responseResult.code = ErrorCode.SUCCESS.code;
        responseResult.message = ErrorCode.SUCCESS.desc;
        return responseResult;
    }

    public static ResponseResult success(Object data) {
        ResponseResult responseResult = new ResponseResult();
        responseResult.code = ErrorCode.SUCCESS.code;
        responseResult.message = ErrorCode.SUCCESS.desc;
        responseResult.data = data;
        return responseResult;
    }

    public static ResponseResult success(String refreshToken, Object data) {
        ResponseResult responseResult = new ResponseResult();
        responseResult.code = ErrorCode.SUCCESS.code;
        responseResult.message = ErrorCode.SUCCESS.desc;
        responseResult.refreshToken = refreshToken;
        responseResult.data = data;
        return responseResult;
    }

    /**
     * Unlike the other success factories, this one takes its message from the caller, while the
     * code stays SUCCESS's 200.
     */
    public static ResponseResult success(String message, String refreshToken, Object data) {
        ResponseResult responseResult = new ResponseResult();
        responseResult.code = ErrorCode.SUCCESS.code;
        responseResult.message = message;
        responseResult.refreshToken = refreshToken;
        responseResult.data = data;
        return responseResult;
    }

    public static ResponseResult failure(ErrorCode errorCode) {
        ResponseResult responseResult = new ResponseResult();
        responseResult.code = errorCode.code;
        responseResult.message = errorCode.desc;
        return responseResult;
    }

    /**
     * Same as failure(ErrorCode) but also attaches a payload, so a client can get details
     * alongside the error code.
     */
    public static ResponseResult failure(ErrorCode errorCode, Object data) {
        ResponseResult responseResult = new ResponseResult();
        responseResult.code = errorCode.code;
        responseResult.message = errorCode.desc;
        responseResult.data = data;
        return responseResult;
    }

    /**
     * 系统异常
     * 
     */
    public static ResponseResult sysError() {
        ResponseResult responseResult = new ResponseResult();
        responseResult.code = ErrorCode.EXCEPTION_SYS.code;
        responseResult.message = ErrorCode.EXCEPTION_SYS.desc;
        return responseResult;
    }

    /**
     * Keeps EXCEPTION_SYS's code 120001 but replaces its message entirely with the given text,
     * dropping the "系统异常--" prefix.
     */
    public static ResponseResult sysError(String exception) {
        ResponseResult responseResult = new ResponseResult();
        responseResult.code = ErrorCode.EXCEPTION_SYS.code;
        responseResult.message = exception;
        return responseResult;
    }

    /**
     * 登录超时
     * 
     */
    public static ResponseResult sysLoginError() {
        ResponseResult responseResult = new ResponseResult();
        responseResult.code = ErrorCode.TIMEOUT_TOKEN.code;
        responseResult.message = ErrorCode.TIMEOUT_TOKEN.desc;
        return responseResult;
    }

    // token失效返回异常
    public static ResponseResult sysTokenError() {
        ResponseResult responseResult = new ResponseResult();
        responseResult.code = ErrorCode.INVALID_TOKEN.code;
        responseResult.message = ErrorCode.INVALID_TOKEN.desc;
        return responseResult;
    }

    public ResponseResult addData(Object data) {
        // The cast is unchecked and erased at runtime, so a payload of the wrong type is only
        // caught where a caller reads getData() as T.
        this.setData((T) data);
        return this;
    }

    public ResponseResult addRefreshToken(String refreshToken) {
        this.setRefreshToken(refreshToken);
        return this;
    }

    public ResponseResult appendMessage(String message) {
        // A null message counts as empty before appending. For example,
        // failure(NOTNULL_PARAMS).appendMessage("uid") yields "参数不合法:uid".
        this.message = (this.message == null ? "" : this.message.toString()) + message;
        return this;
    }

    /**
     * 状态码
     */
    private int code;
    /**
     * 状态码-描述
     */
    private String message;
    /**
     * 刷新Token
     */
    private String refreshToken;
    /**
     * 数据详情
     */
    private T data;

    @Override
    public String toString() {
        // WriteMapNullValue writes unset fields such as refreshToken and data as JSON null instead
        // of leaving them out.
        return JSON.toJSONString(this, SerializerFeature.WriteMapNullValue);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

}
