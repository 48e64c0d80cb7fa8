/*
 * Gathers order_id, payType, tenancy_type and money into one request; each is an Object set on its
 * own, so nothing ties the four together or checks them.
 */
package com.melveren.yongche.model.request;

public class Get_longrent_order_pay_signRequest extends BaseRequest {
//{"money":"100","order_id":1460106463116,"payType":"2","tenancy_type":1}

    /**
     * order_id : 1
     * user_id : 12
     */

    private Object order_id;
    /**
     * In the inline sample at the top of the class, payType is text ("2") while tenancy_type is
     * numeric (1); Object fields keep whichever form the caller passes.
     */
    private Object payType;
    private Object tenancy_type;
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
