/*
 * Pairs a user id with a token. The all-args constructor takes them in field order, userId first
 * and then token.
 */
package com.talriro.h5.token.vo;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class TokenVo implements Serializable {

    private Integer userId;
    private String token;
}
