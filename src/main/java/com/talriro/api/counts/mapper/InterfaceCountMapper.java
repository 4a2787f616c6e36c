package com.talriro.api.counts.mapper;

import com.talriro.api.counts.model.InterfaceCount;
import com.talriro.common.base.BaseMapper;

import org.apache.ibatis.annotations.Mapper;

/**
 * 接口次数mapper层
 *
 */
@Mapper
public interface InterfaceCountMapper extends BaseMapper<InterfaceCount> {

    /**
     * 查询是否存在
     *
     * @param userId
     * @return
     */
    public InterfaceCount selectByUserId(String userId);

    /**
     * 添加
     *
     * @param interfaceCount
     */
    public void insertOne(InterfaceCount interfaceCount);

    /**
     * 更新
     *
     * @param interfaceCount
     */
    public void updateByUserId(InterfaceCount interfaceCount);

}
