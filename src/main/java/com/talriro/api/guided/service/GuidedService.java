/*
 * Passes controller queries straight to GuidedMapper with no checks or transformation, so the
 * mapper alone decides filtering and results.
 */
package com.talriro.api.guided.service;

import com.talriro.api.guided.mapper.GuidedMapper;
import com.talriro.api.guided.model.Guided;
import com.talriro.api.guided.model.QuestionType;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GuidedService {
    
    @Autowired
    GuidedMapper guidedMapper;

    /**
     * Argument order, area then type, is kept when calling the mapper; nulls pass through
     * unchanged.
     */
    public List<Guided> queryGuidedByArea(String area, String type){
        
        return guidedMapper.queryGuidedByArea(area, type);
    }

    public List<QuestionType> queryQuestionsType(String place){

        return guidedMapper.queryQuestionsType(place);
    }
}
