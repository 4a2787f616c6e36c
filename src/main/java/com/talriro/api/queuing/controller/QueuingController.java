/*
 * Looks up the current user's outpatient registrations for today and asks an external queuing
 * service for the queue status of each one. The request first passes the token check in
 * getUserToken. It then takes the user's first card and asks ReserveService for that patient's
 * registrations between today's and tomorrow's midnight, parsing the XML into one map per
 * registration. Each map drives a GET to the configured queuing URL, and the JSON replies are
 * collected into the success list. All calls share one HTTP client created per request and closed
 * in the finally block.
 */
package com.talriro.api.queuing.controller;

import com.alibaba.fastjson.JSON;
import com.talriro.WebLog;
import com.talriro.common.response.ErrorCode;
import com.talriro.common.response.ResponseResult;
import com.talriro.common.util.XmlUtil;
import com.talriro.h5.reserve.service.ReserveService;
import com.talriro.h5.token.service.TokenService;
import com.talriro.h5.token.vo.TokenVo;
import com.talriro.h5.user.model.UserCardVo;
import com.talriro.h5.user.service.UserCardService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.http.Consts;
import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.HttpClientUtils;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/queuing")
public class QueuingController {

	private static final Logger log = LoggerFactory.getLogger(QueuingController.class);

	@Autowired
	private TokenService tokenService;

	@Autowired
	private ReserveService reserveService;

	@Autowired
	private UserCardService userCardService;

	@Value("${queuing.url}")
	private String queuingUrl;

	@RequestMapping(value = "/getQueuing", method = RequestMethod.POST)
	@WebLog(description = "getQueuing")
	public Object getQueuing(Integer userId, String token) {
		String result = null;
		CloseableHttpClient httpclient = null;
		List<Map<Object, Object>> maps = new ArrayList<Map<Object, Object>>();
		try {
			// A zero from the token service means the check failed and the request ends with a
			// login error; any other value lets it proceed.
			int retToken = getUserToken(userId, token);
			if (retToken != 0) {
				UserCardVo userCardVo = new UserCardVo();
				userCardVo.setUserId(userId);
				List<UserCardVo> userCardVos = userCardService.queryUserCardList(userCardVo);
				// Only the first card is used; if the user has no cards, get(0) throws and the
				// catch returns NO_USER with the exception message.
				userCardVo = userCardVos.get(0);
				Calendar calendar = Calendar.getInstance();// 此时打印它获取的是系统当前时间
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd"); // 设置时间格式
				String tempCurrent = formatter.format(calendar.getTime());
				// The window runs from midnight today to midnight tomorrow, both formatted as
				// "yyyy-MM-dd 00:00:00", so it covers one calendar day in the server's default
				// time zone.
				String currentTime = tempCurrent + " 00:00:00";

				// Calendar.add rolls month and year over, so on the last day of a month the end
				// bound becomes the first day of the next month.
				calendar.add(Calendar.DATE, 1);
				String tempTomorrow = formatter.format(calendar.getTime());
				String tomorrowTime = tempTomorrow + " 00:00:00";
				// 查询号
				String xml = reserveService.MOP_OutpRegisterListQuery(userCardVo.getPatientId(), 1,
						currentTime, tomorrowTime);
				List<Map<Object, Object>> mapsGh = XmlUtil.parseQueryGH(xml);
				httpclient = HttpClients.createDefault();
				// An empty registration list for today is reported as NO_USER rather than as an
				// empty success list.
				if (mapsGh.size() > 0) {
					for (int i = 0; i < mapsGh.size(); i++) {
						Map<Object, Object> map = mapsGh.get(i);
						List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
						list.add(new BasicNameValuePair("PetientName", userCardVo.getName()));
						list.add(new BasicNameValuePair("IdCard", userCardVo.getIdNo()));
						// Calling toString on a missing DoctorCode or DepartCode throws
						// NullPointerException, and the catch then ends the whole request.
						list.add(new BasicNameValuePair("DoctorID", map.get("DoctorCode").toString()));
						list.add(new BasicNameValuePair("KESHIDM", map.get("DepartCode").toString()));
						list.add(new BasicNameValuePair("IsExpert", "1"));

						log.info("list is :" + list);
						// The form entity is rendered to a URL-encoded UTF-8 string of '&'-joined
						// pairs and appended as the query string, so the parameters travel in a
						// GET rather than in a form body.
						String params = EntityUtils
								.toString(new UrlEncodedFormEntity(list, Consts.UTF_8));

						log.info("params is :" + params);
						HttpGet httpGet = new HttpGet(queuingUrl + "?" + params);
						log.info("httpGet is :" + httpGet.getURI());
						CloseableHttpResponse response = httpclient.execute(httpGet);

						HttpEntity entity = response.getEntity();
						result = EntityUtils.toString(entity);

						log.info("打印挂号返回信息：" + mapsGh.get(i));
						Map mapType = JSON.parseObject(result, Map.class);
						// The reply's Result field holds JSON text rather than an object, so it is
						// parsed a second time, and the inner map is what goes into the output.
						Map tempResult = JSON.parseObject((String) mapType.get("Result"), Map.class);// 这里有一个转义的过程
						log.info("获取的响应结果mapType：" + tempResult);
						maps.add(tempResult);
						// Closing each response releases its connection back to the shared client
						// before the next registration is queried.
						response.close();
					}
				} else {
					return ResponseResult.failure(ErrorCode.NO_USER);
				}
			} else {
				return ResponseResult.sysLoginError();
			}
		} catch (Exception e) {
			return ResponseResult.failure(ErrorCode.NO_USER, e.getMessage());
		} finally {
			// 关闭客户端，同时释放未关闭响应占用的连接
			HttpClientUtils.closeQuietly(httpclient);
		}
		// The list holds one parsed Result per registration, in the order the XML listed them.
		return ResponseResult.success(maps);
	}

	/*
	 * 判断token
	 */
	private int getUserToken(Integer userId, String token) throws Exception {
		TokenVo tokenVo = new TokenVo(userId, token);
		int result = tokenService.getUserToken(tokenVo);
		return result;
	}
}
