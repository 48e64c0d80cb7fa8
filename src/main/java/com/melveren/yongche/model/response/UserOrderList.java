/*
 * Wraps a user's orders together with a long-rent expiry alert string and the current date string.
 */
package com.melveren.yongche.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 说明：用户订单列表
 */

public class UserOrderList {
    /**
     * These two fields have no annotations, so they bind to the camelCase keys longRentExpireAlert
     * and nowDate.
     */
    private String longRentExpireAlert;
    /**
     * The date is kept as a raw string, and nothing here parses it.
     */
    private String nowDate;

    @JSONField(name = "list")
    @SerializedName(value = "list")
    private ArrayList<OrderBeanResponse> list;

    public ArrayList<OrderBeanResponse> getList() {
        return list;
    }

    public void setList(ArrayList<OrderBeanResponse> list) {
        this.list = list;
    }

    public String getLongRentExpireAlert() {
        return longRentExpireAlert;
    }

    public void setLongRentExpireAlert(String longRentExpireAlert) {
        this.longRentExpireAlert = longRentExpireAlert;
    }

    public String getNowDate() {
        return nowDate;
    }

    public void setNowDate(String nowDate) {
        this.nowDate = nowDate;
    }
}
