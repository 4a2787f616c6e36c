/*
 * Query input for information entries: the constructor sets the inherited paging fields with type
 * and title filters, which have only getters.
 */
package com.talriro.api.information.model.param;

import com.talriro.common.base.PageParams;

public class InformationParam extends PageParams {
    private int type;

    private String title;

    public InformationParam(int page, int pagesize, int type, String title) {
        this.currentPage = page;
        this.pageSize = pagesize;
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
