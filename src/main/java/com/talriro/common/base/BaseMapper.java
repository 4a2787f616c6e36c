package com.talriro.common.base;

import tk.mybatis.mapper.common.Mapper;
import tk.mybatis.mapper.common.MySqlMapper;

/**
 * 通用 Mapper 基础接口，整合 tk.mybatis 的 Mapper 与 MySqlMapper
 *
 * @param <T> 实体类型
 */
public interface BaseMapper<T> extends Mapper<T>, MySqlMapper<T> {
}
