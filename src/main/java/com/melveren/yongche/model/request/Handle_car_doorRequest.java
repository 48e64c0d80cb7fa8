/*
 * Exposes car_id and type as public fields with no accessors.
 */
package com.melveren.yongche.model.request;

public class Handle_car_doorRequest extends BaseRequest {

    /**
     * car_id : 1
     * type : 1
     * user_id : 13
     */

    public Object car_id;
    public Object type;

}
