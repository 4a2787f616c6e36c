/*
 * Holds the inherited paging fields and a name filter, all set once through the constructor since
 * no setters are declared here.
 */
package com.talriro.api.inspect.model.param;

import com.talriro.common.base.PageParams;

public class InspectTypeParam extends PageParams {

    private String name;

    public InspectTypeParam(int page, int pagesize, String name) {
        this.currentPage = page;
        this.pageSize = pagesize;
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
