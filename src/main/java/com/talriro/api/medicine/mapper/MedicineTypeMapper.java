/*
 * MyBatis mapper for MedicineType rows that adds to BaseMapper a getAll filtered by a
 * MedicineTypeParam, returning each row as a column-to-value map.
 */
package com.talriro.api.medicine.mapper;

import com.talriro.api.medicine.model.MedicineType;
import com.talriro.api.medicine.model.param.MedicineTypeParam;
import com.talriro.common.base.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MedicineTypeMapper extends BaseMapper<MedicineType> {
    List<Map<String, Object>> getAll(MedicineTypeParam param);
}
