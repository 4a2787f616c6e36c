/*
 * Carries the 1-based page number and page size (defaults 1 and 10) for list requests. startPage
 * hands them to PageHelper, which pages only the next query run on the same thread, so call it
 * right before that query; orderBy sets that query's ordering in the same way.
 */
package com.talriro.common.base;

import com.github.pagehelper.PageHelper;

/**
 * 分页查询参数
 */
public class PageParams {

    protected int currentPage = 1;

    protected int pageSize = 10;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void startPage() {
        PageHelper.startPage(currentPage, pageSize);
    }

    public void orderBy(String orderBy) {
        PageHelper.orderBy(orderBy);
    }
}
