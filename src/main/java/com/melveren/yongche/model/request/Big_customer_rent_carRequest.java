/*
 * Request adding an Object-typed car id and user PIN to BaseRequest's common fields; both are
 * stored exactly as given and are null until set.
 */
package com.melveren.yongche.model.request;

public class Big_customer_rent_carRequest extends BaseRequest {

    private Object car_id;//	车辆id
    private	Object user_pin;//用户pin码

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
}
