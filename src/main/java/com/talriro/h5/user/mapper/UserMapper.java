/*
 * Declares MyBatis data-access operations on user records; extending no base interface, it offers
 * exactly these eight methods.
 */
package com.talriro.h5.user.mapper;

import com.talriro.api.admin.model.param.AdminUserParam;
import com.talriro.h5.user.model.UserVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserMapper{

    UserVo loginUserInfo(UserVo userVo);

    UserVo loginWxUserInfo(UserVo userVo);

    List<UserVo> getUserList(AdminUserParam aup);

    UserVo queryUserInfoDetails(Integer id);

    UserVo queryUserByopenid(String openid);

    /**
     * The int result is the affected row count.
     */
    int addUserInfo(UserVo userVo);

    int updateUserPassword(UserVo userVo);

    int deleteUserInfo(Integer id);

}
