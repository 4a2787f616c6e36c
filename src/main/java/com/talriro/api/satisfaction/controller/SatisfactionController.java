/*
 * Serves the satisfaction-survey endpoints: one stores submitted answers, and three read
 * questionnaires and questions through QuestionsService. receiveData checks the token, saves the
 * answer list, then updates the user's "WJ" interface counter, turning any exception into a system
 * error. getAllQuestionNew builds view objects from the questions of one type. For each question
 * that has a pid, it fetches one more question by type_id and that pid and attaches it as the
 * question's children.
 */
package com.talriro.api.satisfaction.controller;

import com.talriro.WebLog;
import com.talriro.api.counts.model.InterfaceCount;
import com.talriro.api.counts.service.InterfaceCountService;
import com.talriro.api.satisfaction.model.Questionnaire;
import com.talriro.api.satisfaction.model.Questions;
import com.talriro.api.satisfaction.model.QuestionsVo;
import com.talriro.api.satisfaction.model.Wqda;
import com.talriro.api.satisfaction.model.WqdaVo;
import com.talriro.api.satisfaction.service.QuestionsService;
import com.talriro.api.satisfaction.service.SatisfactionService;
import com.talriro.common.response.ResponseResult;
import com.talriro.h5.token.service.TokenService;
import com.talriro.h5.token.vo.TokenVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/satisfaction")
public class SatisfactionController {

	private Logger log = LoggerFactory.getLogger(SatisfactionController.class);

	@Autowired
	private SatisfactionService satisfactionService;

	@Autowired
	private QuestionsService questionsService;

	@Autowired
	private InterfaceCountService interfaceCountService;

	@Autowired
	private TokenService tokenService;

	@RequestMapping(value = "/receiveData", method = RequestMethod.POST)
	@WebLog(description = "receiveData")
	public Object receiveData(@RequestBody WqdaVo wqdas) {
		log.info("wqdas is" + wqdas);
		String userId = wqdas.getUserId();
		List<Wqda> wqdaList = wqdas.getWqdas();
		try {
			// Integer.valueOf throws NumberFormatException on a null or non-numeric userId, and
			// the catch reports that as a system error.
			int retToken = this.getUserToken(Integer.valueOf(userId), wqdas.getToken());
			if (retToken == 0) {
				return ResponseResult.sysLoginError();
			}
			log.info("统计问卷开始 userId is ："+userId);
			// The counter is updated only after addList returns without throwing, so a failed save
			// is never counted as a submission.
			satisfactionService.addList(wqdaList);
			InterfaceCount interfaceCount=new InterfaceCount();
			interfaceCount.setUserId(userId);
			interfaceCount.setInterfaceIdentification("WJ");
			interfaceCountService.updateInterfaceCount(interfaceCount);
		} catch (Exception e) {
			e.printStackTrace();
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
		// This line is reached only on success, so it logs only accepted submissions.
		log.info("接受的数据是params:   " + wqdas);
		return ResponseResult.success("评价成功");
	}

	/*
	 * 该接口获取所有的的调查问卷的问题
	 */
	@RequestMapping(value = "/getAllQuestion", method = RequestMethod.GET)
	@WebLog(description = "getAllQuestion")
	public Object getAllQuestion(String type_id) {
		List<Questions> questionsList = questionsService.getQuestionsById(type_id);
		return ResponseResult.success(questionsList);
	}

	/*
	 * 该接口获取所有的调查问卷的基本信息
	 */
	@RequestMapping(value = "/getAllQuestionnaire", method = RequestMethod.GET)
	@WebLog(description = "getAllQuestionnaire")
	public Object getAllQuestionnaire() {
		List<Questionnaire> questionnaires = questionsService.getAllQuestionnaire();
		return ResponseResult.success(questionnaires);
	}

	/*
	 * 根据传过来的参数获取问题，按照父类获取到子类
	 */
	@RequestMapping(value = "/getAllQuestionNew", method = RequestMethod.GET)
	@WebLog(description = "getAllQuestionNew")
	public Object getAllQuestionNew(String type_id) {
		List<Questions> questionsList = questionsService.getQuestionsByIdAndGrading(type_id);
		// type_id stays fixed for every lookup while question_id is overwritten on each pass, so
		// each child query filters by the requested type and the current pid.
		HashMap<Object, Object> searchMap = new HashMap<Object, Object>();
		searchMap.put("type_id", type_id);
		List<QuestionsVo> questionsVos = new ArrayList<QuestionsVo>();
		for (int i = 0; i < questionsList.size(); i++) {
			QuestionsVo questionsVo = new QuestionsVo();
			Questions questions = questionsList.get(i);
			String pid = questions.getPid();
			// A null or empty pid marks a top-level question, which is copied with no children
			// set.
			if (pid == null || pid.equals("")) {
				BeanUtils.copyProperties(questions, questionsVo);
			} else {
				searchMap.put("question_id", pid);
				Questions child = questionsService.getQuestionsByParm(searchMap);
				BeanUtils.copyProperties(questions, questionsVo);
				// The question fetched by this question's pid is attached as its children, so the
				// link runs from the question to the one its pid names.
				questionsVo.setChildren(child);
			}
			questionsVos.add(questionsVo);
		}
		return ResponseResult.success(questionsVos);
	}

	/**
	 * Returns the token service's int unchanged; receiveData treats zero as a failed login.
	 */
	private int getUserToken(Integer userId, String token) throws Exception {
		TokenVo tokenVo = new TokenVo(userId, token);
		int result = tokenService.getUserToken(tokenVo);
		return result;
	}
}
