package com.melveren.yongche.model.request;

public class Qr_carRequest extends BaseRequest {

    /**
     * car_id : 1
     * user_id : 15
     * user_token : YOUR_USER_TOKEN
     * bigCustomerId : 32132
     */

    public Object car_id;
    /**
     * bigCustomerId is camelCase beside snake_case car_id, matching the sample keys above.
     */
    public Object bigCustomerId;

}
