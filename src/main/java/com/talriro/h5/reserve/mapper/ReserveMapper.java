/*
 * MyBatis mapper for appointment rows: it reads the notice, the list and the detail, and writes
 * the lock, confirm, cancel and pay states. The @Param names on methods with several arguments are
 * the names the SQL must use.
 */
package com.talriro.h5.reserve.mapper;

import com.talriro.h5.reserve.vo.ReserveVo;
import com.talriro.h5.reserve.vo.ReservePresentVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ReserveMapper {
	ReservePresentVo getReservePresent(Integer id);
	List<ReserveVo> getReserveList(ReserveVo vo);
	Map<String, Object> getReserveDetail(ReserveVo vo);
	int opAppAppoint(ReserveVo vo);
	int opConfirmAppoint(ReserveVo vo);
	int opAppCancelAppoint(ReserveVo vo);
	/**
	 * Sets appFlag and appStatus for the rows with this order number; ReserveService passes Y and
	 * 0 on payment and Y and 1 on refund.
	 */
	int opAppPayAppoint(@Param(value = "orderno") String orderno, @Param(value = "appFlag") String appFlag, @Param(value = "appStatus") int appStatus);
	
	List<ReserveVo> getReserveListByhisorderno(@Param(value = "hisorderno") String hisorderno);
	List<ReserveVo> getCancelList(@Param(value = "patientid") String patientid, @Param(value = "appstatus") Integer appstatus);
	int getUserReserveId(ReserveVo vo);
}
