/*
 * Holds one carId, typed Object and stored unchanged; it is null until setCarId runs.
 */
package com.melveren.yongche.model.request;

public class NewGetCarInfoByIdRequest extends BaseRequest {


    /**
     * carId : 1
     */

    private Object carId;

    public Object getCarId() {
        return carId;
    }

    public void setCarId(Object carId) {
        this.carId = carId;
    }
}
