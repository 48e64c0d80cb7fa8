/*
 * Built whole in the constructor with no setters, so a new request is made for each page or status
 * asked for.
 */
package com.melveren.yongche.model.request;

/**
 * One page of the user's rent orders; status 0 asks for orders of every status.
 */
public class SLRentOrderListRequest extends BaseRequest {

    private int page;
    private int pageSize;
    private int status;

    public SLRentOrderListRequest(int page, int pageSize, int status) {
        this.page = page;
        this.pageSize = pageSize;
        this.status = status;
    }
}
