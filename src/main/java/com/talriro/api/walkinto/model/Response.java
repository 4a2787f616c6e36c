package com.talriro.api.walkinto.model;

import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

/**
 *  接口返回结果
 */
@XmlRootElement(name="Response")
public class Response {

    /**返回代码，默认200*/
    public Integer Result_Code = 200;

    /**提示语*/
    public String Error_Msg = "交易成功";

    /**返回参数*/
    public Map<String, Object> Result_Data = new HashMap<>();
}
