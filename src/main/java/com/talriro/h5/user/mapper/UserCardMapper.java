/*
 * Declares MyBatis data-access operations on user card records, implemented by MyBatis at runtime;
 * all methods but deleteUserCard take a UserCardVo.
 */
package com.talriro.h5.user.mapper;

import com.talriro.common.base.BaseMapper;
import com.talriro.h5.user.model.UserCard;
import com.talriro.h5.user.model.UserCardVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface UserCardMapper extends BaseMapper<UserCard>{

    List<UserCardVo> queryUserCardList(UserCardVo vo);

    List<UserCardVo> queryUserCardListByCardno(UserCardVo vo);
    List<UserCardVo> queryUserCardListQ(UserCardVo vo);

    int insertUserCard(UserCardVo vo);

    int updateUserCard(UserCardVo vo);

    int updateIsYesOld(UserCardVo vo);

    int updateIsYesDefault(UserCardVo vo);
    int updateIsYesOneDefault(UserCardVo vo);

    int updateIsYesAll(UserCardVo vo);

    int selectCardCount(UserCardVo vo);

    int selectAllCardCount(UserCardVo vo);

    /**
     * Two unannotated parameters reach the mapped statement as param1/param2 or arg0/arg1 unless
     * compiled with parameter names.
     */
    int deleteUserCard(Integer userId, Integer id);

}
