/*
 * MyBatis mapper for guided questions that returns Guided rows filtered by area and type, and
 * QuestionType rows for a given place.
 */
package com.talriro.api.guided.mapper;

import com.talriro.api.guided.model.Guided;
import com.talriro.api.guided.model.QuestionType;
import com.talriro.common.base.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface GuidedMapper extends BaseMapper<Guided> {

    List<Guided> queryGuidedByArea(String area, String type);

    List<QuestionType> queryQuestionsType(String place);
}
