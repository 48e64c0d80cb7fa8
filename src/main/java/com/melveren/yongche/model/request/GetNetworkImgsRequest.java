/*
 * Request adding one Object-typed site id to BaseRequest's common fields, unchecked and null until
 * set.
 */
package com.melveren.yongche.model.request;

public class GetNetworkImgsRequest extends BaseRequest {

    private Object networkId;//	网点id

    public Object getNetworkId() {
        return networkId;
    }

    public void setNetworkId(Object networkId) {
        this.networkId = networkId;
    }


}
