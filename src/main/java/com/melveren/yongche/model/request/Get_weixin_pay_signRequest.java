/*
 * Holds a single pay_order_number, typed Object and stored unchanged; it has the same field and
 * accessors as Get_ali_pay_signRequest.
 */
package com.melveren.yongche.model.request;

public class Get_weixin_pay_signRequest extends BaseRequest {

    /**
     * pay_order_number : 123456789
     * user_id : 1
     * user_token : YOUR_USER_TOKEN
     */

    private Object pay_order_number;

    public Object getPay_order_number() {
        return pay_order_number;
    }

    public void setPay_order_number(Object pay_order_number) {
        this.pay_order_number = pay_order_number;
    }
}
