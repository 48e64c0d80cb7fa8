/*
 * Holds one account_record_id, typed Object with a plain getter and setter; nothing checks it, and
 * it is null until set.
 */
package com.melveren.yongche.model.request;

public class RequestRefundDetails extends BaseRequest {

    /**
     * account_record_id : 5
     * user_id : 1
     */

    private Object account_record_id;

    public Object getAccount_record_id() {
        return account_record_id;
    }

    public void setAccount_record_id(Object account_record_id) {
        this.account_record_id = account_record_id;
    }
}
