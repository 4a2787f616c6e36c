/*
 * MyBatis mapper for UserOrder records that adds nothing beyond what BaseMapper<UserOrder>
 * declares.
 */
package com.talriro.h5.user.mapper;

import com.talriro.common.base.BaseMapper;
import com.talriro.h5.user.model.UserOrder;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserOrderMapper extends BaseMapper<UserOrder>{
}
