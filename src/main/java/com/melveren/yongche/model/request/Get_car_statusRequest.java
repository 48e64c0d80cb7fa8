/*
 * Pairs a car_id with a type value, both given through the constructor, since no no-argument
 * constructor is declared.
 */
package com.melveren.yongche.model.request;

public class Get_car_statusRequest extends BaseRequest {

    /**
     * car_id : 1
     * type : 1
     * user_id : 12
     */

    private Object car_id;
    private Object type;

    /**
     * Assigns both arguments as given; neither is checked for null.
     */
    public Get_car_statusRequest(Object car_id,Object type){
        this.car_id =car_id;
        this.type = type;
    }

    public Object getCar_id() {
        return car_id;
    }

    public void setCar_id(Object car_id) {
        this.car_id = car_id;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
