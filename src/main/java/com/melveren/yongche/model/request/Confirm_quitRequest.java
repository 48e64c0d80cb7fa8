/*
 * Request adding one Object-typed customer id to BaseRequest's common fields; any value is
 * accepted unchecked.
 */
package com.melveren.yongche.model.request;

public class Confirm_quitRequest extends BaseRequest {

    private	Object big_customer_id;//	大客户id

    public Object getBig_customer_id() {
        return big_customer_id;
    }

    public void setBig_customer_id(Object big_customer_id) {
        this.big_customer_id = big_customer_id;
    }
}
