/*
 * Spring service for admin listing and lookup of users, cards and reservations, backed by
 * AppMapper. Each list method builds a fresh AdminUserParam, sets the name and other filters, sets
 * page size and current page, calls startPage and then runs the mapper query. queryUserInfoDetails
 * turns an id of 0 or a missing user into a LogicException. addAndUpdateUserInfo picks insert or
 * update by whether userId is null.
 */
package com.talriro.api.app.service;

import com.talriro.api.admin.model.param.AdminUserParam;
import com.talriro.api.app.mapper.AppMapper;
import com.talriro.api.app.vo.CardInfo;
import com.talriro.api.app.vo.ReserveInfo;
import com.talriro.api.app.vo.UserInfo;
import com.talriro.common.Exception.LogicException;
import com.talriro.common.util.MD5Util;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AppService {


    @Autowired
    private AppMapper appMapper;

    public List<UserInfo> getUserList(int page, int pagesize, String name) throws Exception {
        AdminUserParam param = new AdminUserParam();
        param.setName(name);
        param.setPageSize(pagesize);
        param.setCurrentPage(page);
        // startPage comes after page size and current page are set, so it sees those values, and
        // right before the query it applies to; orderBy then asks for newest ctime first.
        param.startPage();
        param.orderBy("ctime desc");
        List<UserInfo> result = appMapper.getUserList(param);
        return result;
    }

    public UserInfo queryUserInfoDetails(Integer id)throws Exception{
        // Only 0 is rejected here; a null id fails with a NullPointerException when it is unboxed
        // for this comparison, and negative ids go on to the query.
        if (id == 0){
            throw new LogicException("参数错误");
        }
        UserInfo resultUserInfo = appMapper.queryUserInfoDetails(id);
        // A missing row comes back as null from the mapper and is turned into a LogicException, so
        // callers never get null from this method.
        if (resultUserInfo == null){
            throw new LogicException("此用户不存在！！！");
        }
        return resultUserInfo;
    }

    public int addAndUpdateUserInfo(UserInfo param)throws Exception{
        int i = 0;
        // A null userId means a new account, and only this path MD5-hashes the password in UTF-8
        // before inserting; the update path passes param unchanged.
        if (param.getUserId() == null){
            //添加账户
            param.setPassword(MD5Util.MD5Encode(param.getPassword(),"UTF-8"));
            i = appMapper.addUserInfo(param);
        }else {
            //更新账户
            i = appMapper.updateUserInfo(param);
        }
        return i;
    }

    public int deleteUserInfo(Integer id)throws Exception{
        return appMapper.deleteUserInfo(id);
    }

    /**
     * Same paging steps as getUserList but with no orderBy, so rows come in whatever order the
     * query gives.
     */
    public List<Map<String, Object>> getUserCardList(int page, int pagesize, String name) throws Exception {
        AdminUserParam param = new AdminUserParam();
        param.setName(name);
        param.setPageSize(pagesize);
        param.setCurrentPage(page);
        param.startPage();
        List<Map<String, Object>> result = appMapper.getUserCardList(param);
        return result;
    }

    public CardInfo getCardDetails(Integer id){
        CardInfo cardInfo = appMapper.getCardDetails(id);
        return cardInfo;
    }

    /**
     * Department and doctor names are set even when null, leaving it to the query how a null
     * filter is treated.
     */
    public List<ReserveInfo> getUserReserveInfoList(int page, int pagesize, String name,String deptName,String doctorName) {
        AdminUserParam param = new AdminUserParam();
        param.setName(name);
        param.setDeptName(deptName);
        param.setDoctorName(doctorName);
        param.setPageSize(pagesize);
        param.setCurrentPage(page);
        param.startPage();
        List<ReserveInfo> result = appMapper.getUserReserveInfoList(param);
        return result;
    }

    /**
     * Returns null when no reservation matches, unlike queryUserInfoDetails, which throws.
     */
    public ReserveInfo getUserReserveInfoDetails(Integer reserveId){
        ReserveInfo reserveInfo = appMapper.getUserReserveInfoDetails(reserveId);
        return reserveInfo;
    }
}
