/*
 * Handles user accounts: password login, WeChat openid login, paged listing, lookup, registration,
 * password change and deletion, all through UserMapper. Passwords are hashed with MD5Util before
 * they are sent to the mapper or compared. loginUserInfo on the mapper serves as the lookup for
 * login, the duplicate-account check and the old-password check. Validation failures throw
 * LogicException with a user-facing message.
 */
package com.talriro.h5.user.service;

import com.alibaba.fastjson.JSONObject;
import com.talriro.api.admin.model.param.AdminUserParam;
import com.talriro.common.Exception.LogicException;
import com.talriro.common.util.MD5Util;
import com.talriro.common.util.VeDate;
import com.talriro.h5.user.mapper.UserMapper;
import com.talriro.h5.user.model.UserVo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserService{

    @Autowired
    private UserMapper userMapper;

    @Autowired
    private UserCardService userCardService;

    public UserVo loginUserInfo(UserVo userVo) throws Exception{
        // A null user or password throws a NullPointerException, and an empty one raises the
        // LogicException.
        if (userVo.getPassword().isEmpty() || userVo.getUser().isEmpty()){
            throw new LogicException("请填写用户名或密码！！！");
        }

        // The hash replaces the plain password on the caller's userVo, so the object passed in is
        // changed.
        String password = MD5Util.MD5Encode(userVo.getPassword(),"UTF-8");
        userVo.setPassword(password);
        UserVo resultUserVo = userMapper.loginUserInfo(userVo);

        if (resultUserVo==null){
            throw new LogicException("用户名或密码错误！！！");
        }

        return resultUserVo;
    }

    public UserVo loginWxUserInfo(UserVo userVo) throws Exception{
        UserVo resultUserVo = userMapper.loginWxUserInfo(userVo);
        return resultUserVo;
    }

    public List<UserVo> getUserList(int page, int pagesize, String name) throws Exception{
        /**
         * 分页查询，按创建时间倒序
         */
        AdminUserParam aup = new AdminUserParam();
        aup.setName(name);
        aup.setPageSize(pagesize);
        aup.setCurrentPage(page);
        // The page and ordering are set up on aup before the mapper call, so that call is the one
        // that gets them.
        aup.startPage();
        aup.orderBy("ctime desc");

        List<UserVo> list = userMapper.getUserList(aup);
        return list;
    }

    public UserVo queryUserInfoDetails(Integer id) throws Exception{
        // Only 0 is rejected. A null id throws a NullPointerException on unboxing.
        if (id==0){
            throw new LogicException("参数错误");
        }

        UserVo resultUserVo = userMapper.queryUserInfoDetails(id);
        if (resultUserVo==null){
            throw new LogicException("无该用户！！！");
        }

        return resultUserVo;
    }

    public UserVo queryUserByopenid(String openid) throws Exception{
        // An unknown openid returns null rather than throwing, so callers can decide to register
        // the user.
        if (openid.isEmpty()){
            throw new LogicException("参数错误");
        }

        UserVo resultUserVo = userMapper.queryUserByopenid(openid);

        return resultUserVo;
    }

    public int addWxUserInfo(JSONObject userObj) throws Exception{
        UserVo nUserVo = new UserVo();

        // The generated account name is "user" plus VeDate.getNo(6), and the password is left
        // empty because login goes through the openid.
        nUserVo.setUser("user"+ VeDate.getNo(6));
        nUserVo.setPassword("");
        nUserVo.setCity(userObj.getString("city"));
        nUserVo.setCountry(userObj.getString("country"));
        nUserVo.setSex(userObj.getString("sex"));
        nUserVo.setName(userObj.getString("nickname"));
        nUserVo.setHeadUrl(userObj.getString("headimgurl"));
        nUserVo.setProvince(userObj.getString("province"));
        nUserVo.setOpenid(userObj.getString("openid"));

        int iRes = userMapper.addUserInfo(nUserVo);

        return iRes;
    }

    public int addUserInfo(UserVo userVo) throws Exception{
        int i = 0;
        if (userVo.getUser().isEmpty()){
            throw new LogicException("请填写账号");
        }
        if (userVo.getPassword().isEmpty()){
            throw new LogicException("请填写密码");
        }

        // The password is blanked during the existence check so that loginUserInfo is called
        // without it.
        String password = userVo.getPassword();
        userVo.setPassword("");
        UserVo userVoIf = userMapper.loginUserInfo(userVo);
        if (userVoIf!=null){
            throw new LogicException("此账号已注册，请勿重复操作！！！");
        }

        // The hash is set only after the duplicate check, so the stored account holds the MD5
        // value.
        userVo.setPassword(MD5Util.MD5Encode(password,"UTF-8"));
        i = userMapper.addUserInfo(userVo);

        userMapper.loginUserInfo(userVo);

        return i;
    }

    public int updateUserPassword(UserVo userVo) throws Exception{
        if (userVo.getUser().isEmpty()){
            throw new LogicException("请填写账号");
        }
        if (userVo.getPassword().isEmpty()){
            throw new LogicException("请填写旧密码");
        }
        if (userVo.getPhone().isEmpty()){
            throw new LogicException("请填写新密码");
        }

        // The old password is hashed so that it can match the stored hash in loginUserInfo.
        userVo.setPassword(MD5Util.MD5Encode(userVo.getPassword(),"UTF-8"));


        UserVo vo = userMapper.loginUserInfo(userVo);

        if (vo!=null){
            UserVo reqVo = new UserVo();
            // The update carries only the userId and the new hash, taken from the phone field.
            reqVo.setUserId(vo.getUserId());
            // 新密码通过 phone 字段传入
            reqVo.setPassword(MD5Util.MD5Encode(userVo.getPhone(),"UTF-8"));
            return userMapper.updateUserPassword(reqVo);
        }else{
            throw new LogicException("用户名或密码不正确！！！");
        }

    }

    /**
     * Deletes by user id only, and returns the mapper's count.
     */
    public int deleteUserInfo(Integer id) throws Exception {

        return userMapper.deleteUserInfo(id);
    }


}
