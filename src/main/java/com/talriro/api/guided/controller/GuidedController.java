/*
 * Exposes two /guided endpoints that bind plain request parameters, hand them unchanged to
 * GuidedService and wrap the resulting list with ResponseResult.success.
 */
package com.talriro.api.guided.controller;

import com.talriro.WebLog;
import com.talriro.api.guided.model.Guided;
import com.talriro.api.guided.model.QuestionType;
import com.talriro.api.guided.service.GuidedService;
import com.talriro.common.response.ResponseResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/guided")
public class GuidedController {
    @Autowired
    private GuidedService guidedService;

    /**
     * No HTTP method is set, so any method maps here; place is bound from the same-named request
     * parameter, null if absent.
     */
    @RequestMapping("/getQuestionsType")
    @WebLog(description = "getQuestionsType")
    public Object getQuestionsType(String place) {

        List<QuestionType> questionTypes = guidedService.queryQuestionsType(place);

        return ResponseResult.success(questionTypes);
    }

    /**
     * area and type are forwarded as given; an omitted one reaches the mapper as null.
     */
    @RequestMapping("/getQuestions")
    @WebLog(description = "getQuestions")
    public Object getQuestions(String area, String type) {

        List<Guided> guideds = guidedService.queryGuidedByArea(area, type);

        return ResponseResult.success(guideds);
    }

}
