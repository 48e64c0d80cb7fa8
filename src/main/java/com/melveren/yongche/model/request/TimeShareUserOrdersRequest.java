/*
 * Filled through setters; page and pageSize read 0 until set.
 */
package com.melveren.yongche.model.request;

/**
 * A page of the user's time-share orders.
 */
public class TimeShareUserOrdersRequest extends BaseRequest {
    private int page;
    private int pageSize;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
