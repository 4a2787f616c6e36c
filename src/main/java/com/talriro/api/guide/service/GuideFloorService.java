/*
 * Manages guide floors through the injected GuideFloorMapper rather than the base mapper. Each
 * floor is keyed by a name within a bid. add and update reject blank names, and they reject names
 * already used by a floor with the same bid whose flag is not 1. del soft-deletes by setting flag
 * to 1. getList returns paged map rows, newest first. Every validation failure surfaces as a
 * LogicException.
 */
package com.talriro.api.guide.service;

import com.talriro.api.guide.mapper.GuideFloorMapper;
import com.talriro.api.guide.model.GuideFloor;
import com.talriro.api.guide.model.param.GuideFloorParam;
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
public class GuideFloorService extends BaseService<GuideFloor> {

    @Autowired
    private GuideFloorMapper floorMapper;

    @Override
    public BaseMapper<GuideFloor> getMapper() {
        return null;
    }

    /**
     * Returns the mapper's insert count, and throws LogicException when the name is blank or is a
     * duplicate.
     */
    public int add(String name, int bid) {
        if (name == null || name.trim().equals("")) {
            throw new LogicException("请填写楼层名称");
        }

        // Floors with flag 1 are left out of the check, so a deleted floor's name can be reused
        // under the same bid, but two live floors cannot share a name and bid.
        Example example = new Example(GuideFloor.class);
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo("name", name);
        criteria.andEqualTo("bid", bid);
        criteria.andNotEqualTo("flag", 1);

        List<GuideFloor> list = floorMapper.selectByExample(example);
        if (list != null && list.size() > 0) {
            throw new LogicException("该楼层已存在");
        }

        GuideFloor gf = new GuideFloor();
        gf.name = name;
        gf.bid = bid;
        // Creation time is stored as text to the second, in the JVM's default time zone.
        gf.ctime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        return floorMapper.insert(gf);
    }

    /**
     * An id of 0 is treated as missing, and an id with no stored row also throws.
     */
    public int update(int id, String name, int bid) {
        if (id == 0) {
            throw new LogicException("参数错误");
        }

        if (name == null || name.trim().equals("")) {
            throw new LogicException("请填写楼层名称");
        }

        GuideFloor gf = floorMapper.selectByPrimaryKey(id);

        if (gf == null) {
            throw new LogicException("参数错误");
        }


        Example example = new Example(GuideFloor.class);
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo("name", name);
        criteria.andEqualTo("bid", bid);
        // Excluding the row's own id lets a floor be saved with its current name without matching
        // itself as a duplicate.
        criteria.andNotEqualTo("id", id);
        criteria.andNotEqualTo("flag", 1);

        List<GuideFloor> list = floorMapper.selectByExample(example);
        if (list != null && list.size() > 0) {
            throw new LogicException("该楼层已存在");
        }

        // When the trimmed name and the bid already match the stored row, nothing is written and 1
        // is returned as though one row changed.
        if (gf.name.equals(name.trim()) && gf.bid == bid) {
            return 1;
        }

        gf.name = name;
        gf.bid = bid;

        return floorMapper.updateByPrimaryKey(gf);
    }

    /**
     * Deleting a floor that is already flagged returns 1 without writing, so repeated calls are
     * harmless.
     */
    public int del(int id) {
        if (id == 0) {
            throw new LogicException("参数错误");
        }
        GuideFloor gf = floorMapper.selectByPrimaryKey(id);

        if (gf == null) {
            throw new LogicException("参数错误");
        }
        // flag 1 marks the record as deleted
        if (gf.flag == 1) {
            return 1;
        }
        gf.flag = 1;

        return floorMapper.updateByPrimaryKey(gf);
    }

    /**
     * The gf alias in the ordering must match the alias used in the mapper's getAll query.
     */
    public List<Map<String, Object>> getList(int page, int pagesize, int bid, String name) {
        GuideFloorParam param = new GuideFloorParam(page, pagesize, bid, name);

        param.startPage();
        param.orderBy(" gf.ctime desc ");

        List<Map<String, Object>> list = floorMapper.getAll(param);

        return list;
    }
}
