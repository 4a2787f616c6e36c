/*
 * Paged query parameters for medicine types: the constructor fills the inherited page and size
 * fields and a name filter that only has a getter.
 */
package com.talriro.api.medicine.model.param;

import com.talriro.common.base.PageParams;

public class MedicineTypeParam extends PageParams {

    private String name;

    public MedicineTypeParam(int page, int pagesize, String name) {
        this.currentPage = page;
        this.pageSize = pagesize;
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
