/*
 * MyBatis mapper for Menu records that inherits the BaseMapper operations and adds selAllByRole.
 */
package com.talriro.api.admin.mapper;

import com.talriro.api.admin.model.Menu;
import com.talriro.common.base.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface MenuMapper extends BaseMapper<Menu> {

	List<Map<String,Object>> selAllByRole(@Param("id") int id);
}
