/*
 * Carries a user's score and text for a doctor, plus the request token. Lombok @Data generates the
 * accessors, equals, hashCode and toString.
 */
package com.talriro.h5.assess.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserAssessVo implements Serializable {

    private Integer id;
    private Integer userId;
    private Integer doctorId;
    private String doctorName;
    private Integer score;
    private String content;
    private String ctime;
    private String token;
}
