/*
 * Declares a MyBatis mapper for Questions rows: MyBatis supplies the implementation, and four
 * lookups are added to the operations inherited from BaseMapper.
 */
package com.talriro.api.satisfaction.mapper;

import com.talriro.api.satisfaction.model.Questionnaire;
import com.talriro.api.satisfaction.model.Questions;
import com.talriro.common.base.BaseMapper;

import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface QuestionsMapper  extends BaseMapper<Questions> {

	List<Questions> getQuestionsById(String typeId);
	
	List<Questions> getQuestionsByIdAndGrading(String typeId);
	
	/**
	 * Returns a single object, so the search map should match at most one row.
	 */
	Questions getQuestionsByParm(HashMap<Object, Object> searchMap);

	List<Questionnaire> getAllQuestionnaire();

}
