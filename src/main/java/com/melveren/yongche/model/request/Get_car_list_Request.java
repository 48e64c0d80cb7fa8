/*
 * Adds no fields or methods of its own to BaseRequest.
 */
package com.melveren.yongche.model.request;

public class Get_car_list_Request extends BaseRequest {

    /**
     * user_id : 1
     * user_token : YOUR_USER_TOKEN
     */

}
