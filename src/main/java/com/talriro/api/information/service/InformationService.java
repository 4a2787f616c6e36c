/*
 * Manages information records through the injected InformationMapper. Add and update both require
 * a non-blank title, cover image and content. Add stamps a creation time, and update keeps the
 * stored flag, type and ctime. Delete is soft: it sets flag to 1. getList returns one page of rows
 * together with totals.
 */
package com.talriro.api.information.service;

import com.talriro.api.information.mapper.InformationMapper;
import com.talriro.api.information.model.Information;
import com.talriro.api.information.model.param.InformationParam;
import com.talriro.common.Exception.LogicException;
import com.talriro.common.base.BaseMapper;
import com.talriro.common.base.BaseService;
import com.talriro.common.base.PageBean;
import com.talriro.common.response.ErrorCode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class InformationService extends BaseService<Information> {
    @Autowired
    private InformationMapper informationMapper;

    @Override
    public BaseMapper getMapper() {
        return null;
    }

    /**
     * Each blank check throws LogicException before anything is written. The returned id is the
     * key that insertUseGeneratedKeys fills into the object.
     */
    public int add(Information information) {
        if (information.title == null || information.title.trim().equals("")) {
            throw new LogicException("请填写标题");
        }
        if (information.img == null || information.img.trim().equals("")) {
            throw new LogicException("请填加封面图");
        }
        if (information.content == null || information.content.trim().equals("")) {
            throw new LogicException("请填写内容详情");
        }
        // The creation time is stored as text in the server's default time zone, for example
        // "2024-05-01 09:30:00".
        information.ctime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        informationMapper.insertUseGeneratedKeys(information);
        return information.id;
    }

    public int update(Information information) {
        // An id of 0 counts as not supplied.
        if (information.id == 0) {
            throw new LogicException("参数错误");
        }
        if (information.title == null || information.title.trim().equals("")) {
            throw new LogicException("请填写标题");
        }
        if (information.img == null || information.img.trim().equals("")) {
            throw new LogicException("请填加封面图");
        }
        if (information.content == null || information.content.trim().equals("")) {
            throw new LogicException("请填写内容详情");
        }
        Information i = informationMapper.selectByPrimaryKey(information.id);
        if (i == null) {
            throw new LogicException("参数错误");
        }
        // These three fields are copied from the stored row, so values the caller sends for them
        // are ignored. An update can therefore never change type or reverse a delete.
        information.flag = i.flag;
        information.type = i.type;
        information.ctime = i.ctime;
        return informationMapper.updateByPrimaryKey(information);
    }


    public int del(int id) {
        if (id == 0) {
            throw new LogicException("参数错误");
        }
        Information i = informationMapper.selectByPrimaryKey(id);
        if (i == null) {
            throw new LogicException("参数错误");
        }
        // The row stays in the table. Only its flag changes, and the updated-row count from the
        // mapper is returned.
        i.flag = 1;
        return informationMapper.updateByPrimaryKey(i);

    }

    public Information getinfo(int id) {
        if (id == 0) {
            throw new LogicException("参数错误");
        }
        Information i = informationMapper.selectByPrimaryKey(id);
        if (i == null) {
            throw new LogicException("参数错误");
        }
        return i;
    }

    public PageBean<Map<String, Object>> getList(int page, int pagesize, String title, int type) {
        // Non-positive arguments fall back to page 1 with 10 rows per page.
        if (page <= 0) page = 1;
        if (pagesize <= 0) pagesize = 10;
        InformationParam param = new InformationParam(page, pagesize, type, title);
        List<Map<String, Object>> list = informationMapper.getAll(param);
        PageBean<Map<String, Object>> pageBean = new PageBean<>();
        pageBean.setCode(ErrorCode.SUCCESS.code);
        pageBean.setMessage(ErrorCode.SUCCESS.desc);
        pageBean.setData(list);
        pageBean.setPageIndex(page);
        pageBean.setPageSize(pagesize);
        // The total comes from running the same filtered query again with page 1 and size 99999,
        // then taking the list size.
        pageBean.setTotalRecords(informationMapper.getAll(new InformationParam(1, 99999, type, title)).size());
        double i = pageBean.getTotalRecords();
        // Division is done in doubles so ceil rounds up a partial page: 23 records at 10 per page
        // gives 2.3, which becomes 3 pages, and 0 records gives 0 pages.
        double j = i / pagesize;
        double x = Math.ceil(j);
        pageBean.setTotalPages(new Double(x).intValue());
        return pageBean;
    }


}
