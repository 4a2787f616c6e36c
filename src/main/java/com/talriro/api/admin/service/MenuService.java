/*
 * Maintains menu rows through MenuMapper and, during reordering, the role-to-menu links through
 * RoleAndMenuMapper. Menus form a tree through pid, where 0 means top level, and are soft-deleted
 * by setting flag to 1. Name-uniqueness and child lookups ignore flagged rows. Menus are listed in
 * id order, so paixu swaps two menus' ids and then repoints their children and role links so each
 * follows its menu.
 */
package com.talriro.api.admin.service;

import com.talriro.api.admin.mapper.MenuMapper;
import com.talriro.api.admin.mapper.RoleAndMenuMapper;
import com.talriro.api.admin.model.Menu;
import com.talriro.api.admin.model.RoleAndMenu;
import com.talriro.common.Exception.LogicException;
import com.talriro.common.base.BaseMapper;
import com.talriro.common.base.BaseService;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

/**
 * 菜单
 */
@Service
public class MenuService extends BaseService<Menu>{
	
	@Autowired
	private MenuMapper menuMapper;
	
	@Autowired
	private RoleAndMenuMapper roleAndMenuMapper;
	
	@Override
	public BaseMapper getMapper() {
		return null;
	}
	
	/**
	 * 添加菜单
	 * @param menu
	 * @return
	 */
	public int add(Menu menu){
		if (menu.name==null||menu.name.trim().equals("")) {
			throw new LogicException("请填写菜单名称");
		}
		if (menu.url==null||menu.url.trim().equals("")) {
			throw new LogicException("请填写跳转地址");
		}

		Example e = new Example(Menu.class);
		Example.Criteria c = e.createCriteria();
		c.andEqualTo("name", menu.getName());
		c.andNotEqualTo("flag", 1); 
		List<Menu> list = menuMapper.selectByExample(e);
		if(list != null && list.size() > 0){
			throw new LogicException("该菜单已存在");
		} 
		
		/** 增加菜单 */
		if (menu.pid<0) {
			menu.pid = 0;
		}
		menu.ctime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		int result = menuMapper.insert(menu);
		return result;
	}
	
	/**
	 * 修改菜单
	 * @param menu
	 * @return
	 */
	public int update(Menu menu){
		// Only id 0 is rejected here; an unknown id fails at the lookup below.
		if (menu.id==0) {
			throw new LogicException("参数错误");
		}
		if (menu.name==null||menu.name.trim().equals("")) {
			throw new LogicException("请填写菜单名称");
		}
		if (menu.url==null||menu.url.trim().equals("")) {
			throw new LogicException("请填写跳转地址");
		}
		
		Menu m = menuMapper.selectByPrimaryKey(menu.getId());
		if (m==null) {
			throw new LogicException("参数错误");
		}
		Example e = new Example(Menu.class);
		Example.Criteria c = e.createCriteria();
		c.andEqualTo("name", menu.getName());
		c.andNotEqualTo("id", menu.id); 
		c.andNotEqualTo("flag", 1); 
		List<Menu> l = menuMapper.selectByExample(e);
		if(l != null && l.size() > 0){
			throw new LogicException("该菜单已存在");
		} 
		// An unchanged url or the url "#" skips this check; any other new url is refused while the
		// menu still has live children whose pid is its id.
		if (!m.url.equals(menu.url) && !menu.url.equals("#")) {
			Example example = new Example(Menu.class);
			Example.Criteria criteria = example.createCriteria();
			criteria.andEqualTo("pid", m.id);
			criteria.andNotEqualTo("flag", 1); 
			List<Menu> list = menuMapper.selectByExample(example);
			if(list != null && list.size() > 0){
				throw new LogicException("请删除该菜单下的二级菜单");
			} 
		}
		
		/** 更新菜单 */
		menu.flag = 0;
		menu.ctime = m.ctime;
		int result = menuMapper.updateByPrimaryKey(menu);
		return result;
	}
	
