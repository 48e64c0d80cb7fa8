/*
 * Request holding one int id, which is 0 until setId is called.
 */
package com.melveren.yongche.model.request;

public class GetNetworkCoordInfoRequest extends BaseRequest {

    private int id;

    public void setId(int id) {
        this.id = id;
    }
}
