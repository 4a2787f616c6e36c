/*
 * Bundles the inherited page number and page size with type and name filters, all assigned in the
 * constructor; type, being an int, is never null.
 */
package com.talriro.api.inspect.model.param;

import com.talriro.common.base.PageParams;

public class InspectParam extends PageParams {

    private int type;

    private String name;

    public InspectParam(int page, int pagesize, int type, String name) {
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
