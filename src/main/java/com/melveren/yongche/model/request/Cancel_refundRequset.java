/*
 * Request adding one Object-typed record id to BaseRequest's common fields; any value, including
 * null, is accepted.
 */
package com.melveren.yongche.model.request;

public class Cancel_refundRequset extends BaseRequest {

    private		Object account_record_id;//	 记录id


    public Object getAccount_record_id() {
        return account_record_id;
    }

    public void setAccount_record_id(Object account_record_id) {
        this.account_record_id = account_record_id;
    }
}
