/*
 * MyBatis mapper for RoleAndMenu records that uses only the operations inherited from BaseMapper.
 */
package com.talriro.api.admin.mapper;

import com.talriro.api.admin.model.RoleAndMenu;
import com.talriro.common.base.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface RoleAndMenuMapper extends BaseMapper<RoleAndMenu> {

}
