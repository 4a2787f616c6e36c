/*
 * Manages roles and their menu links. Role names must be unique among roles whose flag is not 1,
 * and setting flag to 1 is how a role is marked deleted. Each role's menus are stored as separate
 * RoleAndMenu rows, built from a comma-separated id string. add and update run in transactions, so
 * a failure while inserting links rolls back the role change too. getinfo overlays one role's
 * menus onto the tree that MenuService returns for 0, marking matched entries with select.
 */
package com.talriro.api.admin.service;

import com.talriro.api.admin.mapper.RoleAndMenuMapper;
import com.talriro.api.admin.mapper.RoleMapper;
import com.talriro.api.admin.model.Role;
import com.talriro.api.admin.model.RoleAndMenu;
import com.talriro.common.Exception.LogicException;
import com.talriro.common.base.BaseMapper;
import com.talriro.common.base.BaseService;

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
public class RoleService extends BaseService<Role> {
	@Autowired
	private RoleMapper roleMapper;
	@Autowired
	private RoleAndMenuMapper roleAndMenuMapper;

	@Autowired
	private MenuService menuService;

	@Override
	public BaseMapper getMapper() {
		return null;
	}

	@Transactional
	public int add(String name, String menu) {
		if (name == null || name.trim().equals("")) {
			throw new LogicException("请填写权限名称");
		}
		Example example = new Example(Role.class);
		Example.Criteria criteria = example.createCriteria();
		criteria.andEqualTo("name", name);
		criteria.andNotEqualTo("flag", 1);
		List<Role> list = roleMapper.selectByExample(example);
		if (list != null && list.size() > 0) {
			throw new LogicException("该权限已存在");
		}
		Role role = new Role();
		role.name = name;
		role.ctime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		roleMapper.insert(role);
		// re-read the inserted role to obtain its generated id
		role = roleMapper.selectByExample(example).get(0);
		String[] ms = menu.split(",");
		for (String id : ms) {
			RoleAndMenu ram = new RoleAndMenu();
			ram.rid = role.id;
			ram.mid = Integer.valueOf(id);
			roleAndMenuMapper.insert(ram);
		}
		return role.id;
	}

	@Transactional
	public int update(int id, String name, String menu) {
		if (id == 0) {
			throw new LogicException("参数错误");
		}
		if (name == null || name.trim().equals("")) {
			throw new LogicException("请填写权限名称");
		}
		Role role = roleMapper.selectByPrimaryKey(id);
		if (role == null) {
			throw new LogicException("参数错误");
		}
		Example e = new Example(Role.class);
		Example.Criteria c = e.createCriteria();
		c.andEqualTo("name", name);
		// Excluding the role's own id lets an unchanged name pass the uniqueness check.
		c.andNotEqualTo("id", role.id);
		c.andNotEqualTo("flag", 1);
		List<Role> l = roleMapper.selectByExample(e);
		if (l != null && l.size() > 0) {
			throw new LogicException("该权限已存在");
		}
		role.name = name;
		roleMapper.updateByPrimaryKey(role);
		// Old links are deleted before the new list is inserted, so the stored set is replaced,
		// not merged.
		Example example = new Example(RoleAndMenu.class);
		Example.Criteria criteria = example.createCriteria();
		criteria.andEqualTo("rid", id);
		List<RoleAndMenu> list = roleAndMenuMapper.selectByExample(example);
		for (RoleAndMenu ram : list) {
			roleAndMenuMapper.delete(ram);
		}
		String[] ms = menu.split(",");
		for (String mid : ms) {
			RoleAndMenu ram = new RoleAndMenu();
			ram.rid = role.id;
			ram.mid = Integer.valueOf(mid);
			roleAndMenuMapper.insert(ram);
		}
		return role.id;
	}

	/**
	 * Only sets flag to 1 and returns the updated row count; menu links are left in place.
	 */
	public int del(int id) {
		if (id == 0) {
			throw new LogicException("参数错误");
		}
		Role role = roleMapper.selectByPrimaryKey(id);
		if (role == null) {
			throw new LogicException("参数错误");
		}
		role.flag = 1;
		return roleMapper.updateByPrimaryKey(role);
	}

	public Map<String, Object> getinfo(int id) throws Exception {
		if (id == 0) {
			throw new LogicException("参数错误");
		}
		Role role = roleMapper.selectByPrimaryKey(id);
		if (role == null) {
			throw new LogicException("参数错误");
		}
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("id", role.id);
		m.put("name", role.name);

		// mark the menus (and their children) that belong to this role within the full menu tree
		List<Map<String, Object>> rmenu = menuService.getMenuAll(role.id);
		// Entries in this list are marked and returned, and matching uses the "id" values.
		List<Map<String, Object>> list = menuService.getMenuAll(0);
		for (int i = 0; i < list.size(); i++) {
			for (int x = 0; x < rmenu.size(); x++) {
				if (list.get(i).get("id").equals(rmenu.get(x).get("id"))) {
					list.get(i).put("select", 1);
					List<Map<String, Object>> ac = (List<Map<String, Object>>) list.get(i).get("childrens");
					List<Map<String, Object>> rc = (List<Map<String, Object>>) rmenu.get(x).get("childrens");
					// If either side has no usable children (null, empty, or first child id 0),
					// the role entry is consumed and matching moves to the next tree entry.
					if (ac == null || ac.size() <= 0 || Integer.valueOf(ac.get(0).get("id").toString()) == 0 || rc == null || rc.size() <= 0 || Integer.valueOf(rc.get(0).get("id").toString()) == 0) {
						rmenu.remove(rmenu.get(x));
						break;
					}
					for (int j = 0; j < ac.size(); j++) {
						for (int s = 0; s < rc.size(); s++) {
							if (ac.get(j).get("id").equals(rc.get(s).get("id"))) {
								ac.get(j).put("select", 1);
								// Each matched role child is removed so it is used once. For
								// example, with tree 7→[8,9] and role 7→[9], only 7 and 9 get
								// select=1.
								rc.remove(rc.get(s));
								break;
							}
						}
					}
				}
			}
		}
		m.put("menu", list);
		return m;
	}

	public List<Role> getAll() {
		Example example = new Example(Role.class);
		Example.Criteria criteria = example.createCriteria();
		criteria.andNotEqualTo("flag", 1);
		// Returns live roles in id order.
		example.orderBy(" id ");
		List<Role> list = roleMapper.selectByExample(example);
		return list;
	}
}
