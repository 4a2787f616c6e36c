/*
 * Thin Spring service that passes message-center queries, inserts and read-status updates straight
 * to the MyBatis mapper. It adds no validation, transaction handling or mapping of its own.
 */
package com.talriro.h5.message.service;

import com.talriro.h5.message.mapper.MessageCenterMapper;
import com.talriro.h5.message.vo.MessageCenterVo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MessageCenterService {
    @Autowired
    private MessageCenterMapper messageCenterMapper;

    public List<MessageCenterVo> queryMessageCenter(MessageCenterVo vo) throws Exception{
        return messageCenterMapper.queryMessageCenter(vo);
    }

    public int insertMessageCenter(MessageCenterVo vo) throws Exception{
        return  messageCenterMapper.insertMessageCenter(vo);
    }
    
    /**
     * Passes the user id through unchanged and returns whatever count the mapper reports.
     */
    public int updateMessageCenter(Integer userId) throws Exception{
    	return messageCenterMapper.updateMessageCenter(userId);
    }
}
