/*
 * Handles a user's concerns over patients by passing each argument straight to ConcernMapper and
 * returning the mapper's result unchanged. No checks or transformation happen here. Cancelling
 * goes through the mapper's updateActive call. Lookups return either patient ids only or whole
 * records as maps.
 */
package com.talriro.api.concern.service;

import com.talriro.api.concern.mapper.ConcernMapper;
import com.talriro.api.concern.model.Concern;
import com.talriro.common.base.BaseMapper;
import com.talriro.common.base.BaseService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 关注信息service层
 *
 */
@Service
public class ConcernService extends BaseService<Concern> {
    private static final Logger log = LoggerFactory.getLogger(ConcernService.class);

    /**
     * Injected by Spring, so the methods below work only on the container-managed bean, not on an
     * instance built with new.
     */
    @Autowired
    private ConcernMapper concernMapper;

    @Override
    public BaseMapper getMapper() {
        return null;
    }

    /**
     * 取消关注
     *
     * @param concern
     * @return
     */
    public int cancelConcern(Concern concern) {
        // The mapper's int result is passed back unchanged.
        return concernMapper.updateActive(concern);
    }

    /**
     * 查询该用户所关注的患者id
     *
     * @param userId
     * @return
     */
    public List<String> queryAllByParam(String userId) {
        // Only the ids come back here, while queryAllDataByParam returns full records for the same
        // user.
        return concernMapper.selectAllByParam(userId);
    }

    /**
     * 查询该用户所关注的患者
     *
     * @param userId
     * @return
     */
    public List<Map<String, Object>> queryAllDataByParam(String userId) {
        return concernMapper.selectAllDataByParam(userId);
    }

    /**
     * 添加关注信息
     *
     * @param insMap
     * @return
     */
    public int addConcern(HashMap<Object, Object> insMap) {
        log.info("打印传参insMap：" + insMap);
        // The map goes to the mapper as is, so its keys must match what addConcern expects. It is
        // logged in full first.
        return concernMapper.addConcern(insMap);
    }


}
