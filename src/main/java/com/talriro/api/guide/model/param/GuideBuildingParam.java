/*
 * Carries page number, page size and a name filter for a building lookup, all set by the
 * constructor and read back through getters.
 */
package com.talriro.api.guide.model.param;

import com.talriro.common.base.PageParams;

public class GuideBuildingParam extends PageParams {

    private String name;

    public GuideBuildingParam(int page, int pagesize, String name) {
        this.currentPage = page;
        this.pageSize = pagesize;
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
