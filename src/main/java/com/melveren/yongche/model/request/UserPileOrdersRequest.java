/*
 * A page of the user's charging-pile orders. Unlike the other paged requests, it also has getters
 * for page and pageSize.
 */
package com.melveren.yongche.model.request;

public class UserPileOrdersRequest extends BaseRequest {

    private int page;
    private int pageSize;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
