package com.talriro.common.base;

/**
 * 业务基础类，子类提供各自的通用 Mapper
 *
 * @param <T> 实体类型
 */
public abstract class BaseService<T> {

    public abstract BaseMapper<T> getMapper();
}
