/*
 * Keeps one hospital profile: add validates its input and then either overwrites the first stored
 * row or inserts a new one, and getinfo reads that first row back.
 */
package com.talriro.api.info.service;

import com.talriro.api.info.mapper.HospitalInfoMapper;
import com.talriro.api.info.model.HospitalInfo;
import com.talriro.common.Exception.LogicException;
import com.talriro.common.base.BaseMapper;
import com.talriro.common.base.BaseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HospitalInfoService extends BaseService<HospitalInfo> {

    @Autowired
    private HospitalInfoMapper hospitalInfoMapper;


    @Override
    public BaseMapper getMapper() {
        return null;
    }

    public HospitalInfo add(HospitalInfo hospitalInfo) {
        // A value that is null or only whitespace counts as missing; name, tel, address and img
        // are checked in that order, so the first missing one decides the error.
        if (hospitalInfo.name == null || hospitalInfo.name.trim().equals("")) {
            throw new LogicException("请填写医院名称");
        }
        if (hospitalInfo.tel == null || hospitalInfo.tel.trim().equals("")) {
            throw new LogicException("请填写医院联系电话");
        }
        if (hospitalInfo.address == null || hospitalInfo.address.trim().equals("")) {
            throw new LogicException("请填写医院地址");
        }

        if (hospitalInfo.img == null || hospitalInfo.img.trim().equals("")) {
            throw new LogicException("请填加封面图");
        }
        // The optional label and content become empty strings instead of null.
        if (hospitalInfo.label == null || hospitalInfo.label.trim().equals("")) {
            hospitalInfo.label = "";
        }
        if (hospitalInfo.content == null || hospitalInfo.content.trim().equals("")) {
            hospitalInfo.content = "";
        }

        List<HospitalInfo> info = hospitalInfoMapper.selectAll();
        HospitalInfo hi ;
        // This is an upsert: only the first row from selectAll is edited, so repeated calls change
        // one profile; logo is copied without a check, so a null logo replaces the stored value.
        if (info != null && info.size() > 0) {
            hi = info.get(0);
            hi.address = hospitalInfo.address;
            hi.name = hospitalInfo.name;
            hi.content = hospitalInfo.content;
            hi.label = hospitalInfo.label;
            hi.img = hospitalInfo.img;
            hi.logo = hospitalInfo.logo;
            hi.tel = hospitalInfo.tel;
            hospitalInfoMapper.updateByPrimaryKey(hi);
        } else {
            hi = hospitalInfo;
            // Any id the caller sent is replaced by 0 before the insert.
            hi.id = 0;
            hospitalInfoMapper.insert(hi);
        }
        return hi;

    }


    /**
     * Returns an empty HospitalInfo rather than null when no row exists.
     */
    public HospitalInfo getinfo() {
        List<HospitalInfo> info = hospitalInfoMapper.selectAll();
        HospitalInfo hi ;
        if (info != null && info.size() > 0) {
            hi = info.get(0);
        } else {
            hi = new HospitalInfo();
        }
        return hi;
    }

}
