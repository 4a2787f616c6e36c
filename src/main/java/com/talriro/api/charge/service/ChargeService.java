/*
 * Validates and stores charge items through ChargeMapper, where a flag of 1 marks a soft-deleted
 * row that no longer counts in the name checks. add and update both need a non-blank name, a
 * nonzero price and a positive tid, and reject a name already used by another unflagged charge in
 * the same tid. del sets the flag instead of removing the row. getinfo adds the type name looked
 * up through ChargeTypeMapper, and getList hands paged, newest-first listing to the mapper's
 * getAll query.
 */
package com.talriro.api.charge.service;

import com.talriro.api.charge.mapper.ChargeMapper;
import com.talriro.api.charge.mapper.ChargeTypeMapper;
import com.talriro.api.charge.model.Charge;
import com.talriro.api.charge.model.ChargeType;
import com.talriro.api.charge.model.param.ChargeParam;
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
public class ChargeService extends BaseService<Charge> {
    @Autowired
    private ChargeMapper chargeMapper;

    @Autowired
    private ChargeTypeMapper chargeTypeMapper;

    @Override
    public BaseMapper  getMapper()  {
        return null;
    }

    public int add(Charge ch) {
        if (ch.name == null || ch.name.trim().equals("")) {
            throw new LogicException("请填写名称");
        }
        if (ch.price == null || ch.price.doubleValue() == 0) {
            throw new LogicException("请填写项目价格");
        }
        // Only the sign of tid is checked, so 0 and negatives are rejected, but the type row
        // itself is never looked up here.
        if (ch.tid <= 0) {
            throw new LogicException("请选择分类");
        }

        //检查是否存在
        Example example = new Example(Charge.class);
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo("name", ch.name);
        criteria.andEqualTo("tid", ch.tid);
        // del sets flag to 1, so a deleted charge's name can be reused in the same type; rows with
        // any other flag value still count as duplicates.
        criteria.andNotEqualTo("flag", 1);
        List<Charge> list = chargeMapper.selectByExample(example);
        if (list != null && list.size() > 0) {
            throw new LogicException("该项目已存在");
        }

        // Null text fields become empty strings before the insert, so these columns are stored as
        // "" rather than null.
        ch.explain = ch.explain == null ? "" : ch.explain;
        ch.detail = ch.detail == null ? "" : ch.detail;
        ch.matter = ch.matter == null ? "" : ch.matter;
        // Formatted in the JVM's default time zone; the zero-padded yyyy-MM-dd HH:mm:ss layout
        // keeps string order equal to time order, which the ctime sort in getList relies on if the
        // column holds this text.
        ch.ctime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return chargeMapper.insert(ch);
    }

    public int update(Charge ch) {
        if (ch.id == 0) {
            throw new LogicException("参数错误");
        }
        Charge c = chargeMapper.selectByPrimaryKey(ch.id);
        if (c == null) {
            throw new LogicException("参数错误");
        }
        if (ch.name == null || ch.name.trim().equals("")) {
            throw new LogicException("请填写名称");
        }
        if (ch.price == null || ch.price.doubleValue() == 0) {
            throw new LogicException("请填写项目价格");
        }
        if (ch.tid <= 0) {
            throw new LogicException("请选择分类");
        }

        //检查是否存在
        Example example = new Example(Charge.class);
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo("name", ch.name);
        criteria.andEqualTo("tid", ch.tid);
        // Excluding the row's own id lets a charge be saved with its unchanged name and tid
        // without matching itself as a duplicate.
        criteria.andNotEqualTo("id", ch.id);
        criteria.andNotEqualTo("flag", 1);
        List<Charge> list = chargeMapper.selectByExample(example);
        if (list != null && list.size() > 0) {
            throw new LogicException("该项目已存在");
        }

        ch.explain = ch.explain == null ? "" : ch.explain;
        ch.detail = ch.detail == null ? "" : ch.detail;
        ch.matter = ch.matter == null ? "" : ch.matter;
        // updateByPrimaryKey writes every column, so ctime and flag are copied from the stored
        // row; client-supplied values for them are ignored and an update can't delete or restore a
        // charge.
        ch.ctime = c.ctime;
        ch.flag = c.flag;
        return chargeMapper.updateByPrimaryKey(ch);
    }

    public int del(int id) {
        if (id == 0) {
            throw new LogicException("参数错误");
        }
        Charge c = chargeMapper.selectByPrimaryKey(id);
        if (c == null) {
            throw new LogicException("参数错误");
        }
        // An already-flagged charge returns 1 without a write, so a repeated delete still reports
        // success.
        if (c.flag == 1) {
            return 1;
        }

        c.flag = 1;
        return chargeMapper.updateByPrimaryKey(c);
    }

    public Map<String, Object> getinfo(int id) {
        if (id <= 0) {
            throw new LogicException("参数错误");
        }
        Charge c = chargeMapper.selectByPrimaryKey(id);
        if (c == null) {
            throw new LogicException("参数错误");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", c.id);
        map.put("name", c.name);
        map.put("matter", c.matter);
        map.put("detail", c.detail);
        map.put("explain", c.explain);
        map.put("price", c.price);
        map.put("ctime", c.ctime);
        map.put("tid", c.tid);
        // A tid that matches no type row gives tname "" instead of an error.
        ChargeType ct = chargeTypeMapper.selectByPrimaryKey(c.tid);
        map.put("tname", ct == null ? "" : ct.name);
        return map;
    }

    public List<Map<String, Object>> getList(int page, int pagesize, int type, String name) {
        ChargeParam param = new ChargeParam(page, pagesize, type, name);
        // startPage and orderBy are set on param before getAll, the query they are meant to shape;
        // "c" is the charge table alias expected in that query.
        param.startPage();
        param.orderBy(" c.ctime desc ");
        List<Map<String, Object>> list = chargeMapper.getAll(param);
        return list;
    }


}
