/*
 * MyBatis mapper for AdminUser records. It inherits the BaseMapper operations typed to AdminUser
 * and adds a list query driven by AdminUserParam, which returns each row as a key-value map rather
 * than an AdminUser.
 */
package com.talriro.api.admin.mapper;

import com.talriro.api.admin.model.AdminUser;
import com.talriro.api.admin.model.param.AdminUserParam;
import com.talriro.common.base.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AdminMapper extends BaseMapper<AdminUser> {

	/**
	 * 管理员列表查询
	 * @param param
	 * @return
	 */
	List<Map<String,Object>> queryAll(AdminUserParam param);
}
