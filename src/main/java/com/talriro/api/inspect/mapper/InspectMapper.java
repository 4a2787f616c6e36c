/*
 * MyBatis mapper for Inspect records that adds getAll to the inherited BaseMapper operations.
 */
package com.talriro.api.inspect.mapper;

import com.talriro.api.inspect.model.Inspect;
import com.talriro.api.inspect.model.param.InspectParam;
import com.talriro.common.base.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface InspectMapper extends BaseMapper<Inspect> {

    /**
     * Query criteria come from the InspectParam, and each result row comes back as a
     * column-to-value map.
     */
    List<Map<String, Object>> getAll(InspectParam inspectParam);

}
