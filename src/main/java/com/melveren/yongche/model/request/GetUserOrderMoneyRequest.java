/*
 * Carries an order_id, a sim value and a coupons_id in one object, which the three-argument
 * constructor fills and the getters read back.
 */
package com.melveren.yongche.model.request;

public class GetUserOrderMoneyRequest extends BaseRequest {

    /**
     * order_id : 1
     * sim : 123456
     * coupons_id : 0
     */

    private Object order_id;
    private Object      sim;
    private String coupons_id;

    /**
     * Stores the arguments as given, with no null or format check; the third argument becomes
     * coupons_id, which the sample shows as 0 but which is kept as a String.
     */
    public GetUserOrderMoneyRequest(Object order_id,Object sim,String conupId){
        this.order_id =order_id;
        this.sim =sim;
        this.coupons_id=conupId;
    }

    public Object getOrder_id() {
        return order_id;
    }

    public void setOrder_id(Object order_id) {
        this.order_id = order_id;
    }

    public Object getSim() {
        return sim;
    }

    public void setSim(Object sim) {
        this.sim = sim;
    }

    public String getCoupons_id() {
        return coupons_id;
    }

    public void setCoupons_id(String coupons_id) {
        this.coupons_id = coupons_id;
    }
}
