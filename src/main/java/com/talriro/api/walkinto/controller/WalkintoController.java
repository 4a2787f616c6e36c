/*
 * Exposes the /walkinto endpoints: each handler pulls lists or detail maps from injected services,
 * merges them into one map or list, and wraps the result with ResponseResult.success. Every
 * handler except getBill catches any exception, logs only its localized message, and answers with
 * ResponseResult.sysError carrying that same message. getBill is the one endpoint that checks a
 * user token first, through getUserToken and TokenService, and it returns a PageBean directly
 * rather than a ResponseResult. The controller keeps no per-request state; its fields are a logger
 * and Spring-injected service beans.
 */
package com.talriro.api.walkinto.controller;

import com.talriro.api.carousel.service.CarouselService;
import com.talriro.api.charge.service.ChargeService;
import com.talriro.api.charge.service.ChargeTypeService;
import com.talriro.api.guide.service.GuideLabelService;
import com.talriro.api.info.model.HospitalInfo;
import com.talriro.api.info.service.HospitalInfoService;
import com.talriro.api.information.service.InformationService;
import com.talriro.api.inspect.service.InspectService;
import com.talriro.api.inspect.service.InspectSubscribeService;
import com.talriro.api.inspect.service.InspectTypeService;
import com.talriro.api.medicine.service.MedicineDoctorService;
import com.talriro.api.medicine.service.MedicineService;
import com.talriro.api.medicine.service.MedicineTypeService;
import com.talriro.api.walkinto.service.BillService;
import com.talriro.common.base.PageBean;
import com.talriro.common.response.ErrorCode;
import com.talriro.common.response.ResponseResult;
import com.talriro.h5.token.service.TokenService;
import com.talriro.h5.token.vo.TokenVo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/walkinto")
public class WalkintoController {

	/**
	 * Instance logger, used only in the catch blocks.
	 */
	private Logger log = LoggerFactory.getLogger(WalkintoController.class);
	/**
	 * Services are field-injected by Spring, so they stay null if the class is built with new
	 * outside the container.
	 */
	@Autowired
	private CarouselService carouselService;
	@Autowired
	private InformationService informationService;
	@Autowired
	private MedicineDoctorService doctorService;
	@Autowired
	private MedicineService medicineService;
	@Autowired
	private MedicineTypeService medicineTypeService;
	@Autowired
	private ChargeTypeService chargeTypeService;
	@Autowired
	private HospitalInfoService hospitalInfoService;
	@Autowired
	private ChargeService chargeService;
	@Autowired
	private GuideLabelService labelService;
	@Autowired
	private InspectService inspectService;
	@Autowired
	private InspectTypeService inspectTypeService;
	@Autowired
	private InspectSubscribeService subscribeService;
	@Autowired
	private BillService billService;
	@Autowired
	private TokenService tokenService;

