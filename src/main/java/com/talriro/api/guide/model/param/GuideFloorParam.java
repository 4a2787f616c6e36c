/*
 * Query input for floors: the constructor sets the inherited paging fields plus the bid and name
 * filters, which have only getters.
 */
package com.talriro.api.guide.model.param;

import com.talriro.common.base.PageParams;

public class GuideFloorParam extends PageParams {

    private int bid;

    private String name;

    public GuideFloorParam(int page, int pagesize, int bid, String name) {
        this.currentPage = page;
        this.pageSize = pagesize;
        this.bid = bid;
        this.name = name;
    }

    public int getBid() {
        return bid;
    }

    public String getName() {
        return name;
    }

}
