/*
 * Validates and stores admin accounts through AdminMapper and reads role names through RoleMapper.
 * add and update run the same field checks and reject a nickname already held by another row whose
 * flag is not 1. Both then store an MD5 hash of the trimmed password and write the row. del only
 * sets flag to 1, so the row stays in the table but nickname lookups skip it. login and updatePwd
 * compare MD5 hashes of trimmed input with the stored value, and every failure is reported as a
 * LogicException carrying a user-facing message.
 */
package com.talriro.api.admin.service;

import com.talriro.api.admin.mapper.AdminMapper;
import com.talriro.api.admin.mapper.RoleMapper;
import com.talriro.api.admin.model.AdminUser;
import com.talriro.api.admin.model.Role;
import com.talriro.api.admin.model.param.AdminUserParam;
import com.talriro.common.Exception.LogicException;
import com.talriro.common.base.BaseMapper;
import com.talriro.common.base.BaseService;
import com.talriro.common.util.MD5Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

@Service
public class AdminService extends BaseService<AdminUser> {

	@Autowired
	private AdminMapper adminMapper;
	
	@Autowired
	private RoleMapper roleMapper;
	
	@Override
	public BaseMapper getMapper() {
		return null;
	}
	/**
	 * 增加管理员
	 * @param adminUser
	 * @return
	 */
	@Transactional
	public int add(AdminUser adminUser,String pwd){
		// Checks run in order and each one throws, so only the first failing field is reported.
		if (adminUser.name == null || adminUser.name.trim().equals("")) {
			throw new LogicException("请填写姓名");
		}
		if (adminUser.tel == null || adminUser.tel.trim().equals("")) {
			throw new LogicException("请填写联系方式");
		}
		if (adminUser.nickname == null || adminUser.nickname.trim().equals("")) {
			throw new LogicException("请填写用户名");
		}
		if (adminUser.password == null || adminUser.password.trim().equals("")) {
			throw new LogicException("请填写密码");
		}
		// Length is measured after trimming, so "  abc12  " counts as 5 characters and is
		// rejected.
		if (adminUser.password.trim().length()<6||adminUser.password.trim().length()>30) {
			throw new LogicException("密码长度为6-30");
		}
		if (pwd == null || pwd.trim().equals("")) {
			throw new LogicException("请输入确认密码");
		}
		// The confirmation is compared with the untrimmed password, so "secret1 " and "secret1" do
		// not match even though both hash the same.
		if (!pwd.equals(adminUser.password)) {
			throw new LogicException("两次密码有误，请重新输入");
		}
		// rid must be a positive role id.
		if (adminUser.rid<=0) {
			throw new LogicException("请选择正确权限");
		}

		Example example = new Example(AdminUser.class);
		Example.Criteria criteria = example.createCriteria();
		criteria.andEqualTo("nickname", adminUser.nickname);
		// Rows with flag 1 are deleted admins, so their nicknames can be taken again.
		criteria.andNotEqualTo("flag", 1); 
		List<AdminUser> list = adminMapper.selectByExample(example);
		if(list != null && list.size() > 0){
			throw new LogicException("该用户名已存在");
		} 
		
		/** 增加管理员 */
		adminUser.password = MD5Util.MD5Encode(adminUser.password.trim(), "UTF-8");
		// ctime is stored as text in the server's local time zone.
		adminUser.ctime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		// Any id supplied by the caller is reset to 0 before the insert.
		adminUser.id = 0;
		int result = adminMapper.insert(adminUser);
		return result;
	}

	/**
	 * 更新管理员
	 * @param adminUser
	 * @return
	 */
	public int update(AdminUser adminUser,String pwd){
		// Only negative ids are rejected here; an id with no row fails at the lookup below.
		if (adminUser.id<0) {
			throw new LogicException("参数错误");
		}
		if (adminUser.name == null || adminUser.name.trim().equals("")) {
			throw new LogicException("请填写姓名");
		}
		if (adminUser.tel == null || adminUser.tel.trim().equals("")) {
			throw new LogicException("请填写联系方式");
		}
		if (adminUser.nickname == null || adminUser.nickname.trim().equals("")) {
			throw new LogicException("请填写用户名");
		}
		if (adminUser.password == null || adminUser.password.trim().equals("")) {
			throw new LogicException("请填写密码");
		}
		if (adminUser.password.trim().length()<6||adminUser.password.trim().length()>30) {
			throw new LogicException("密码长度为6-30");
		}
		if (pwd == null || pwd.trim().equals("")) {
			throw new LogicException("请输入确认密码");
		}
		if (!pwd.equals(adminUser.password)) {
			throw new LogicException("两次密码有误，请重新输入");
		}
		if (adminUser.rid<=0) {
			throw new LogicException("请选择正确权限");
		}
		
		// The stored row is loaded to reject missing or deleted admins and to supply the creation
		// time kept below.
		AdminUser admin = adminMapper.selectByPrimaryKey(adminUser.id);
		if(admin == null || admin.flag == 1){
			throw new LogicException("参数错误"); 
		}
		Example example = new Example(AdminUser.class);
		Example.Criteria criteria = example.createCriteria();
		criteria.andEqualTo("nickname", adminUser.nickname);
		// The row being edited is excluded, so keeping its own nickname is allowed.
		criteria.andNotEqualTo("id", adminUser.id); 
		criteria.andNotEqualTo("flag", 1); 
		List<AdminUser> list = adminMapper.selectByExample(example);
		if(list != null && list.size() > 0){
			throw new LogicException("该用户名已存在");
		} 
		
		/** 更新管理员 */
		adminUser.password = MD5Util.MD5Encode(adminUser.password.trim(), "UTF-8");
		// updateByPrimaryKey writes every column, so flag is forced to 0 and any flag sent by the
		// caller is ignored.
		adminUser.flag = 0;
		// The stored creation time is copied in so the full-row write does not replace it with the
		// caller's value.
		adminUser.ctime = admin.ctime;
		int result = adminMapper.updateByPrimaryKey(adminUser);
		return result;
	}
	
