/*
 * MyBatis mapper that checks and stores user tokens, both operations keyed by a TokenVo.
 */
package com.talriro.h5.token.mapper;

import com.talriro.h5.token.vo.TokenVo;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface TokenMapper {

    int getUserToken(TokenVo vo);

    int saveUserToken(TokenVo vo);
}
