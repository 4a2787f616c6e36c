/*
 * Carries the filter values for a paged admin-user query on top of the paging fields it inherits
 * from PageParams.
 */
package com.talriro.api.admin.model.param;

import com.talriro.common.base.PageParams;

public class AdminUserParam extends PageParams {
    private String name;

    /**
     * All three filters default to null and are set one by one through their setters.
     */
    private String deptName;

    private String doctorName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }
}
