package com.talriro.api.concern.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 关注信息
 *
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Concern {
    //    主键id
    private String id;
    //    关注人ID
    private String user_id;
    //    被关注人ID
    private String patient_id;
    //    创建时间
    private String ctime;
    //    更新时间
    private String utime;
    //    删除状态
    private String isdelete;

}
