/*
 * Carries a user's content for a doctor, with its creation time and the request token. Lombok
 * @Data supplies the accessors.
 */
package com.talriro.h5.consult.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserConsultVo implements Serializable {

    private Integer id;
    private Integer userId;
    private Integer doctorId;
    private String doctorName;
    private String content;
    private String ctime;
    private String token;
}
