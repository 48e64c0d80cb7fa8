/*
 * Holds one order_id of type Object behind a getter and setter, with no constructor and no checks.
 */
package com.melveren.yongche.model.request;

public class Get_user_renewal_longrent_order_infoRequest extends BaseRequest {

    /**
     * order_id : 1
     * user_id : 12
     */

    private Object order_id;

    public Object getOrder_id() {
        return order_id;
    }

    public void setOrder_id(Object order_id) {
        this.order_id = order_id;
    }
}
