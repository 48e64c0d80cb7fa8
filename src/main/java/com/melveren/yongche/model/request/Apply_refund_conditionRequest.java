/*
 * Request carrying a cash type and an amount, both Object-typed and unchecked, on top of
 * BaseRequest's common fields.
 */
package com.melveren.yongche.model.request;

public class Apply_refund_conditionRequest extends BaseRequest {

    private   Object cash_type;//	类型
    private	 Object  cash_amount;//	金额

    public Object getCash_type() {
        return cash_type;
    }

    public void setCash_type(Object cash_type) {
        this.cash_type = cash_type;
    }

    public Object getCash_amount() {
        return cash_amount;
    }

    public void setCash_amount(Object cash_amount) {
        this.cash_amount = cash_amount;
    }
}
