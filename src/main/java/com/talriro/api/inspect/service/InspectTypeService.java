/*
 * Manages InspectType rows through InspectTypeMapper. add and update reject blank names and names
 * already used by another row whose flag is not 1. del marks a row with flag 1 instead of removing
 * it, and getList returns one page of rows as maps, newest ctime first. Rows with flag 1 are left
 * out of the name checks, so a deleted row's name can be used again.
 */
package com.talriro.api.inspect.service;

import com.talriro.api.inspect.mapper.InspectTypeMapper;
import com.talriro.api.inspect.model.InspectType;
import com.talriro.api.inspect.model.param.InspectTypeParam;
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
public class InspectTypeService extends BaseService<InspectType> {

    @Autowired
    private InspectTypeMapper inspectTypeMapper;

    @Override
    public BaseMapper getMapper() {
        return null;
    }

    /**
     * Returns the insert count from the mapper. Only the blank check trims; the duplicate lookup
     * and the stored name both use the name exactly as passed in.
     */
    public int add(String name){
        if(name==null||name.trim().equals("")){
            throw new LogicException("请填写名称");
        }
        Example example = new Example(InspectType.class);
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo("name",name);
        criteria.andNotEqualTo("flag",1);
        List<InspectType> list = inspectTypeMapper.selectByExample(example);
        if(list!=null&&list.size()>0){
            throw new LogicException("该分类已存在");
        }
        InspectType mt = new InspectType();
        mt.name = name;
        // A new SimpleDateFormat is built on each call, and the resulting string is stored as
        // text.
        mt.ctime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return inspectTypeMapper.insert(mt);
    }
    public int update(int id,String name){
        if(id==0){
            throw new LogicException("参数错误");
        }
        if(name==null||name.trim().equals("")){
            throw new LogicException("请填写名称");
        }
        InspectType mt = inspectTypeMapper.selectByPrimaryKey(id);
        if(mt==null){
            throw new LogicException("参数错误");
        }

        Example example = new Example(InspectType.class);
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo("name",name);
        // Leaving out the row's own id means the row does not match itself as a duplicate when it
        // keeps its current name.
        criteria.andNotEqualTo("id",id);
        criteria.andNotEqualTo("flag",1);
        List<InspectType> list = inspectTypeMapper.selectByExample(example);
        if(list!=null&&list.size()>0){
            throw new LogicException("该分类已存在");
        }

        // If the trimmed input equals the stored name, the method returns 1 as if one row were
        // updated and skips the write. For example, stored "CT" with input " CT " returns 1.
        if(mt.name.equals(name.trim())){
            return 1;
        }
        mt.name = name;
        return inspectTypeMapper.updateByPrimaryKey(mt);
    }

    public int del (int id){
        if(id==0){
            throw new LogicException("参数错误");
        }
        InspectType mt = inspectTypeMapper.selectByPrimaryKey(id);
        if(mt==null){
            throw new LogicException("参数错误");
        }
        // Deleting a row that already has flag 1 returns 1 without writing, so repeated calls
        // report the same result.
        if(mt.flag==1){
            return 1;
        }
        mt.flag=1;
        return inspectTypeMapper.updateByPrimaryKey(mt);
    }

    public List<Map<String,Object>> getList(int page,int pagesize,String name){
        InspectTypeParam param = new InspectTypeParam(page ,pagesize,name);
        // Paging and the order by it.ctime, newest first, are set on param before getAll runs the
        // query.
        param.startPage();
        param.orderBy(" it.ctime desc ");
        List<Map<String,Object>> list = inspectTypeMapper.getAll(param);
        return list;
    }
}
