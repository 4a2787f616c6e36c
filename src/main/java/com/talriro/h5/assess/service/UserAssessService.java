/*
 * Spring service that passes each assessment call straight to the injected MyBatis mapper and
 * returns its result unchanged, with no checks of its own.
 */
package com.talriro.h5.assess.service;

import com.talriro.h5.assess.mapper.UserAssessMapper;
import com.talriro.h5.assess.vo.UserAssessVo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserAssessService {
	/**
	 * Filled by Spring field injection, so an instance built with new has a null mapper.
	 */
	@Autowired
	private UserAssessMapper userAssessMapper;
	/**
	 * Returns the deleted row count, so zero means nothing was removed.
	 */
	public int deleteUserAssess(Integer id) throws Exception{
		return userAssessMapper.deleteUserAssess(id);
	}
	public int insertUserAssess(UserAssessVo vo) throws Exception{
		return userAssessMapper.insertUserAssess(vo);
	}
	public List<UserAssessVo> selectUserAssess(Integer userId) throws Exception{
		return userAssessMapper.selectUserAssess(userId);
	}
	public int updateUserAssess(UserAssessVo vo) throws Exception{
		return userAssessMapper.updateUserAssess(vo);
	}
}
