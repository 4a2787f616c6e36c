/*
 * MyBatis mapper for MedicineDoctor rows that inherits BaseMapper and adds getAll, filtered by a
 * MedicineDoctorParam and returning column-to-value maps.
 */
package com.talriro.api.medicine.mapper;

import com.talriro.api.medicine.model.MedicineDoctor;
import com.talriro.api.medicine.model.param.MedicineDoctorParam;
import com.talriro.common.base.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface MedicineDoctorMapper extends BaseMapper<MedicineDoctor> {

    List<Map<String, Object>> getAll(MedicineDoctorParam param);
}
