/*
 * MyBatis mapper for Medicine rows. It adds to BaseMapper a getAll filtered by MedicineParam and
 * the parameterless groupAll and getAllMZ, all returning rows as column-to-value maps.
 */
package com.talriro.api.medicine.mapper;

import com.talriro.api.medicine.model.Medicine;
import com.talriro.api.medicine.model.param.MedicineParam;
import com.talriro.common.base.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MedicineMapper extends BaseMapper<Medicine> {

    List<Map<String, Object>> getAll(MedicineParam medicineParam);

    List<Map<String,Object>> groupAll();


    List<Map<String,Object>> getAllMZ();
}
