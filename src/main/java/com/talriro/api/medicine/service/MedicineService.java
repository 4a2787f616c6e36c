/*
 * Validates, stores and reads Medicine records, each belonging to a MedicineType through tid,
 * using the injected medicine and type mappers. add and update share the required-field checks and
 * a duplicate check. That check rejects a name already used by another non-deleted record with the
 * same tid. Deletion is soft, setting flag to 1, and update copies the stored ctime and flag onto
 * the incoming object before its full-row write. getinfo adds the type name, and the list and
 * grouping methods pass their queries straight to mapper methods.
 */
package com.talriro.api.medicine.service;

import com.talriro.api.medicine.mapper.MedicineMapper;
import com.talriro.api.medicine.mapper.MedicineTypeMapper;
import com.talriro.api.medicine.model.Medicine;
import com.talriro.api.medicine.model.MedicineType;
import com.talriro.api.medicine.model.param.MedicineParam;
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

import tk.mybatis.mapper.entity.Example;

@Service
public class MedicineService extends BaseService<Medicine> {

    @Autowired
    private MedicineMapper medicineMapper;
    @Autowired
    private MedicineTypeMapper medicineTypeMapper;

    @Override
    public BaseMapper getMapper() {
        return null;
    }

    /**
     * 添加
     */
    public int add(Medicine medicine) {
        if(medicine.name==null||medicine.name.trim().equals("")){
            throw new LogicException("请填写名称");
        }
        if(medicine.img==null||medicine.img.trim().equals("")){
            throw new LogicException("请添加封面图");
        }
        if(medicine.tid<=0){
            throw new LogicException("请选择分类");
        }
        // Duplicates are counted per tid and ignore rows with flag 1, so the same name under
        // another tid, or one matching only a deleted row, is accepted. The name is compared as
        // given, without trimming.
        Example example=new Example(Medicine.class);
        Example.Criteria criteria=example.createCriteria();
        criteria.andEqualTo("name",medicine.name);
        criteria.andEqualTo("tid",medicine.tid);
        criteria.andNotEqualTo("flag",1);
        List<Medicine> list= medicineMapper.selectByExample(example);
        if(list!=null&&list.size()>0){
            throw new LogicException("该科室已存在");
        }
        // ctime is set only at insert; update and del both keep the stored value.
        medicine.ctime=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return medicineMapper.insert(medicine);
    }

    /**
     * 修改
     */
    public int update(Medicine medicine) {
        if(medicine.id==0){
            throw new LogicException("参数错误");
        }
        // The stored row is loaded before the field checks, so an unknown id fails first, and it
        // supplies the ctime and flag kept below.
        Medicine m= medicineMapper.selectByPrimaryKey(medicine.id);
        if(m==null){
            throw new LogicException("参数错误");
        }
        if(medicine.name==null||medicine.name.trim().equals("")){
            throw new LogicException("请填写名称");
        }
        if(medicine.img==null||medicine.img.trim().equals("")){
            throw new LogicException("请添加封面图");
        }
        if(medicine.tid<=0){
            throw new LogicException("请选择分类");
        }
        Example example=new Example(Medicine.class);
        Example.Criteria criteria=example.createCriteria();
        criteria.andEqualTo("name",medicine.name);
        criteria.andEqualTo("tid",medicine.tid);
        // Excluding the record's own id lets an edit keep its current name and tid without
        // matching itself as a duplicate.
        criteria.andNotEqualTo("id",medicine.id);
        criteria.andNotEqualTo("flag",1);
        List<Medicine> list= medicineMapper.selectByExample(example);
        if(list!=null&&list.size()>0){
            throw new LogicException("该科室已存在");
        }
        // Copying these keeps the full-row update from overwriting the creation time and deleted
        // state with whatever the caller sent.
        medicine.ctime=m.ctime;
        medicine.flag=m.flag;
        return medicineMapper.updateByPrimaryKey(medicine);
    }

    /**
     * 删除
     */
    public int del(int id) {
        if(id==0){
            throw new LogicException("参数错误");
        }
        Medicine m= medicineMapper.selectByPrimaryKey(id);
        if(m==null){
            throw new LogicException("参数错误");
        }
        // An already deleted record returns 1 without a write, so repeating a delete still
        // succeeds.
        if(m.flag==1){
            return 1;
        }
        m.flag=1;
        return medicineMapper.updateByPrimaryKey(m);
    }

    /**
     * 详情
     */
    public Map<String, Object> getinfo(int id) {
        if(id<=0){
            throw new LogicException("参数错误");
        }
        Medicine m= medicineMapper.selectByPrimaryKey(id);
        if(m==null){
            throw new LogicException("参数错误");
        }
        Map<String,Object> map=new HashMap<>();
        map.put("id",m.id);
        map.put("name",m.name);
        map.put("info",m.info);
        map.put("img",m.img);
        map.put("address",m.address);
        map.put("ctime",m.ctime);
        map.put("tid",m.tid);
        // A missing type yields an empty tname instead of an error, and the type's flag is not
        // checked.
        MedicineType mt= medicineTypeMapper.selectByPrimaryKey(m.tid);
        map.put("tname",mt==null?"":mt.name);
        return map;
    }

    /**
     * 列表
     */
    public List<Map<String, Object>> getList(int page, int pagesize,int type,String name) {
        // type and name go into the param for getAll to use. Ordering by m.create_time desc lists
        // the newest first, and the fragment relies on getAll using the table alias m.
        MedicineParam param=new MedicineParam(page,pagesize,type,name);
        param.startPage();
        param.orderBy(" m.create_time desc ");
        List<Map<String, Object>> list= medicineMapper.getAll(param);
        return list;
    }

    /**
     * 分组查询
     */
    public List<Map<String, Object>> groupAll() {
        // There is no validation or paging here; the result is whatever the mapper's groupAll
        // query returns.
        return medicineMapper.groupAll();
    }

    /**
     * 全部MZ列表
     */
    public List<Map<String, Object>> getAllMZ() {
        return medicineMapper.getAllMZ();
    }
}
