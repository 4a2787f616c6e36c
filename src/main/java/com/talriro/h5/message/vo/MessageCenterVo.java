/*
 * Holds a user's message record, with its type, title, content and read status, plus the request
 * token. Lombok @Data supplies the accessors.
 */
package com.talriro.h5.message.vo;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class MessageCenterVo implements Serializable {

    private Integer id;
    private Integer userId;
    /** 3 就诊卡 */
    private Integer type;
    private String title;
    private String content;
    /** 1 未读，0 已读 */
    private String status;
    private String ctime;
    private String token;

    /**
     * Leaves id, ctime and token null. The Lombok no-args constructor is kept because declaring
     * this constructor would otherwise remove Java's default one.
     */
    public MessageCenterVo(Integer userId, Integer type, String title, String content, String status) {
        this.userId = userId;
        this.type = type;
        this.title = title;
        this.content = content;
        this.status = status;
    }
}
