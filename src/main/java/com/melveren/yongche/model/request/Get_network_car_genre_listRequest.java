/*
 * Exposes network_id as a public field with no accessors, so callers assign it directly.
 */
package com.melveren.yongche.model.request;

public class Get_network_car_genre_listRequest extends BaseRequest {

    /**
     * network_id : 1
     * user_id : 12
     * user_token : YOUR_USER_TOKEN
     */

    public Object network_id;
}
