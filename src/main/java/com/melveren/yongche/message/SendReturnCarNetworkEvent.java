/*
 * Holds one network info object, set in the constructor and replaceable by setTarget; null is not
 * rejected.
 */
package com.melveren.yongche.message;

import com.melveren.yongche.model.response.NetworkInfo;

/**
 * 功能：消息传递，传递还车网点信息
 */
public class SendReturnCarNetworkEvent {

    private NetworkInfo target;

    public SendReturnCarNetworkEvent(NetworkInfo target) {
        this.target = target;
    }

    public NetworkInfo getTarget() {
        return target;
    }

    public void setTarget(NetworkInfo target) {
        this.target = target;
    }
}
