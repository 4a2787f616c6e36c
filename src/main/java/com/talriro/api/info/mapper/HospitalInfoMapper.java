/*
 * MyBatis mapper for HospitalInfo records; it adds nothing to the operations inherited from
 * BaseMapper.
 */
package com.talriro.api.info.mapper;

import com.talriro.api.info.model.HospitalInfo;
import com.talriro.common.base.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface HospitalInfoMapper extends BaseMapper<HospitalInfo> {
}
