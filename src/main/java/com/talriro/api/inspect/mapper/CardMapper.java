/*
 * MyBatis mapper for UserCard records that uses only the inherited BaseMapper operations.
 */
package com.talriro.api.inspect.mapper;

import com.talriro.common.base.BaseMapper;
import com.talriro.h5.user.model.UserCard;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface CardMapper extends BaseMapper<UserCard> {
}