	/**
	 * 删除管理员
	 * @param id
	 * @return
	 */
	public int del(int id){
		// Only id 0 is rejected up front; other ids without a row fail at the lookup.
		if (id==0) {
			throw new LogicException("参数错误");
		}
		AdminUser admin = adminMapper.selectByPrimaryKey(id);
		if (admin == null) {
			throw new LogicException("参数错误");
		}
		// Soft delete: the row stays but is skipped by nickname checks and login.
		admin.flag = 1;
		/** 删除 */
		return adminMapper.updateByPrimaryKey(admin);
	}
	/**
	 * 管理员信息
	 * @param id
	 */
	public Map<String,Object> getinfo(int id){
		if (id==0) {
			throw new LogicException("参数错误");
		}
		AdminUser admin = adminMapper.selectByPrimaryKey(id);
		if (admin == null) {
    		throw new LogicException("参数错误");
    	}
		// The map holds selected fields only, so the password hash is never returned.
		Map<String,Object> map = new HashMap<>();
		map.put("id",admin.id);
		map.put("tel",admin.tel);
		map.put("nickname",admin.nickname);
		map.put("name",admin.name);
		map.put("rid",admin.rid);
		Role role = roleMapper.selectByPrimaryKey(admin.rid);
		map.put("rname",role.name);
		return map;
	}
 
	/**
	 * 管理员列表查询
	 * @param page
	 * @param pagesize
	 * @param name
	 * @return
	 */
	public List<Map<String,Object>> getAdminList(int page,int pagesize,String name){
		// Paging values are set on the param before startPage. The order clause lists the newest
		// admins first, and its alias a must match the one used in the queryAll SQL.
		AdminUserParam aup = new AdminUserParam();
		aup.setName(name);
		aup.setPageSize(pagesize);
		aup.setCurrentPage(page);
		aup.startPage();
		aup.orderBy(" a.ctime desc");
		List<Map<String,Object>> list = adminMapper.queryAll(aup);
		return list;
	}
	
	/**
	 * 管理员登录
	 * @param nickname
	 * @param pwd
	 * @return
	 */
	public Map<String,Object> login(String nickname,String pwd){
		if (nickname==null||nickname.trim().equals("")) {
			throw new LogicException("请输入用户名");
		}
		if (pwd==null||pwd.trim().equals("")) {
			throw new LogicException("请输入密码");
		}
		Example e = new Example(AdminUser.class);
		Example.Criteria c = e.createCriteria();
		// The nickname is matched exactly as given, without the trimming used in the empty check.
		c.andEqualTo("nickname",nickname);
		c.andNotEqualTo("flag", 1);
		List<AdminUser> list = adminMapper.selectByExample(e);
		if (list != null && list.size()>0) {
			// The first match is taken; add and update keep nicknames unique among non-deleted
			// rows.
			AdminUser adminUser = list.get(0);
			// The trimmed input is hashed the same way add stores passwords, so the two hashes
			// compare directly.
			pwd = MD5Util.MD5Encode(pwd.trim(), "UTF-8"); 
			if (!pwd.equals(adminUser.password)) {
				throw new LogicException("密码错误");
			}
			adminUser.password = "";
			Map<String,Object> map = new HashMap<>();
			map.put("id",adminUser.id);
			map.put("tel",adminUser.tel);
			map.put("nickname",adminUser.nickname);
			map.put("name",adminUser.name);
			map.put("rid",adminUser.rid);
			Role role = roleMapper.selectByPrimaryKey(adminUser.rid);
			map.put("rname",role.name);
			return map;
		}else {
			// Unknown and deleted nicknames both end here.
			throw new LogicException("用户名不存在");
		}
	}
	
	/**
	 * 修改密码
	 * @param id
	 * @param oldpwd
	 * @param newpwd
	 * @param newpwd2
	 * @return
	 */
	public int updatePwd(int id,String oldpwd,String newpwd,String newpwd2){
		// The old password is verified before the new one is validated, so a wrong old password is
		// reported even when the new one is also invalid.
		if (id==0) {
			throw new LogicException("参数错误");
		}
		AdminUser admin = adminMapper.selectByPrimaryKey(id);
		if (admin == null) {
    		throw new LogicException("参数错误");
    	}
		if (oldpwd == null || oldpwd.trim().equals("")) {
			throw new LogicException("请输入旧密码");
		}
		oldpwd = MD5Util.MD5Encode(oldpwd.trim(), "UTF-8");
		if (!oldpwd.equals(admin.password)) {
			throw new LogicException("旧密码错误");
		}
		if (newpwd == null || newpwd.trim().equals("")) {
			throw new LogicException("请输入新密码");
		}
		if (newpwd.trim().length()<6||newpwd.trim().length()>30) {
			throw new LogicException("密码长度为6-30");
		}
		if (newpwd2 == null || newpwd2.trim().equals("")) {
			throw new LogicException("请输入确认密码");
		}
		// Unlike add and update, both new values are trimmed before comparing.
		if (!newpwd.trim().equals(newpwd2.trim())) {
			throw new LogicException("两次密码不一致，请重新输入");
		}
		admin.password = MD5Util.MD5Encode(newpwd.trim(), "UTF-8");
		// The whole loaded row is written back with only the password changed.
		return adminMapper.updateByPrimaryKey(admin);
	}
}
