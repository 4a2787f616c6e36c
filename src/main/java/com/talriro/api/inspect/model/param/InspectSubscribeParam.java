/*
 * Query input for subscriptions: the constructor sets the inherited paging fields and three
 * filters.
 */
package com.talriro.api.inspect.model.param;

import com.talriro.common.base.PageParams;

public class InspectSubscribeParam extends PageParams {

    /**
     * uid and state are boxed Integer, so unlike the int page arguments a caller can pass null for
     * either.
     */
    private Integer uid;

    private Integer state;

    /** 订单号 */
    private String no;

    public InspectSubscribeParam(int page, int pagesize, Integer uid, Integer state, String no) {
        this.currentPage = page;
        this.pageSize = pagesize;
        this.uid = uid;
        this.state = state;
        this.no = no;
    }

    public Integer getUid() {
        return uid;
    }

    public Integer getState() {
        return state;
    }

    public String getNo() {
        return no;
    }
}
