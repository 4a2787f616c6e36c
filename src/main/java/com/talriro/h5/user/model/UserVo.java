/*
 * Account data bound from request parameters and returned by the login and detail endpoints, where
 * UserController strips the password before sending. Lombok @Data supplies the accessors.
 */
package com.talriro.h5.user.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserVo implements Serializable {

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
