/*
 * Wraps one network info object for an event; it is set in the constructor, replaceable through
 * setCoordInfo, and not checked for null.
 */
package com.melveren.yongche.message;

import com.melveren.yongche.model.response.NetworkInfo;

public class ToNetworkDetailWrapper {
    private NetworkInfo coordInfo;

    public ToNetworkDetailWrapper(NetworkInfo coordInfo) {
        this.coordInfo = coordInfo;
    }

    public NetworkInfo getCoordInfo() {
        return coordInfo;
    }

    public void setCoordInfo(NetworkInfo coordInfo) {
        this.coordInfo = coordInfo;
    }
}
