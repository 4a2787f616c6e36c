package com.talriro.api.satisfaction.mapper;

import com.talriro.api.satisfaction.model.Wqda;
import com.talriro.common.base.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

/*
 * 满意度调查总表创建信息
 */
@Mapper
public interface SatisfactionMapper extends BaseMapper<Wqda> {

}
