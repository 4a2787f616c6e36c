/*
 * Lombok bean holding one appointment notice's id, title, content and creation time as text.
 */
package com.talriro.api.app.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 预约须知
 */
@Data
public class ReservePresentInfo implements Serializable {

    private Integer id;
    private String title;
    private String content;
    private String ctime;
}
