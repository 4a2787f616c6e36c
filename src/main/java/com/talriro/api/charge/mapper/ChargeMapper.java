/*
 * MyBatis mapper for Charge entities, extending the generic BaseMapper operations with a list
 * query that takes a ChargeParam.
 */
package com.talriro.api.charge.mapper;

import com.talriro.api.charge.model.Charge;
import com.talriro.api.charge.model.param.ChargeParam;
import com.talriro.common.base.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface ChargeMapper extends BaseMapper<Charge> {

    /**
     * Returns each row as a map from column name to value.
     */
    List<Map<String, Object>> getAll(ChargeParam param);
}
