/*
 * Holds one car_id, typed Object and stored unchanged; it is null until setCar_id is called.
 */
package com.melveren.yongche.model.request;

public class Get_info_by_caridRequest extends BaseRequest {

    /**
     * car_id : 1
     */

    private Object car_id;

    public Object getCar_id() {
        return car_id;
    }

    public void setCar_id(Object car_id) {
        this.car_id = car_id;
    }
}
