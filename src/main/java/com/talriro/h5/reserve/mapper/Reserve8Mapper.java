package com.talriro.h5.reserve.mapper;

import com.talriro.h5.reserve.vo.Reserve8Vo;
import com.talriro.h5.reserve.vo.ReservePresentVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface Reserve8Mapper {
	ReservePresentVo getReservePresent(Integer id);
	List<Reserve8Vo> getReserveList(Reserve8Vo vo);
	Map<String, Object> getReserveDetail(Reserve8Vo vo);
	int opAppAppoint(Reserve8Vo vo);
	int opConfirmAppoint(Reserve8Vo vo);
	int opAppCancelAppoint(Reserve8Vo vo);
	int opAppPayAppoint(@Param(value = "orderno") String orderno, @Param(value = "appFlag") String appFlag, @Param(value = "appStatus") int appStatus);
	
	List<Reserve8Vo> getReserveListByhisorderno(@Param(value = "hisorderno") String hisorderno);
	List<Reserve8Vo> getCancelList(@Param(value = "patientid") String patientid, @Param(value = "appstatus") Integer appstatus);
	int getUserReserveId(Reserve8Vo vo);
}
