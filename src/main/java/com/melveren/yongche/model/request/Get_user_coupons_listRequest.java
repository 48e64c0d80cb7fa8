/*
 * Combines a type filter, the page and pagesize paging values and a money amount, all Object-typed
 * and set independently.
 */
package com.melveren.yongche.model.request;

public class Get_user_coupons_listRequest extends BaseRequest {

    /**
     * type : 1
     * page : 1
     * pagesize : 15
     * money : 1
     * user_id : 12
     * user_token : YOUR_USER_TOKEN
     */

    private Object type;
    /**
     * Nothing here checks that page or pagesize is positive; the sample values are 1 and 15.
     */
    private Object page;
    private Object pagesize;
    /**
     * money is stored as given, so its unit and format are whatever the caller passes.
     */
    private Object money;

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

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

    public Object getMoney() {
        return money;
    }

    public void setMoney(Object money) {
        this.money = money;
    }
}
