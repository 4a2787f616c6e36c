/*
 * Spring service for per-user interface call counts; its one operation hands an InterfaceCount
 * straight to the injected InterfaceCountMapper's insertOne, with no lookup or merging first.
 */
package com.talriro.api.counts.service;

import com.talriro.api.counts.mapper.InterfaceCountMapper;
import com.talriro.api.counts.model.InterfaceCount;
import com.talriro.common.base.BaseMapper;
import com.talriro.common.base.BaseService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 接口次数service层
 *
 */
@Service
public class InterfaceCountService extends BaseService<InterfaceCount> {
    private static final Logger log = LoggerFactory.getLogger(InterfaceCountService.class);

    @Autowired
    private InterfaceCountMapper interfaceCountMapper;

    @Override
    public BaseMapper getMapper() {
        return null;
    }

    /**
     * 添加接口次数记录
     *
     * @param interfaceCount
     */
    public void updateInterfaceCount(InterfaceCount interfaceCount) {
        // Each call goes to insertOne, so whatever the mapper's insert statement does when a row
        // for that user already exists decides the outcome.
        interfaceCountMapper.insertOne(interfaceCount);
    }

}
