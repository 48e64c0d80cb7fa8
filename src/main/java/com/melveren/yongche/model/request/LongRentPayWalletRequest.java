/*
 * Holds order_id, payType, tenancy_type and money, the same four Object fields as
 * Get_longrent_order_pay_signRequest, each with its own getter and setter.
 */
package com.melveren.yongche.model.request;

public class LongRentPayWalletRequest extends BaseRequest {


    /**
     * order_id : 1460800962419
     * payType : 1
     * tenancy_type : 1
     */

    private Object order_id;
    private Object payType;
    private Object tenancy_type;
    /**
     * money does not appear in the sample above; like the other fields it stays null until
     * setMoney is called.
     */
    private Object money;

    public Object getOrder_id() {
        return order_id;
    }

    public void setOrder_id(Object order_id) {
        this.order_id = order_id;
    }

    public Object getPayType() {
        return payType;
    }

    public void setPayType(Object payType) {
        this.payType = payType;
    }

    public Object getTenancy_type() {
        return tenancy_type;
    }

    public void setTenancy_type(Object tenancy_type) {
        this.tenancy_type = tenancy_type;
    }

    public Object getMoney() {
        return money;
    }

    public void setMoney(Object money) {
        this.money = money;
    }
}
