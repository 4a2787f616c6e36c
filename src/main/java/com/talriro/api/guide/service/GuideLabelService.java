/*
 * Manages guide labels, each tied to a floor through fid. GuideLabelMapper handles all label reads
 * and writes, and GuideFloorMapper is used only to look up a label's floor name. Label names are
 * unique per fid among labels whose flag is not 1, and deletion is a soft delete that sets flag to
 * 1. getinfo flattens one label and its floor name into a map, while getList and getGuide return
 * mapper rows as maps.
 */
package com.talriro.api.guide.service;

import com.talriro.api.guide.mapper.GuideFloorMapper;
import com.talriro.api.guide.mapper.GuideLabelMapper;
import com.talriro.api.guide.model.GuideFloor;
import com.talriro.api.guide.model.GuideLabel;
import com.talriro.api.guide.model.param.GuideLabelParam;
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
public class GuideLabelService extends BaseService<GuideLabel> {

    @Autowired
    private GuideLabelMapper labelMapper;
    @Autowired
    private GuideFloorMapper floorMapper;

    @Override
    public BaseMapper<GuideLabel> getMapper() {
        return null;
    }

    /**
     * The caller's GuideLabel is validated, stamped with ctime and inserted directly, so the
     * caller's object is modified. The result is the mapper's insert count.
     */
    public int add(GuideLabel guideLabel) {

        if (guideLabel.name == null || guideLabel.name.trim().equals("")) {
            throw new LogicException("请填写标签名称");
        }

        // Labels with flag 1 are ignored, so a removed label's name may be reused on the same
        // floor.
        Example example = new Example(GuideLabel.class);
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo("name", guideLabel.name);
        criteria.andEqualTo("fid", guideLabel.fid);
        criteria.andNotEqualTo("flag", 1);

        List<GuideLabel> list = labelMapper.selectByExample(example);
        if (list != null && list.size() > 0) {
            throw new LogicException("该标签已存在");
        }

        guideLabel.ctime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        return labelMapper.insert(guideLabel);
    }

    /**
     * Only name, fid and info are copied from the argument onto the loaded row, and every other
     * stored column, including ctime and flag, is written back unchanged. Unlike the floor update,
     * unchanged values still trigger a write.
     */
    public int update(GuideLabel guideLabel) {
        if (guideLabel.id == 0) {
            throw new LogicException("参数错误");
        }

        if (guideLabel.name == null || guideLabel.name.trim().equals("")) {
            throw new LogicException("请填写标签名称");
        }

        GuideLabel gl = labelMapper.selectByPrimaryKey(guideLabel.id);

        if (gl == null) {
            throw new LogicException("参数错误");
        }


        Example example = new Example(GuideLabel.class);
        Example.Criteria criteria = example.createCriteria();
        criteria.andEqualTo("name", guideLabel.name);
        criteria.andEqualTo("fid", guideLabel.fid);
        // Excluding the label's own id means keeping its current name and floor is not a
        // duplicate, while moving it to another fid checks names on that floor.
        criteria.andNotEqualTo("id", guideLabel.id);
        criteria.andNotEqualTo("flag", 1);

        List<GuideLabel> list = labelMapper.selectByExample(example);
        if (list != null && list.size() > 0) {
            throw new LogicException("该标签已存在");
        }

        gl.name = guideLabel.name;
        gl.fid = guideLabel.fid;
        gl.info = guideLabel.info;

        return labelMapper.updateByPrimaryKey(gl);
    }

    /**
     * A label already flagged 1 returns 1 without a write, so repeated deletes are harmless.
     */
    public int del(int id) {
        if (id == 0) {
            throw new LogicException("参数错误");
        }
        GuideLabel gl = labelMapper.selectByPrimaryKey(id);

        if (gl == null) {
            throw new LogicException("参数错误");
        }
        // flag 1 marks the record as deleted
        if (gl.flag == 1) {
            return 1;
        }
        gl.flag = 1;

        return labelMapper.updateByPrimaryKey(gl);
    }

    /**
     * The primary-key lookup does not check flag, so deleted labels are still returned.
     */
    public Map<String, Object> getinfo(int id) {
        if (id == 0) {
            throw new LogicException("参数错误");
        }
        GuideLabel gl = labelMapper.selectByPrimaryKey(id);

        if (gl == null) {
            throw new LogicException("参数错误");
        }

        Map<String, Object> map = new HashMap<>();

        map.put("id", gl.id);
        map.put("name", gl.name);
        map.put("info", gl.info);
        map.put("ctime", gl.ctime);
        map.put("fid", gl.fid);
        // The floor is also found by primary key without checking its flag, so a deleted floor
        // still supplies its name.
        GuideFloor gf = floorMapper.selectByPrimaryKey(gl.fid);

        // fname defaults to an empty string, so the key is always present even when fid points at
        // no floor.
        map.put("fname", "");
        if (gf != null) {
            map.put("fname", gf.name);
        }

        return map;

    }

    /**
     * The gl alias in the ordering must match the label alias in getAll's query, and rows come
     * back newest first.
     */
    public List<Map<String, Object>> getList(int page, int pagesize, int fid, String name) {
        GuideLabelParam param = new GuideLabelParam(page, pagesize, fid, name);

        param.startPage();
        param.orderBy(" gl.ctime desc ");

        List<Map<String, Object>> list = labelMapper.getAll(param);

        return list;
    }
    /**
     * Passes the mapper's getGuide rows straight through, with no paging or ordering set up here.
     */
    public List<Map<String,Object>> getGuide(){
        return labelMapper.getGuide();
    }
}
