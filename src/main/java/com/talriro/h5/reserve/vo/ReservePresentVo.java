/*
 * Carries a titled text with its creation time, plus the user id and request token. Lombok @Data
 * supplies the accessors.
 */
package com.talriro.h5.reserve.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 预约须知
 */
@Data
public class ReservePresentVo implements Serializable {

    private Integer id;
    private Integer userId;
    private String token;
    private String title;
    private String content;
    private String ctime;
}
