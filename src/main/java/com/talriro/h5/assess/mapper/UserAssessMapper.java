/*
 * MyBatis mapper for user assessment records: list by user, insert, update and delete by id.
 */
package com.talriro.h5.assess.mapper;

import com.talriro.h5.assess.vo.UserAssessVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserAssessMapper {
	
	List<UserAssessVo> selectUserAssess(Integer userId);
	
	/**
	 * Each write returns the affected row count.
	 */
	int insertUserAssess(UserAssessVo vo);
	int updateUserAssess(UserAssessVo vo);
	
	int deleteUserAssess(Integer id);
	
	
}
