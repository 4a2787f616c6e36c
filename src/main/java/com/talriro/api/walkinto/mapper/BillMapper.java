/*
 * MyBatis mapper for Bill records, inheriting BaseMapper's operations and adding one query that
 * takes a BillParam.
 */
package com.talriro.api.walkinto.mapper;

import com.talriro.api.walkinto.model.Bill;
import com.talriro.api.walkinto.model.param.BillParam;
import com.talriro.common.base.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface BillMapper extends BaseMapper<Bill> {
    /**
     * Rows come back as string-keyed maps rather than Bill objects, so callers read each field by
     * key.
     */
    public List<Map<String, Object>> getAll(BillParam param);
}
