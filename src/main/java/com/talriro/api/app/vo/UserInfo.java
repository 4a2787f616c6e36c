/*
 * Lombok bean for one user's profile, login and openid fields; every field is boxed or a string,
 * so anything not filled in is null.
 */
package com.talriro.api.app.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 公众号用户
 */
@Data
public class UserInfo implements Serializable {

    private Integer userId;
    private String user;
    private String password;
    private String name;
    private String phone;
    private String sex;
    private String city;
    private String country;
    private String province;
    private String headUrl;
    private String openid;
    private String ctime;
}