	/**
	 * 删除菜单
	 * @param id
	 * @return
	 */
	public int del(int id){
		if (id==0) {
			throw new LogicException("参数错误");
		}
		Menu m = menuMapper.selectByPrimaryKey(id);
		if (m==null) {
			throw new LogicException("参数错误");
		}
		// Soft delete only; child menus keep their pid pointing at this row.
		m.flag = 1;
		/** 删除菜单 */
		int result = menuMapper.updateByPrimaryKey(m);
		return result;
	}
	
	/**
	 * 根据PID查菜单
	 * @param id
	 * @return
	 */
	public List<Menu> getMenuByPid(int id){
		// A negative parent id is treated as 0, returning top-level menus.
		if (id<0) {
			id = 0;
		}
		Example example = new Example(Menu.class);
		Example.Criteria criteria = example.createCriteria();
		criteria.andEqualTo("pid", id);
		criteria.andNotEqualTo("flag", 1); 
		// Id order is the display order, which paixu relies on when it swaps ids.
		example.orderBy(" id ");
		List<Menu> list = menuMapper.selectByExample(example);
		return list; 
	}
	
	/**
	 * 根据角色查所有菜单
	 * @param id
	 * @return
	 */
	public List<Map<String,Object>> getMenuAll(int id){
		// A negative role id is queried as 0.
		if (id<0) {
			id = 0;
		}
		List<Map<String,Object>> list = menuMapper.selAllByRole(id);
		return list;
	}
	
	/** 
	 * 排序
	 * @param qid
	 * @param hid
	 * @return
	 */
	@Transactional
	public int paixu(int qid,int hid){
		// Both ids must be positive and exist. With qid 3 and hid 5, the row that was 5 is
		// reinserted as 3 and the row that was 3 as 5, all in one transaction.
		if (qid<=0||hid<=0) {
			throw new LogicException("参数错误");
		}
		Menu qMenu = menuMapper.selectByPrimaryKey(qid);
		if (qMenu==null) {
			throw new LogicException("参数错误");
		}
		Menu hMenu = menuMapper.selectByPrimaryKey(hid);
		if (hMenu==null) {
			throw new LogicException("参数错误");
		}
		
		// Both rows are deleted first because reinserting them under each other's id would collide
		// with the originals' primary keys.
		menuMapper.delete(qMenu);
		menuMapper.delete(hMenu);
		
		int id = hMenu.id;
		hMenu.id = qMenu.id;
		qMenu.id = id;
		menuMapper.insert(hMenu);
		menuMapper.insert(qMenu);
		
		// Children still carry the old pids. In the example, hMenu.id is now 3, so a child with
		// pid 3 belonged to the old menu 3 and is moved to 5, and a child with pid 5 is moved to
		// 3.
		Example example = new Example(Menu.class);
		Example.Criteria criteria = example.createCriteria();
		criteria.andEqualTo("pid", hMenu.id);
		criteria.orEqualTo("pid", qMenu.id);
		criteria.andNotEqualTo("flag", 1); 
		List<Menu> list = menuMapper.selectByExample(example);
		for (Menu m : list) {
			if (m.pid==hMenu.id) {
				m.pid = qMenu.id;
			}else {
				m.pid = hMenu.id;
			}
			menuMapper.updateByPrimaryKey(m);
		}
		/** 权限菜单关系随菜单换到新id */
		Example e = new Example(RoleAndMenu.class);
		// Links are read before they are deleted, then reinserted with mid flipped the same way:
		// mid 3 becomes 5 and mid 5 becomes 3.
		e.createCriteria().andIn("mid", Arrays.asList(hMenu.id, qMenu.id));
		List<RoleAndMenu> rams = roleAndMenuMapper.selectByExample(e);
		roleAndMenuMapper.deleteByExample(e);
		for (RoleAndMenu ram : rams) {
			ram.mid = ram.mid==hMenu.id ? qMenu.id : hMenu.id;
			roleAndMenuMapper.insert(ram);
		}
		// 1 is returned whatever the individual row counts were.
		return 1;
	}
}
