/*
 * Validates carousel input and drives CarouselMapper for insert, update, soft delete, lookup and
 * paged listing. Update, delete and lookup each load the stored row by primary key first, so an
 * unknown id fails before any write. Deleting sets flag to 1 instead of removing the row, while
 * updating resets flag to 0 and keeps the stored creation time. Each rule violation throws
 * LogicException for the controller to report.
 */
package com.talriro.api.carousel.service;

import com.talriro.api.carousel.mapper.CarouselMapper;
import com.talriro.api.carousel.model.Carousel;
import com.talriro.api.carousel.model.param.CarouselParam;
import com.talriro.common.Exception.LogicException;
import com.talriro.common.base.BaseMapper;
import com.talriro.common.base.BaseService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CarouselService extends BaseService<Carousel>{
    
    @Autowired
    private CarouselMapper carouselMapper;
    
    @Override
    public BaseMapper getMapper() {
        return null;
    }
    
    
    public int add(Carousel carousel){
        // Rejects null, empty and whitespace-only titles; for example "  " trims to "" and fails.
        if(carousel.title == null || (carousel.title != null && carousel.title.trim().equals(""))){
            throw new LogicException("请填写轮播图标题");
        }
        if(carousel.img == null || (carousel.img != null && carousel.img.trim().equals(""))){
            throw new LogicException("请填加轮播图");
        }
        // The creation time is always set on the server in the JVM's default time zone,
        // overwriting any ctime sent by the client.
        carousel.ctime =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        return carouselMapper.insert(carousel);
    }
    
    

    /**
     * updateByPrimaryKey writes the whole object, so every field in the request replaces the
     * stored value.
     */
    public int update(Carousel carousel){
        // An id of 0 counts as absent.
        if(carousel.id == 0){
            throw new LogicException("参数错误");
        }
        if(carousel.title == null || (carousel.title != null && carousel.title.trim().equals(""))){
            throw new LogicException("请填写轮播图标题");
        }
        if(carousel.img == null || (carousel.img != null && carousel.img.trim().equals(""))){
            throw new LogicException("请填加轮播图");
        }
        
        Carousel c = carouselMapper.selectByPrimaryKey(carousel.id);
        if(c == null){
            throw new LogicException("参数错误");
        }
        // Forcing flag to 0 means updating a soft-deleted carousel makes it active again.
        carousel.flag = 0;
        // The stored creation time is copied over so an update cannot change it.
        carousel.ctime = c.ctime;
        return carouselMapper.updateByPrimaryKey(carousel);
    }
    
    
    public int del(int id){
        if(id == 0){
            throw new LogicException("参数错误");
        }
        
        Carousel c = carouselMapper.selectByPrimaryKey(id);
        if(c == null){
            throw new LogicException("参数错误");
        }
        // soft delete: mark the record instead of removing it
        c.flag = 1;
        // Writes the loaded row back with only flag changed and returns the mapper's result.
        return carouselMapper.updateByPrimaryKey(c);
    }
    
    
    /**
     * Does not look at flag, so a soft-deleted carousel is still returned.
     */
    public Carousel getinfo(int id){
        if(id == 0){
            throw new LogicException("参数错误");
        }
        
        Carousel c = carouselMapper.selectByPrimaryKey(id);
        if(c == null){
            throw new LogicException("参数错误");
        }
        return c;
    }
    
    
    /**
     * Defaults bad paging input: for example (0, -5) becomes page 1 with 10 rows.
     */
    public List<Map<String,Object>> getList(int page ,int pagesize,int type){
        if(page<=0){
            page=1;
        }
        if(pagesize<=0){
            pagesize = 10;
        }
        
        CarouselParam param = new CarouselParam();
        param.setCurrentPage(page);
        param.setPageSize(pagesize);
        param.setType(type);
        param.startPage();
        // Sorts by create_time descending, so the newest carousels come first.
        param.orderBy(" create_time desc ");
        List<Map<String,Object>> list = carouselMapper.getAll(param);
        return list;
    }



    
}
