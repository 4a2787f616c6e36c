/*
 * Request and response shape for the card endpoints. It holds the card fields as nullable Integers
 * and strings, plus fields UserCard lacks, such as isModify, queryCode, personal details and the
 * token UserController checks. Lombok @Data supplies the accessors.
 */
package com.talriro.h5.user.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserCardVo implements Serializable {

    private Integer id;
    private Integer userId;
    private String idNo;
    private String name;
    private String phone;
    private String cardNo;
    private String cardType;
    private String patientId;
    /** 0 默认卡 */
    private String isYes;
    /** 0 添加或编辑，1 设置默认卡 */
    private String isModify;
    private String queryCode;
    private String identity;
    private String status;
    private String totalFee;
    private String healthcode;
    private String sex;
    private String address;
    private String nation;
    private String occupation;
    private String employetitle;
    private String ctime;
    private String token;
}
