/*
 * Holds paging values and an optional name filter for charge types; all three are set only through
 * the constructor in this class.
 */
package com.talriro.api.charge.model.param;

import com.talriro.common.base.PageParams;

public class ChargeTypeParam extends PageParams {

    private String name;

    public ChargeTypeParam(int page, int pagesize, String name) {
        this.currentPage = page;
        this.pageSize = pagesize;
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
