/*
 * Bundles the inherited paging fields with an fid and a name filter; fid is a primitive, so a
 * caller must always supply a number, while name may be null.
 */
package com.talriro.api.guide.model.param;

import com.talriro.common.base.PageParams;

public class GuideLabelParam extends PageParams {

    private int fid;

    private String name;

    public GuideLabelParam(int page, int pagesize, int fid, String name) {
        this.currentPage = page;
        this.pageSize = pagesize;
        this.fid = fid;
        this.name = name;
    }

    public int getFid() {
        return fid;
    }

    public String getName() {
        return name;
    }

}
