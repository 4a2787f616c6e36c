/*
 * Wraps a list and a response code and message for paged replies; the one-argument constructor
 * reads paging figures off a PageHelper Page, while the two-argument one leaves them at 0.
 */
package com.talriro.common.base;

import com.github.pagehelper.Page;
import com.talriro.common.response.ErrorCode;

import java.io.Serializable;
import java.util.List;

/**
 * 分页响应
 *
 * @param <T> 数据类型
 */
public class PageBean<T> implements Serializable {

    private int code;

    private String message;

    private List<T> data;

    private int pageIndex;

    private int pageSize;

    private long totalRecords;

    private int totalPages;

    public PageBean() {
    }

    /**
     * 由 PageHelper 查询结果构造
     */
    public PageBean(List<T> list) {
        // Delegating first sets data, code and message from SUCCESS before the paging fields are
        // filled.
        this(list, ErrorCode.SUCCESS);
        // The cast needs list to be the Page that PageHelper returns from a paged query; any other
        // List, such as an ArrayList, throws ClassCastException here.
        Page<T> page = (Page<T>) list;
        this.pageIndex = page.getPageNum();
        this.pageSize = page.getPageSize();
        this.totalRecords = page.getTotal();
        // Copied as PageHelper computed it, e.g. 45 total rows at page size 10 give 5 pages.
        this.totalPages = page.getPages();
    }

    /**
     * Sets only data, code and message; the four paging fields keep their default 0.
     */
    public PageBean(List<T> list, ErrorCode errorCode) {
        this.data = list;
        this.code = errorCode.code;
        this.message = errorCode.desc;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(long totalRecords) {
        this.totalRecords = totalRecords;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
