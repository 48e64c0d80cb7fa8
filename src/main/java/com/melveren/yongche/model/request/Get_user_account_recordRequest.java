/*
 * Holds the page and pagesize paging values, 1 and 20 in the sample, for an account record
 * listing; both are Object-typed and null until set.
 */
package com.melveren.yongche.model.request;

public class Get_user_account_recordRequest extends BaseRequest {

    /**
     * page : 1
     * pagesize : 20
     * user_id : 12
     * user_token : YOUR_USER_TOKEN
     */

    private Object page;
    private Object pagesize;

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    public Object getPagesize() {
        return pagesize;
    }

    public void setPagesize(Object pagesize) {
        this.pagesize = pagesize;
    }
}
