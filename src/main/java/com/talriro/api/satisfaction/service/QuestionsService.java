/*
 * Spring service whose query methods each pass their argument straight to the injected
 * QuestionsMapper and return its result unchanged.
 */
package com.talriro.api.satisfaction.service;

import com.talriro.api.satisfaction.mapper.QuestionsMapper;
import com.talriro.api.satisfaction.model.Questionnaire;
import com.talriro.api.satisfaction.model.Questions;
import com.talriro.common.base.BaseMapper;
import com.talriro.common.base.BaseService;

import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/*
 * 调查问卷的问题
 */
@Service
public class QuestionsService extends BaseService<Questions> {

	@Autowired
	private QuestionsMapper questionsMapper;

	@Override
	public BaseMapper getMapper() {
		return null;
	}

	public List<Questions> getQuestionsById(String typeId) {
		return questionsMapper.getQuestionsById(typeId);
	}

	/**
	 * Takes the same String type id as getQuestionsById; how the two results differ is decided in
	 * the mapper.
	 */
	public List<Questions> getQuestionsByIdAndGrading(String typeId) {
		return questionsMapper.getQuestionsByIdAndGrading(typeId);
	}

	/**
	 * Takes loosely typed search keys and values and returns one Questions rather than a list.
	 */
	public Questions getQuestionsByParm(HashMap<Object, Object> searchMap) {
		return questionsMapper.getQuestionsByParm(searchMap);
	}

	public List<Questionnaire> getAllQuestionnaire() {
		return questionsMapper.getAllQuestionnaire();
	}
}
