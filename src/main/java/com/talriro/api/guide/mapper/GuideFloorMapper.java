/*
 * MyBatis mapper for GuideFloor: inherits the BaseMapper row operations and adds getAll, returning
 * rows as column-to-value maps for a GuideFloorParam.
 */
package com.talriro.api.guide.mapper;

import com.talriro.api.guide.model.GuideFloor;
import com.talriro.api.guide.model.param.GuideFloorParam;
import com.talriro.common.base.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface GuideFloorMapper extends BaseMapper<GuideFloor> {
	public List<Map<String,Object>> getAll(GuideFloorParam param);
}
