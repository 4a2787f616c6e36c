/*
 * MyBatis mapper for subscription records that adds a filtered list query and a per-id resource
 * query to BaseMapper's methods.
 */
package com.talriro.api.inspect.mapper;

import com.talriro.api.inspect.model.InspectSubscribe;
import com.talriro.api.inspect.model.param.InspectSubscribeParam;
import com.talriro.common.base.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface InspectSubscribeMapper extends BaseMapper<InspectSubscribe> {

    List<Map<String, Object>> getAll(InspectSubscribeParam inspectSubscribeParam);


    List<Map<String,Object>> getresource(@Param("id")  int id, @Param("begin") String begin, @Param("end") String end);

}
