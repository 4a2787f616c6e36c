/*
 * Builds a paged charge query: the constructor sets the inherited currentPage and pageSize along
 * with type and name, which have no setters here.
 */
package com.talriro.api.charge.model.param;

import com.talriro.common.base.PageParams;

public class ChargeParam extends PageParams {

    private int type;

    private String name;

    public ChargeParam(int page, int pagesize, int type, String name) {
        this.currentPage = page;
        this.pageSize = pagesize;
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

}
