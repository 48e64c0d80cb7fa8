/*
 * Request adding one Object-typed order id to BaseRequest's common fields, unchecked and null
 * until set.
 */
package com.melveren.yongche.model.request;

public class Big_customer_pay_order_infoRequest extends BaseRequest {

    private Object order_id;//	 订单id

    public Object getOrder_id() {
        return order_id;
    }

    public void setOrder_id(Object order_id) {
        this.order_id = order_id;
    }
}
