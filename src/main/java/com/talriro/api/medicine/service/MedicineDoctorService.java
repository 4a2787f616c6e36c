/*
 * Validates, stores and reads doctor records, each tied through mid to a Medicine record, using
 * the injected doctor and medicine mappers. add and update share the same field checks and fill
 * null optional text fields with empty strings before a full-row write. update and del first load
 * the stored row by id and reject ids that find no row. Deletion is soft: flag is set to 1 and the
 * row stays, and update copies the stored ctime and flag so an edit never changes them. getinfo
 * adds the medicine name, and getList hands paging and filtering to the mapper's getAll query.
 */
package com.talriro.api.medicine.service;

import com.talriro.api.medicine.mapper.MedicineDoctorMapper;
import com.talriro.api.medicine.mapper.MedicineMapper;
import com.talriro.api.medicine.model.Medicine;
import com.talriro.api.medicine.model.MedicineDoctor;
import com.talriro.api.medicine.model.param.MedicineDoctorParam;
import com.talriro.common.Exception.LogicException;
import com.talriro.common.base.BaseMapper;
import com.talriro.common.base.BaseService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MedicineDoctorService extends BaseService<MedicineDoctor> {

    @Autowired
    private MedicineDoctorMapper doctorMapper;
    @Autowired
    private MedicineMapper medicineMapper;

    @Override
    public BaseMapper getMapper() {
        return null;
    }

    /**
     * 添加
     */
    public int add(MedicineDoctor doctor) {
        // name and img must be non-blank after trimming and mid must be positive, so a value of "
        // " fails just like null.
        if(doctor.name==null||doctor.name.trim().equals("")){
            throw new LogicException("请填写医生姓名");
        }
        if(doctor.img==null||doctor.img.trim().equals("")){
            throw new LogicException("请添加头像");
        }
        if(doctor.mid<=0){
            throw new LogicException("请选择科室");
        }
        // Null optional fields become "", so the full-row insert or update stores empty strings
        // rather than nulls for zztime, label, info and grsc.
        if(doctor.zztime==null){
            doctor.zztime="";
        }
        if(doctor.label==null){
            doctor.label="";
        }
        if(doctor.info==null){
            doctor.info="";
        }
        if(doctor.grsc==null){
            doctor.grsc="";
        }
        // ctime is set only here, as local server time text in yyyy-MM-dd HH:mm:ss form; update
        // carries it over unchanged.
        doctor.ctime=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return doctorMapper.insert(doctor);
    }

    /**
     * 修改
     */
    public int update(MedicineDoctor doctor) {
        if(doctor.id==0){
            throw new LogicException("参数错误");
        }
        // Loading the stored row first rejects an unknown id and supplies the ctime and flag that
        // are kept below.
        MedicineDoctor d= doctorMapper.selectByPrimaryKey(doctor.id);
        if(d==null){
            throw new LogicException("参数错误");
        }
        if(doctor.name==null||doctor.name.trim().equals("")){
            throw new LogicException("请填写医生姓名");
        }
        if(doctor.img==null||doctor.img.trim().equals("")){
            throw new LogicException("请添加头像");
        }
        if(doctor.mid<=0){
            throw new LogicException("请选择科室");
        }
        if(doctor.zztime==null){
            doctor.zztime="";
        }
        if(doctor.label==null){
            doctor.label="";
        }
        if(doctor.info==null){
            doctor.info="";
        }
        if(doctor.grsc==null){
            doctor.grsc="";
        }
        // updateByPrimaryKey writes every column, so without these copies the caller's values
        // would replace the stored ones; for example, a stored flag of 1 stays 1 after an edit.
        doctor.ctime=d.ctime;
        doctor.flag=d.flag;
        return doctorMapper.updateByPrimaryKey(doctor);
    }

    /**
     * 删除
     */
    public int del(int id) {
        if(id==0){
            throw new LogicException("参数错误");
        }
        MedicineDoctor d= doctorMapper.selectByPrimaryKey(id);
        if(d==null){
            throw new LogicException("参数错误");
        }
        // Deleting an already deleted doctor returns 1 without writing, so repeated calls report
        // success.
        if(d.flag==1){
            return 1;
        }
        d.flag=1;
        return doctorMapper.updateByPrimaryKey(d);
    }

    /**
     * 详情
     */
    public Map<String, Object> getinfo(int id) {
        if(id<=0){
            throw new LogicException("参数错误");
        }
        MedicineDoctor d= doctorMapper.selectByPrimaryKey(id);
        if(d==null){
            throw new LogicException("参数错误");
        }
        Map<String,Object> map=new HashMap<>();
        map.put("id",d.id);
        map.put("name",d.name);
        map.put("info",d.info);
        map.put("img",d.img);
        map.put("label",d.label);
        map.put("zztime",d.zztime);
        map.put("grsc",d.grsc);
        map.put("ctime",d.ctime);
        map.put("mid",d.mid);
        // The medicine's flag is not checked, so a soft-deleted medicine still supplies its name,
        // and a missing one gives "".
        Medicine m= medicineMapper.selectByPrimaryKey(d.mid);
        map.put("mname",m==null?"":m.name);
        return map;
    }

    /**
     * 列表
     */
    public List<Map<String, Object>> getList(int page, int pagesize,int mid,String name) {
        // Paging and sort order are set on the param before getAll runs; the sort fragment names
        // the alias md, so it depends on getAll using that alias.
        MedicineDoctorParam param=new MedicineDoctorParam(page,pagesize,mid,name);
        param.startPage();
        param.orderBy(" md.sort asc ");
        List<Map<String, Object>> list= doctorMapper.getAll(param);
        return list;
    }
}
