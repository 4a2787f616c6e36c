/*
 * MyBatis mapper for GuideLabel: besides the BaseMapper row operations, getAll returns maps for a
 * GuideLabelParam and getGuide returns maps with no parameter.
 */
package com.talriro.api.guide.mapper;

import com.talriro.api.guide.model.GuideLabel;
import com.talriro.api.guide.model.param.GuideLabelParam;
import com.talriro.common.base.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface GuideLabelMapper extends BaseMapper<GuideLabel> {
	public List<Map<String,Object>> getAll(GuideLabelParam param);
	public List<Map<String,Object>> getGuide();
}