	/**
	 * 首页
	 */
	@RequestMapping("/home")
	public Object home() {
		try {
			Map<String, Object> map = new HashMap<>();
			// The only difference from the carousel call in inspecthome is the third argument, 1
			// here and 2 there.
			List<Map<String, Object>> clist = carouselService.getList(1, 5, 1);
			map.put("carousel", clist);
			// getList returns an object whose getData() yields the rows; a null result would throw
			// here and end in the catch.
			List<Map<String, Object>> jklist = informationService.getList(1, 10, "", 1).getData();
			map.put("jiankang", jklist);
			return ResponseResult.success(map);
		} catch (Exception e) {
			// Only the message is logged, not the stack trace, and the same message goes back to
			// the caller through sysError.
			log.error(e.getLocalizedMessage());
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}

	/**
	 * 搜索医生与科室
	 */
	@RequestMapping("/selysks")
	public Object selYsAndKs(@RequestParam(value = "name", required = false) String name) {
		try {
			Map<String, Object> map = new HashMap<>();
			// name is optional and may be null; it is passed unchanged to both searches, where
			// other endpoints pass an empty string in that position.
			List<Map<String, Object>> yslist = doctorService.getList(1, 20, 0, name);
			map.put("ys", yslist);
			List<Map<String, Object>> kslist = medicineService.getList(1, 20, 0, name);
			map.put("ks", kslist);
			return ResponseResult.success(map);
		} catch (Exception e) {
			log.error(e.getLocalizedMessage());
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}

	/**
	 * 获取科室分类
	 */
	@RequestMapping(value = "/getksfl", method = RequestMethod.POST)
	public Object getksfl() {
		// Unlike home, selysks and inspecthome, this mapping is limited to POST; Spring refuses
		// other methods before this code runs.
		try {
			List<Map<String, Object>> list = medicineTypeService.getList(1, 99999, "");
			return ResponseResult.success(list);
		} catch (Exception e) {
			log.error(e.getLocalizedMessage());
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}

	/**
	 * 科室详情
	 */
	@RequestMapping(value = "/getksinfo", method = RequestMethod.POST)
	public Object getksinfo(@RequestParam("id") int id) {
		try {
			// The map from getinfo is mutated by adding the doctor list under ys; if getinfo
			// returns null, the put throws and the catch answers with sysError.
			Map<String, Object> medicine = medicineService.getinfo(id);
			// The department id is passed where the other doctor searches pass 0.
			List<Map<String, Object>> yslist = doctorService.getList(1, 20, id, "");
			medicine.put("ys", yslist);
			return ResponseResult.success(medicine);
		} catch (Exception e) {
			log.error(e.getLocalizedMessage());
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}

	/**
	 * 集成综合json
	 */
	@RequestMapping(value = "/getzjyy", method = RequestMethod.POST)
	public Object getzjyy() {
		try {
			Map<String, Object> map = new HashMap<>();
			// Only six HospitalInfo fields are copied into a new map, so any other field of the
			// object never reaches the response; a null result throws on the first read.
			HospitalInfo hi = hospitalInfoService.getinfo();
			Map<String, Object> info = new HashMap<>();
			info.put("name", hi.name);
			info.put("img", hi.img);
			info.put("logo", hi.logo);
			info.put("address", hi.address);
			info.put("label", hi.label);
			info.put("tel", hi.tel);
			map.put("info", info);
			List<Map<String, Object>> yslist = doctorService.getList(1, 8, 0, "");
			map.put("ys", yslist);
			List<Map<String, Object>> kslist = medicineService.getList(1, 8, 0, "");
			map.put("ks", kslist);
			// Same service as home, but with 3 as the last argument and the result stored under
			// dt.
			List<Map<String, Object>> dtlist = informationService.getList(1, 10, "", 3).getData();
			map.put("dt", dtlist);
			List<Map<String, Object>> xmlist = chargeService.getList(1, 8, 0, "");
			map.put("xm", xmlist);
			return ResponseResult.success(map);
		} catch (Exception e) {
			log.error(e.getLocalizedMessage());
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}

	/**
	 * 获取项目分类
	 */
	@RequestMapping(value = "/getxmfl", method = RequestMethod.POST)
	public Object getxmfl() {
		try {
			List<Map<String, Object>> list = chargeTypeService.getList(1, 99999, "");
			return ResponseResult.success(list);
		} catch (Exception e) {
			log.error(e.getLocalizedMessage());
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}

	/**
	 * 就医指南
	 */
	@RequestMapping(value = "/getguide", method = RequestMethod.POST)
	public Object getGuide() {
		try {
			List<Map<String, Object>> list = labelService.getGuide();
			return ResponseResult.success(list);
		} catch (Exception e) {
			log.error(e.getLocalizedMessage());
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}

	/**
	 * 体检首页
	 */
	@RequestMapping("/inspecthome")
	public Object inspecthome() {
		try {
			Map<String, Object> map = new HashMap<>();
			List<Map<String, Object>> clist = carouselService.getList(1, 5, 2);
			map.put("carousel", clist);
			List<Map<String, Object>> tjlist = inspectService.getList(1, 10, 0, "").getData();
			map.put("tijian", tjlist);
			return ResponseResult.success(map);
		} catch (Exception e) {
			log.error(e.getLocalizedMessage());
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}

	/**
	 * 获取体检分类
	 */
	@RequestMapping(value = "/gettjfl", method = RequestMethod.POST)
	public Object gettjfl() {
		try {
			List<Map<String, Object>> list = inspectTypeService.getList(1, 99999, "");
			return ResponseResult.success(list);
		} catch (Exception e) {
			log.error(e.getLocalizedMessage());
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}

	/**
	 * 体检详情
	 */
	@RequestMapping(value = "/gettjinfo", method = RequestMethod.POST)
	public Object gettjinfo(@RequestParam("id") int id) {
		try {
			Map<String, Object> map = inspectService.getinfo(id);
			// The current server month is formatted as yyyy-MM on each call; the SimpleDateFormat
			// is created per call, so no instance of this non-thread-safe class is shared between
			// requests.
			List<Map<String, Object>> list = subscribeService.getresource(id,
					new SimpleDateFormat("yyyy-MM").format(new Date()));
			// The subscription list is attached under num to the detail map from
			// inspectService.getinfo.
			map.put("num", list);
			return ResponseResult.success(map);
		} catch (Exception e) {
			log.error(e.getLocalizedMessage());
			return ResponseResult.sysError(e.getLocalizedMessage());
		}
	}

	/**
	 * 获取我的账单列表
	 */
	@RequestMapping(value = "/getbill", method = RequestMethod.POST)
	public Object getBill(@RequestParam("page") int page, @RequestParam("pagesize") int pagesize,
			@RequestParam("userId") Integer uid, @RequestParam("token") String token,
			@RequestParam(value = "time", required = false) Integer type) {
		try {
			// The token is checked before any data is read; a result of 0 rejects the user with
			// sysLoginError, and any other value lets the request through.
			int retToken = getUserToken(uid, token);
			if (retToken == 0) {
				return ResponseResult.sysLoginError();
			}
			// type comes from the optional time parameter and may be null; the PageBean from
			// billService becomes the response body itself.
			PageBean<Map<String, Object>> pageBean = billService.getlist(page, pagesize, uid, type);
			return pageBean;
		} catch (Exception e) {
			log.error(e.getLocalizedMessage());
			// Failures return a PageBean with null data and ErrorCode.EXCEPTION_SYS, so callers
			// get a PageBean on both success and error, while a rejected token yields a
			// ResponseResult.
			return new PageBean<Map<String, Object>>(null, ErrorCode.EXCEPTION_SYS);
		}
	}

	/**
	 * Wraps the user id and token in a TokenVo and returns the service's int result unchanged;
	 * exceptions from the service propagate to the catch in getBill.
	 */
	private int getUserToken(Integer userId, String token) throws Exception {
		TokenVo tokenVo = new TokenVo(userId, token);
		int result = tokenService.getUserToken(tokenVo);
		return result;
	}
}
