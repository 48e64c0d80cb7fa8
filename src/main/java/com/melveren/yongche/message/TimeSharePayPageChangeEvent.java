/*
 * Event with a single boolean field, set at construction and changeable through setPayInfo, and no
 * other state.
 */
package com.melveren.yongche.message;

/**
 * 功能：发送消息修改分时共享页面信息
 */
public class TimeSharePayPageChangeEvent {

    /**
     * 信息发送改变true 支付 false订单信息
     */
    private boolean isPayInfo;

    public TimeSharePayPageChangeEvent(boolean isPayInfo) {
        this.isPayInfo = isPayInfo;
    }

    public boolean isPayInfo() {
        return isPayInfo;
    }

    public void setPayInfo(boolean payInfo) {
        isPayInfo = payInfo;
    }
}
