/*
 * MyBatis mapper for GuideBuilding: inherits the generic row operations of BaseMapper and adds
 * getAll, which returns rows as column-to-value maps for a GuideBuildingParam.
 */
package com.talriro.api.guide.mapper;

import com.talriro.api.guide.model.GuideBuilding;
import com.talriro.api.guide.model.param.GuideBuildingParam;
import com.talriro.common.base.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface GuideBuildingMapper extends BaseMapper<GuideBuilding> {
	public List<Map<String,Object>> getAll(GuideBuildingParam param);
}
