/*
 * Query input for bills: the constructor sets the inherited paging fields and the uid, type and
 * time filters, each boxed or a String so any may be null; no setters are declared for them here.
 */
package com.talriro.api.walkinto.model.param;

import com.talriro.common.base.PageParams;

public class BillParam extends PageParams {

    private Integer uid;

    /** 1 当天 2 当月 3 当年, 其他不按时间筛选 */
    private Integer type;

    /** 时间前缀 */
    private String time;

    public BillParam(int page, int pagesize, Integer uid, Integer type, String time) {
        this.currentPage = page;
        this.pageSize = pagesize;
        this.uid = uid;
        this.type = type;
        this.time = time;
    }

    public Integer getUid() {
        return uid;
    }

    public Integer getType() {
        return type;
    }

    public String getTime() {
        return time;
    }
}
