/*
 * MyBatis mapper for Inventory rows that adds getAllData to the inherited BaseMapper operations.
 */
package com.talriro.api.Inventory.mapper;

import com.talriro.api.Inventory.model.Inventory;
import com.talriro.common.base.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface InventoryMapper extends BaseMapper<Inventory> {

    List<Inventory> getAllData();
}
