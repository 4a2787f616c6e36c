/*
 * Issues and checks login tokens through TokenMapper. UserController stores a fresh token at each
 * login and, before any protected action, checks that the userId and token belong together.
 */
package com.talriro.h5.token.service;

import com.talriro.h5.token.mapper.TokenMapper;
import com.talriro.h5.token.vo.TokenVo;

import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TokenService {

    @Autowired
    private TokenMapper tokenMapper;

    /** 令牌是否属于该用户，0 为未登录 */
    public int getUserToken(TokenVo vo) throws Exception {
        return tokenMapper.getUserToken(vo);
    }

    /** 登录时发放新令牌，替换该用户的旧令牌 */
    public String addUserToken(Integer userId) throws Exception {
        // A random UUID with its four dashes removed leaves 32 hex digits.
        TokenVo vo = new TokenVo(userId, UUID.randomUUID().toString().replace("-", ""));
        tokenMapper.saveUserToken(vo);
        return vo.getToken();
    }
}
