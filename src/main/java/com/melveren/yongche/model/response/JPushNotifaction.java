/*
 * A push message. Its id, type, push time and JSON payload are public fields, while orderSn is
 * reached through a getter and setter. Voice is a separate holder for a sound number.
 */
package com.melveren.yongche.model.response;

import java.io.Serializable;

public class JPushNotifaction implements Serializable {

    public int messageId;
    public int messageType;
    /**
     * Seconds.
     */
    public long pushServiceTime;
    /**
     * JSON of the payload, read by the message type.
     */
    public String data;
    private String orderSn;

    public int getMessageType() {
        return messageType;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public static class Voice {

        /**
         * The sound MusicService plays.
         */
        public int voice;
    }
}
