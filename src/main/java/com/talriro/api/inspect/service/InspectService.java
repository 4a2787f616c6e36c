/*
 * Manages inspection items through InspectMapper and reads their categories through
 * InspectTypeMapper. add, update and del change rows, getinfo returns one item as a map, and
 * getList returns a page of items. A row is soft-deleted by setting its flag to 1, which the
 * duplicate checks exclude. Invalid input is rejected with a LogicException.
 */
package com.talriro.api.inspect.service;

import com.talriro.api.inspect.mapper.InspectMapper;
import com.talriro.api.inspect.mapper.InspectTypeMapper;
import com.talriro.api.inspect.model.Inspect;
import com.talriro.api.inspect.model.InspectType;
import com.talriro.api.inspect.model.param.InspectParam;
import com.talriro.common.Exception.LogicException;
import com.talriro.common.base.BaseMapper;
import com.talriro.common.base.BaseService;
import com.talriro.common.base.PageBean;
import com.talriro.common.response.ErrorCode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

@Service
public class InspectService extends BaseService<Inspect> {

    @Autowired
    private InspectMapper inspectMapper;
    @Autowired
    private InspectTypeMapper typeMapper;
    @Override
    public BaseMapper getMapper() {
        return null;
    }

    /**
     * Rejects a blank name, a null or zero price, or a tid of zero or less. Then rejects a name
     * and tid pair that is already used by a row whose flag is not 1.
     */
    public int add(Inspect inspect){
        if(inspect.name==null||inspect.name.trim().equals("")){
            throw new LogicException("请填写名称");
        }
        if(inspect.price ==null|| inspect.price==0){
            throw new LogicException("请填写套餐价格");
        }
        if(inspect.tid<=0){
            throw new LogicException("请选择分类");
        }
        Example example = new Example(Inspect.class);
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo("name",inspect.name);
        criteria.andEqualTo("tid",inspect.tid);
        criteria.andNotEqualTo("flag",1);
        List<Inspect> list = inspectMapper.selectByExample(example);
        if(list!=null&&list.size()>0){
            throw new LogicException("该项目已存在");
        }
        // Replaces null text fields with empty strings so the inserted row never holds null in
        // these columns.
        inspect.explain=inspect.explain==null?"":inspect.explain;
        inspect.meaning=inspect.meaning==null?"":inspect.meaning;
        inspect.matter=inspect.matter==null?"":inspect.matter;
        // Stamps the creation time as text, for example "2024-01-05 09:03:07" in the server's
        // default time zone.
        inspect.ctime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return inspectMapper.insert(inspect);
    }

    /**
     * Needs an existing nonzero id. The category and price are checked as in add, but the name is
     * not checked for blank.
     */
    public int update(Inspect inspect){
        if(inspect.id==0){
            throw new LogicException("参数错误");
        }
        Inspect i = inspectMapper.selectByPrimaryKey(inspect.id);
        if(i==null){
            throw new LogicException("参数错误");
        }
        if(inspect.price ==null|| inspect.price==0){
            throw new LogicException("请填写套餐价格");
        }
        if(inspect.tid<=0){
            throw new LogicException("请选择分类");
        }

        Example example = new Example(Inspect.class);
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo("name",inspect.name);
        criteria.andEqualTo("tid",inspect.tid);
        // Leaves the edited row out of the check, so saving an item with its own unchanged name
        // still passes.
        criteria.andNotEqualTo("id",inspect.id);
        criteria.andNotEqualTo("flag",1);
        List<Inspect> list = inspectMapper.selectByExample(example);
        if(list!=null&&list.size()>0){
            throw new LogicException("该项目已存在");
        }
        inspect.explain=inspect.explain==null?"":inspect.explain;
        inspect.meaning=inspect.meaning==null?"":inspect.meaning;
        inspect.matter=inspect.matter==null?"":inspect.matter;
        // updateByPrimaryKey writes every column, so the stored ctime is copied over; otherwise
        // the caller's value, possibly null, would replace it.
        inspect.ctime = i.ctime;
        return inspectMapper.updateByPrimaryKey(inspect);
    }

    public int del (int id){
        if(id==0){
            throw new LogicException("参数错误");
        }
        Inspect i = inspectMapper.selectByPrimaryKey(id);
        if(i==null){
            throw new LogicException("参数错误");
        }
        // Already flagged rows return 1 without a write, so repeated deletes still report one
        // affected row.
        if(i.flag==1){
            return 1;
        }
        i.flag=1;
        return inspectMapper.updateByPrimaryKey(i);
    }

    /**
     * The result includes tname, the category's name, or an empty string when no InspectType row
     * matches tid.
     */
    public Map<String,Object> getinfo(int id)throws Exception{
        if(id<=0){
            throw new LogicException("参数错误");
        }
        Inspect i = inspectMapper.selectByPrimaryKey(id);
        if(i==null){
            throw new LogicException("参数错误");
        }
        Map<String,Object> map = new HashMap<>();
        map.put("id",i.id);
        map.put("name",i.name);
        map.put("matter",i.matter);
        map.put("meaning",i.meaning);
        map.put("explain",i.explain);
        map.put("price",i.price);
        map.put("ctime",i.ctime);
        map.put("tid",i.tid);
        InspectType it = typeMapper.selectByPrimaryKey(i.tid);
        map.put("tname",it==null?"":it.name);
        return map;
    }

    public PageBean<Map<String,Object>> getList(int page,int pagesize,int type,String name){
        InspectParam param = new InspectParam(page ,pagesize,type,name);
        List<Map<String,Object>> list = inspectMapper.getAll(param);
        PageBean<Map<String,Object>> pageBean = new PageBean<>();
        pageBean.setCode(ErrorCode.SUCCESS.code);
        pageBean.setMessage(ErrorCode.SUCCESS.desc);
        pageBean.setData(list);
        pageBean.setPageIndex(page);
        pageBean.setPageSize(pagesize);
        // Counts the total by running the same filter again as page 1 with a page size of 99999,
        // so at most that many rows are counted.
        pageBean.setTotalRecords(inspectMapper.getAll(new InspectParam(1,99999,type,name)).size());
        // Rounds up the page count, for example 23 records with pagesize 10 gives 2.3, which
        // becomes 3 pages.
        double i = pageBean.getTotalRecords();
        double j = i / pagesize;
        double x = Math.ceil(j);
        pageBean.setTotalPages((int) x);
        return pageBean;
    }
}
