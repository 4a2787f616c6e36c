/*
 * Adds a carousel type filter, defaulting to 0, to the inherited paging fields.
 */
package com.talriro.api.carousel.model.param;

import com.talriro.common.base.PageParams;

public class CarouselParam extends PageParams {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
