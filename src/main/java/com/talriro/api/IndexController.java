/*
 * Serves the admin login page at the root path and handles login form posts. A successful login
 * stores the admin record and the menu for its role in the HTTP session. A failed one stores the
 * error message under "msg". Views are returned as JSP paths.
 */
package com.talriro.api;

import com.talriro.api.admin.service.AdminService;
import com.talriro.api.admin.service.MenuService;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class IndexController {

	private Logger log = LoggerFactory.getLogger(IndexController.class);

	@Autowired
	private MenuService menuService;

	@Autowired
	private AdminService adminService;

	// 登录成功后将管理员及其菜单存入会话，失败则回到登录页并带上错误信息
	@RequestMapping(value = "/login", method = RequestMethod.POST)
	public Object login(@RequestParam("nickname") String nickname, @RequestParam("pwd") String pwd,
						HttpServletRequest request) {
		try {
			// Any exception from here down, including a missing or non-numeric "rid", returns the
			// login page with the exception message.
			Map<String, Object> admin = adminService.login(nickname, pwd);

			request.getSession().setAttribute("admin", admin);

			// The role id is parsed through its string form; a stored number 3 becomes "3" and
			// then 3.
			List<Map<String, Object>> list = menuService.getMenuAll(Integer.valueOf((admin.get("rid").toString())));
			request.getSession().setAttribute("menu", list);

			return "index.jsp";
		} catch (Exception e) {
			log.error(e.getLocalizedMessage());

			// The message goes into the session rather than the request, so the login view reads
			// it from there.
			request.getSession().setAttribute("msg", e.getLocalizedMessage());

			return "cms/login.jsp";
		}
	}

	@RequestMapping({ "/" })
	public String index() {

		return "cms/login.jsp";
	}
}
