/*
 * MyBatis mapper for Information rows, adding a filtered query to the BaseMapper operations.
 */
package com.talriro.api.information.mapper;

import com.talriro.api.information.model.Information;
import com.talriro.api.information.model.param.InformationParam;
import com.talriro.common.base.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface InformationMapper extends BaseMapper<Information> {
    /**
     * Returns each row as a column-to-value map rather than as an Information.
     */
    List<Map<String, Object>> getAll(InformationParam param);
}
