/*
 * Manages buildings through GuideBuildingMapper. add and update reject blank names and names
 * already held by another record whose flag is not 1. del marks a record with flag 1 instead of
 * removing the row. getList pages the results and sorts them newest first through getAll. Each
 * write returns the mapper's result, or 1 when nothing needs changing. Bad input raises
 * LogicException with a message meant for the user.
 */
package com.talriro.api.guide.service;

import com.talriro.api.guide.mapper.GuideBuildingMapper;
import com.talriro.api.guide.model.GuideBuilding;
import com.talriro.api.guide.model.param.GuideBuildingParam;
import com.talriro.common.Exception.LogicException;
import com.talriro.common.base.BaseMapper;
import com.talriro.common.base.BaseService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

@Service
public class GuideBuildingService extends BaseService<GuideBuilding> {

	@Autowired
	private GuideBuildingMapper buildingMapper;

	@Override
	public BaseMapper<GuideBuilding> getMapper() {
		return null;
	}

	public int add(String name) {
			if (name == null || name.trim().equals("")) {
				throw new LogicException("请填写楼号");
			}

			Example example = new Example(GuideBuilding.class);
			Example.Criteria criteria = example.createCriteria();
			criteria.andEqualTo("name", name);
			// Rows with flag 1 count as deleted, so their names can be used again.
			criteria.andNotEqualTo("flag", 1);

			List<GuideBuilding> list = buildingMapper.selectByExample(example);
			if (list != null && list.size() > 0) {
				throw new LogicException("该楼号已存在");
			}

			GuideBuilding gb = new GuideBuilding();
			gb.name = name;
			// ctime holds a yyyy-MM-dd HH:mm:ss string; getList sorts on it, and this format sorts
			// by text in time order.
			gb.ctime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

			return buildingMapper.insert(gb);
	}

	public int update(int id, String name) {
			if (id == 0) {
				throw new LogicException("参数错误");
			}

			if (name == null || name.trim().equals("")) {
				throw new LogicException("请填写楼号");
			}

			GuideBuilding gb = buildingMapper.selectByPrimaryKey(id);

			if (gb == null) {
				throw new LogicException("参数错误");
			}


			Example example = new Example(GuideBuilding.class);
			Example.Criteria criteria = example.createCriteria();
			criteria.andEqualTo("name", name);
			// Leaving out the record itself lets it keep its own name without a duplicate error.
			criteria.andNotEqualTo("id", id);
			criteria.andNotEqualTo("flag", 1);

			List<GuideBuilding> list = buildingMapper.selectByExample(example);
			if (list != null && list.size() > 0) {
				throw new LogicException("该楼号已存在");
			}

			// A stored "A" and an input " A" match after trim, so 1 is returned and nothing is
			// written.
			if(gb.name.equals(name.trim())){
				return 1;
			}
			
			gb.name = name;
			
			return buildingMapper.updateByPrimaryKey(gb);
	}

	public int del(int id) {
			if (id == 0) {
				throw new LogicException("参数错误");
			}
			GuideBuilding gb = buildingMapper.selectByPrimaryKey(id);

			if (gb == null) {
				throw new LogicException("参数错误");
			}
			// flag 1 marks the record as deleted
			if(gb.flag==1){
				// The record is already deleted: report success without writing again.
				return 1;
			}
			gb.flag = 1;

			return buildingMapper.updateByPrimaryKey(gb);
	}

	public List<Map<String, Object>> getList(int page, int pagesize, String name){
		GuideBuildingParam param = new GuideBuildingParam(page, pagesize, name);

		// startPage and orderBy are set on param before getAll runs, so they apply to that query.
		param.startPage();
		param.orderBy(" gb.ctime desc ");

		List<Map<String, Object>> list = buildingMapper.getAll(param);

		return list;
	}
}
