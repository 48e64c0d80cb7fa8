/*
 * Request adding one Object-typed car id to BaseRequest's common fields, null until set.
 */
package com.melveren.yongche.model.request;

public class Cancel_subscribeRequest extends BaseRequest {

    private Object car_id;//	 车辆id

    public Object getCar_id() {
        return car_id;
    }

    public void setCar_id(Object car_id) {
        this.car_id = car_id;
    }
}
