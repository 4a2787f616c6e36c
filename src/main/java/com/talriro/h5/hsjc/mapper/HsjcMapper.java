/*
 * MyBatis mapper for these orders. The @Param names let the mapped SQL refer to orderno and
 * paystatus, and the lookup by order number returns a list, which is empty when nothing matches.
 */
package com.talriro.h5.hsjc.mapper;

import com.talriro.h5.hsjc.vo.HsjcVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface HsjcMapper {
	int opHsjcOrder(HsjcVo vo);

	List<HsjcVo> getOrderByOrderno(@Param(value = "orderno") String orderno);

	int opUpdateOrderByHis(@Param(value = "paystatus") int paystatus, @Param(value = "orderno") String orderno);
}
