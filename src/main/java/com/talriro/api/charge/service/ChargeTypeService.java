/*
 * Manages charge types by name through ChargeTypeMapper, where a flag of 1 marks a soft-deleted
 * type that no longer blocks reuse of its name. add and update trim the name and reject one
 * already held by another unflagged type. del flags the row instead of removing it, and getList
 * returns paged rows ordered newest first.
 */
package com.talriro.api.charge.service;

import com.talriro.api.charge.mapper.ChargeTypeMapper;
import com.talriro.api.charge.model.ChargeType;
import com.talriro.api.charge.model.param.ChargeTypeParam;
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
public class ChargeTypeService extends BaseService<ChargeType> {
    @Autowired
    private ChargeTypeMapper chargeTypeMapper;

    @Override
    public BaseMapper  getMapper()  {
        return null;
    }

    //添加分类
    public int add(String name) {
        if (name == null || name.trim().equals("")) {
            throw new LogicException("请填写名称");
        }
        // Trimming before the duplicate check makes "  X " and "X" the same name, and only the
        // trimmed form is stored.
        name = name.trim();
        //检查是否存在
        Example example = new Example(ChargeType.class);
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo("name", name);
        criteria.andNotEqualTo("flag", 1);
        List<ChargeType> list = chargeTypeMapper.selectByExample(example);
        if (list != null && list.size() > 0) {
            throw new LogicException("该分类已存在");
        }

        ChargeType ct = new ChargeType();
        ct.name = name;
        // Same fixed, zero-padded timestamp layout as charges, read by the ct.ctime ordering in
        // getList.
        ct.ctime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return chargeTypeMapper.insert(ct);
    }

    //更新分类
    public int update(int id, String name) {
        if (id == 0) {
            throw new LogicException("参数错误");
        }

        if (name == null || name.trim().equals("")) {
            throw new LogicException("请填写名称");
        }
        name = name.trim();

        // A missing id, including a negative one, gives the same 参数错误 message as id 0.
        ChargeType ct = chargeTypeMapper.selectByPrimaryKey(id);
        if (ct == null) {
            throw new LogicException("参数错误");
        }

        //检查是否存在
        Example example = new Example(ChargeType.class);
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo("name", name);
        // Excluding this type's own id keeps it from matching itself when it keeps its name.
        criteria.andNotEqualTo("id", id);
        criteria.andNotEqualTo("flag", 1);
        List<ChargeType> list = chargeTypeMapper.selectByExample(example);
        if (list != null && list.size() > 0) {
            throw new LogicException("该分类已存在");
        }
        //内容没有变化
        if (ct.name.equals(name.trim())) {
            return 1;
        }

        ct.name = name;
        return chargeTypeMapper.updateByPrimaryKey(ct);
    }



    //删除
    public int del(int id) {
        if (id == 0) {
            throw new LogicException("参数错误");
        }
        ChargeType ct = chargeTypeMapper.selectByPrimaryKey(id);
        if (ct == null) {
            throw new LogicException("参数错误");
        }
        // Deleting an already-flagged type returns 1 without writing, so repeat deletes succeed.
        if (ct.flag == 1) {
            return 1;
        }
        ct.flag = 1;
        return chargeTypeMapper.updateByPrimaryKey(ct);
    }

    public List<Map<String, Object>> getList(int page, int pageSize, String name) {
        ChargeTypeParam param = new ChargeTypeParam(page, pageSize, name);
        // Paging and newest-first order are set on param before getAll runs; "ct" is the type
        // table alias expected in that query.
        param.startPage();
        param.orderBy(" ct.ctime desc ");
        List<Map<String, Object>> list = chargeTypeMapper.getAll(param);
        return list;
    }
}
