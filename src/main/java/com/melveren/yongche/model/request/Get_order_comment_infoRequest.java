/*
 * Holds one order_id, typed Object and stored as passed; it is null until setOrder_id runs.
 */
package com.melveren.yongche.model.request;

public class Get_order_comment_infoRequest extends BaseRequest {

    /**
     * order_id : 1
     * user_id : 3
     */

    private Object order_id;

    public Object getOrder_id() {
        return order_id;
    }

    public void setOrder_id(Object order_id) {
        this.order_id = order_id;
    }
}
