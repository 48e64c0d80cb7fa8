/*
 * Holds three Object filters, payment_type, cash_type and cash_type_total, each set independently;
 * there is no constructor.
 */
package com.melveren.yongche.model.request;

public class RequestRefundTotalListDetails extends BaseRequest {

    /**
     * payment_type : 1
     * cash_type : 2
     * cash_type_total : 1
     * user_id : 1
     */

    private Object payment_type;
    /**
     * The sample pairs cash_type 2 with cash_type_total 1; the class does not link the two, so any
     * combination can be set.
     */
    private Object cash_type;
    private Object cash_type_total;

    public Object getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(Object payment_type) {
        this.payment_type = payment_type;
    }

    public Object getCash_type() {
        return cash_type;
    }

    public void setCash_type(Object cash_type) {
        this.cash_type = cash_type;
    }

    public Object getCash_type_total() {
        return cash_type_total;
    }

    public void setCash_type_total(Object cash_type_total) {
        this.cash_type_total = cash_type_total;
    }
}
