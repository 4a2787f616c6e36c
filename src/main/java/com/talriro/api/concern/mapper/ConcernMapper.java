package com.talriro.api.concern.mapper;

import com.talriro.api.concern.model.Concern;
import com.talriro.common.base.BaseMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 关注信息的mapper
 *
 */
@Mapper
public interface ConcernMapper extends BaseMapper<Concern> {

    /**
     * 取消关注-更新活动状态
     *
     * @param param
     * @return
     */
    public int updateActive(Concern param);

    /**
     * 查询该用户所关注的患者ID
     *
     * @param userId
     * @return
     */
    public List<String> selectAllByParam(@Param("userId") String userId);

    /**
     * 查询该用户所关注的 患者
     *
     * @param userId
     * @return
     */
    public List<Map<String, Object>> selectAllDataByParam(@Param("userId") String userId);

    /**
     * 添加关注信息
     *
     * @param insMap
     * @return
     */
    int addConcern(HashMap<Object, Object> insMap);
}
