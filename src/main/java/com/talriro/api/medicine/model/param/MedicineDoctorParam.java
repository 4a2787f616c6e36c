/*
 * Carries doctor list filters, mid and name, on top of the paging fields inherited from
 * PageParams.
 */
package com.talriro.api.medicine.model.param;

import com.talriro.common.base.PageParams;

public class MedicineDoctorParam extends PageParams {
    private int mid;

    public MedicineDoctorParam() {
    }

    /**
     * Maps page to the inherited currentPage field and pagesize to the inherited pageSize field.
     */
    public MedicineDoctorParam(int page, int pagesize,int mid,String name) {
        this.currentPage = page;
        this.pageSize = pagesize;
        this.mid=mid;
        this.name=name;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;
}
