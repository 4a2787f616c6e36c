/*
 * Manages MedicineType names through the injected type mapper: add creates a record from a name,
 * update renames one, del soft-deletes by setting flag to 1, and getList pages the mapper's getAll
 * query. Names are trimmed before use, and add and update refuse a name already held by any other
 * record whose flag is not 1.
 */
package com.talriro.api.medicine.service;

import com.talriro.api.medicine.mapper.MedicineTypeMapper;
import com.talriro.api.medicine.model.MedicineType;
import com.talriro.api.medicine.model.param.MedicineTypeParam;
import com.talriro.common.Exception.LogicException;
import com.talriro.common.base.BaseMapper;
import com.talriro.common.base.BaseService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

@Service
public class MedicineTypeService extends BaseService<MedicineType> {

    @Autowired
    private MedicineTypeMapper medicineTypeMapper;

    @Override
    public BaseMapper getMapper() {
        return null;
    }

    /**
     * 添加
     */
    public int add(String name) {
        if(name==null||name.trim().equals("")){
            throw new LogicException("请填写名称");
        }
        // Trimming before the duplicate check means " Tablets " and "Tablets" count as the same
        // name, and only the trimmed form is stored.
        name=name.trim();
        Example example=new Example(MedicineType.class);
        Example.Criteria criteria=example.createCriteria();
        criteria.andEqualTo("name",name);
        criteria.andNotEqualTo("flag",1);
        List<MedicineType> list= medicineTypeMapper.selectByExample(example);
        if(list!=null&&list.size()>0){
            throw new LogicException("该分类已存在");
        }
        // Only name and ctime are set here; every other field keeps the new object's default.
        MedicineType mt=new MedicineType();
        mt.name=name;
        mt.ctime=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return medicineTypeMapper.insert(mt);
    }

    /**
     * 修改
     */
    public int update(int id, String name) {
        if(id==0){
            throw new LogicException("参数错误");
        }
        if(name==null||name.trim().equals("")){
            throw new LogicException("请填写名称");
        }
        name=name.trim();
        MedicineType mt= medicineTypeMapper.selectByPrimaryKey(id);
        if(mt==null){
            throw new LogicException("参数错误");
        }
        Example example=new Example(MedicineType.class);
        Example.Criteria criteria=example.createCriteria();
        criteria.andEqualTo("name",name);
        // The record's own id is excluded, so renaming a record to its current name does not count
        // as a duplicate.
        criteria.andNotEqualTo("id",id);
        criteria.andNotEqualTo("flag",1);
        List<MedicineType> list= medicineTypeMapper.selectByExample(example);
        if(list!=null&&list.size()>0){
            throw new LogicException("该分类已存在");
        }
        // When the trimmed name equals the stored one, nothing is written and 1 is returned; for
        // example, stored "A" with input " A " ends here.
        if(mt.name.equals(name.trim())){
            return 1;
        }
        mt.name=name;
        return medicineTypeMapper.updateByPrimaryKey(mt);
    }

    /**
     * 删除
     */
    public int del(int id) {
        if(id==0){
            throw new LogicException("参数错误");
        }
        MedicineType mt= medicineTypeMapper.selectByPrimaryKey(id);
        if(mt==null){
            throw new LogicException("参数错误");
        }
        // Repeated deletes return 1 without writing, so deleting twice still reports success.
        if(mt.flag==1){
            return 1;
        }
        mt.flag=1;
        return medicineTypeMapper.updateByPrimaryKey(mt);
    }

    /**
     * 列表
     */
    public List<Map<String, Object>> getList(int page, int pagesize,String name) {
        MedicineTypeParam param=new MedicineTypeParam(page,pagesize,name);
        param.startPage();
        // Paging is set before getAll runs, and the sort fragment depends on getAll using the
        // table alias mt.
        param.orderBy(" mt.sort asc ");
        List<Map<String, Object>> list= medicineTypeMapper.getAll(param);
        return list;
    }
}
