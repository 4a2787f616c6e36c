package com.talriro.h5.message.mapper;

import com.talriro.h5.message.vo.MessageCenterVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * @desc 消息中心
 **/
@Mapper
public interface MessageCenterMapper {
    /**
     * 查询消息
     */

    List<MessageCenterVo> queryMessageCenter(MessageCenterVo vo);

    /**
     * 插入消息信息
     */
    int insertMessageCenter(MessageCenterVo vo);
    
    /**
     * 修改HTMessageCenter表，设置读取状态
     */
    int updateMessageCenter(Integer userId);
}
