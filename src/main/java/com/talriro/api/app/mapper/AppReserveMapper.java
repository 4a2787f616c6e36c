/*
 * MyBatis mapper interface for reading, inserting and updating reservation and reservation-present
 * records; MyBatis supplies the implementation.
 */
package com.talriro.api.app.mapper;

import com.talriro.api.app.vo.ReserveInfo;
import com.talriro.api.app.vo.ReservePresentInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface AppReserveMapper {


    ReservePresentInfo getReservePresent(Integer id);

    /**
     * For MyBatis update and insert statements, the int result is the affected row count.
     */
    int updateReservePresent(ReservePresentInfo vo);

    int getCardCount();

    List<String> getCardPatientId(Integer listTotal, Integer index);

    int updateReserveAppStatus(ReserveInfo vo);

    int insertReservePresent(ReservePresentInfo vo);
}
