/*
 * Payment-order request carrying amount, type, pay type and order id on top of BaseRequest's
 * common fields.
 */
package com.melveren.yongche.model.request;

public class Add_pay_orderRequest extends BaseRequest {

    /**
     * Typed Object, so the amount may be a number or a string; no format or range is enforced
     * here.
     */
    private    Object price;//	金额
    private    Object type;//	类型
    private    Object payType;//	支付类型
    private    Object order_id;//订单id

    public Object getPrice() {
        return price;
    }

    public void setPrice(Object price) {
        this.price = price;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getPayType() {
        return payType;
    }

    public void setPayType(Object payType) {
        this.payType = payType;
    }

    public Object getOrder_id() {
        return order_id;
    }

    public void setOrder_id(Object order_id) {
        this.order_id = order_id;
    }
}
