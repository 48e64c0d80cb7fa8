/*
 * Paged coupon query for an order. page and pageSize are primitive ints, so unset values read as
 * 0, not as absent.
 */
package com.melveren.yongche.model.request;

public class GetUserCouponsListRequest extends BaseRequest {

    private String orderSn;
    private int page;
    private int pageSize;

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
