/*
 * Holds one big_customer_id, typed Object so a numeric or text id is stored without conversion; it
 * is null until the setter runs.
 */
package com.melveren.yongche.model.request;

public class Get_big_customer_infoRequest extends BaseRequest {

    /**
     * big_customer_id : 13
     * user_id : 12
     */

    private Object big_customer_id;

    public Object getBig_customer_id() {
        return big_customer_id;
    }

    public void setBig_customer_id(Object big_customer_id) {
        this.big_customer_id = big_customer_id;
    }
}
