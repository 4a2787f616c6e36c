/*
 * Spring service that forwards each consultation call to the injected mapper and returns its
 * result unchanged.
 */
package com.talriro.h5.consult.service;

import com.talriro.h5.consult.mapper.UserConsultMapper;
import com.talriro.h5.consult.vo.UserConsultVo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserConsultService {
	/**
	 * Filled by Spring field injection, so an instance built with new has a null mapper.
	 */
	@Autowired
	private UserConsultMapper userConsultMapper;
	public int deleteUserConsult(Integer id) {
		return  userConsultMapper.deleteUserConsult(id);
	}
	public int insertUserConsult(UserConsultVo vo) {
		return  userConsultMapper.insertUserConsult(vo);
	}
	/**
	 * Returns the mapper's list as is, with no further filtering.
	 */
	public List<UserConsultVo> selectUserConsult(UserConsultVo vo) {
		return  userConsultMapper.selectUserConsult(vo);
	}
}
