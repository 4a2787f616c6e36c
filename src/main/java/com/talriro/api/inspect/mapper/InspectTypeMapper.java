/*
 * MyBatis mapper for InspectType records that adds getAll to the inherited BaseMapper operations.
 */
package com.talriro.api.inspect.mapper;

import com.talriro.api.inspect.model.InspectType;
import com.talriro.api.inspect.model.param.InspectTypeParam;
import com.talriro.common.base.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface InspectTypeMapper extends BaseMapper<InspectType> {

    /**
     * The argument is named inspectParam but is an InspectTypeParam, and each result row is
     * returned as a map.
     */
    List<Map<String, Object>> getAll(InspectTypeParam inspectParam);

}
