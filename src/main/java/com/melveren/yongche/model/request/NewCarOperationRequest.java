/*
 * Pairs a car_sn String with an int type; type reads 0 until setType is called, while car_sn stays
 * null until set.
 */
package com.melveren.yongche.model.request;

public class NewCarOperationRequest extends BaseRequest {

    /**
     * car_sn : 1
     * type : 1
     */

    private String car_sn;
    private int type;

    public String getCar_sn() {
        return car_sn;
    }

    public void setCar_sn(String car_sn) {
        this.car_sn = car_sn;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
