/*
 * MyBatis mapper for user consultation records: delete by id, insert and a query.
 */
package com.talriro.h5.consult.mapper;

import com.talriro.h5.consult.vo.UserConsultVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserConsultMapper {

	int deleteUserConsult(Integer id);
	int insertUserConsult(UserConsultVo vo);
	/**
	 * The query takes a whole value object as input, not a user id.
	 */
	List<UserConsultVo> selectUserConsult(UserConsultVo vo);
	
}
