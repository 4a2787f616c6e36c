/*
 * Declares the database mapper for carousel rows: generic CRUD comes from BaseMapper, and getAll
 * adds a parameterised query returning rows as column-name maps.
 */
package com.talriro.api.carousel.mapper;

import com.talriro.api.carousel.model.Carousel;
import com.talriro.api.carousel.model.param.CarouselParam;
import com.talriro.common.base.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface CarouselMapper extends BaseMapper<Carousel>{

    List<Map<String, Object>> getAll(CarouselParam carouselParam);
    
}
