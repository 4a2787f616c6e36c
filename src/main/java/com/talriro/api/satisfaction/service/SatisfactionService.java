/*
 * Spring service that stores submitted satisfaction answers by handing the whole list to
 * SatisfactionMapper.insertList in one call.
 */
package com.talriro.api.satisfaction.service;

import com.talriro.api.satisfaction.mapper.SatisfactionMapper;
import com.talriro.api.satisfaction.model.Wqda;
import com.talriro.common.base.BaseMapper;
import com.talriro.common.base.BaseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/*
 * 满意度调查答案
 */
@Service
public class SatisfactionService extends BaseService<Wqda> {

	@Autowired
	private SatisfactionMapper satisfactionMapper;

	@Override
	public BaseMapper getMapper() {
		return null;
	}

	/**
	 * Returns the mapper's int result unchanged; no filtering or empty-list check happens here.
	 */
	public int addList(List<Wqda> wqdas) {
		return satisfactionMapper.insertList(wqdas);
	}
}
