/*
 * MyBatis mapper for ChargeType entities, pairing the generic BaseMapper operations with a list
 * query driven by ChargeTypeParam.
 */
package com.talriro.api.charge.mapper;

import com.talriro.api.charge.model.ChargeType;
import com.talriro.api.charge.model.param.ChargeTypeParam;
import com.talriro.common.base.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ChargeTypeMapper extends BaseMapper<ChargeType>{
    /**
     * Rows come back as untyped maps keyed by column name, not as ChargeType objects.
     */
    List<Map<String, Object>> getAll(ChargeTypeParam param);
}
