/*
 * Order-creation request that adds reservation, site, car, PIN and use-type fields to the common
 * fields BaseRequest fills in its constructor.
 */
package com.melveren.yongche.model.request;

public class AddUserOrderReq extends BaseRequest {
    /**
     * Every field here is typed Object, so numbers, strings and null are all accepted, and this
     * class checks none of them.
     */
    private Object subscribe_order_id;//预约单id
    private  Object network_id;//网点id
    private Object car_id;//车辆id
    /**
     * The PIN is stored exactly as given; this class neither hides nor transforms it.
     */
    private Object user_pin;//用户pin码
    private Object use_car_type;//用车类型

    public Object getSubscribe_order_id() {
        return subscribe_order_id;
    }

    public void setSubscribe_order_id(Object subscribe_order_id) {
        this.subscribe_order_id = subscribe_order_id;
    }

    public Object getNetwork_id() {
        return network_id;
    }

    public void setNetwork_id(Object network_id) {
        this.network_id = network_id;
    }

    public Object getCar_id() {
        return car_id;
    }

    public void setCar_id(Object car_id) {
        this.car_id = car_id;
    }

    public Object getUser_pin() {
        return user_pin;
    }

    public void setUser_pin(Object user_pin) {
        this.user_pin = user_pin;
    }

    public Object getUse_car_type() {
        return use_car_type;
    }

    public void setUse_car_type(Object use_car_type) {
        this.use_car_type = use_car_type;
    }
}
