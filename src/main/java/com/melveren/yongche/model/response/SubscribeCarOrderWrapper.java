/*
 * Wraps a reservation result: an int flag marking whether the order is free, a SubscribeOrderInfo
 * with the reservation details, and the count of completed reservations, which is kept as a
 * String. isFree and subscribeTimes are mapped by fastjson and Gson annotations.
 * subscribeOrderInfo has no annotation, so default naming uses its field name as the key.
 */
package com.melveren.yongche.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class SubscribeCarOrderWrapper {
    /**
     * 标识是否是免费订单
     */
    @JSONField(name = "is_free")
    @SerializedName("is_free")
    private int isFree;
    /**
     * 预约订单情况信息
     */
    private SubscribeOrderInfo subscribeOrderInfo;
    /**
     * 累计执行完成的预约单次数
     */
    @JSONField(name = "subscribe_times")
    @SerializedName("subscribe_times")
    private String subscribeTimes;

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public String getSubscribeTimes() {
        return subscribeTimes;
    }

    public void setSubscribeTimes(String subscribeTimes) {
        this.subscribeTimes = subscribeTimes;
    }

    public SubscribeOrderInfo getSubscribeOrderInfo() {
        return subscribeOrderInfo;
    }

    public void setSubscribeOrderInfo(SubscribeOrderInfo subscribeOrderInfo) {
        this.subscribeOrderInfo = subscribeOrderInfo;
    }
}
