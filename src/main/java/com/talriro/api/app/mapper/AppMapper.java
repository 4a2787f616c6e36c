/*
 * MyBatis mapper that the framework binds to SQL statements by method name, covering users, their
 * cards and their reservations. List queries take an AdminUserParam holding filters and paging,
 * lookups take one Integer id, and the insert, update and delete methods return the affected-row
 * count.
 */
package com.talriro.api.app.mapper;

import com.talriro.api.admin.model.param.AdminUserParam;
import com.talriro.api.app.vo.CardInfo;
import com.talriro.api.app.vo.ReserveInfo;
import com.talriro.api.app.vo.UserInfo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AppMapper {

    List<UserInfo> getUserList(AdminUserParam param);

    UserInfo queryUserInfoDetails(Integer id);

    int addUserInfo(UserInfo param);

    int updateUserInfo(UserInfo param);

    int deleteUserInfo(Integer id);

    List<Map<String, Object>> getUserCardList(AdminUserParam param);

    CardInfo getCardDetails(Integer userId);

    List<ReserveInfo> getUserReserveInfoList(AdminUserParam param);

    ReserveInfo getUserReserveInfoDetails(Integer reserveId);
}
