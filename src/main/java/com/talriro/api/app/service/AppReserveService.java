/*
 * Spring service that passes each call unchanged to the injected AppReserveMapper and returns its
 * result. It adds no checks, conversion or error handling, so null arguments, empty results and
 * mapper exceptions reach the caller as they are. Reads return mapper value objects, lists or
 * counts, and writes return the mapper's int.
 */
package com.talriro.api.app.service;

import com.talriro.api.app.mapper.AppReserveMapper;
import com.talriro.api.app.vo.ReserveInfo;
import com.talriro.api.app.vo.ReservePresentInfo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AppReserveService {

    /**
     * Field injection fills this after construction, so the methods below only work on the
     * Spring-managed instance.
     */
    @Autowired
    private  AppReserveMapper appReserveMapper;

    public ReservePresentInfo getReservePresent(Integer id) throws Exception{
        ReservePresentInfo vo = appReserveMapper.getReservePresent(id);
        return vo;
    }

    /**
     * For a MyBatis update the returned int is the affected-row count, so 0 means no row matched
     * the given object.
     */
    public int updateReservePresent(ReservePresentInfo vo) throws Exception {
        int i = appReserveMapper.updateReservePresent(vo);
        return i;
    }

    public int getCardCount(){
        return appReserveMapper.getCardCount();
    }

    /**
     * Both Integers go to the mapper in this order without null or range checks, so their meaning
     * and bounds depend on the mapper's statement.
     */
    public List<String> getCardPatientId(Integer listTotal,Integer index)throws Exception{
        List<String> listString = appReserveMapper.getCardPatientId(listTotal, index);
        return listString;
    }

    /**
     * The whole ReserveInfo is handed over, so whichever of its fields the statement reads must be
     * set by the caller first.
     */
    public int updateReserveAppStatus(ReserveInfo vo)throws Exception{
        int resultInt = appReserveMapper.updateReserveAppStatus(vo);
        return resultInt;
    }

    public int insertReservePresent(ReservePresentInfo vo)throws Exception{
        int result = appReserveMapper.insertReservePresent(vo);
        return result;
    }
}
