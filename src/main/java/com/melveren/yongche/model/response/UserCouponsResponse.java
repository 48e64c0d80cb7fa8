/*
 * Carries one page of a coupon query: the total coupon count, the page count, the number of usable
 * coupons and the items on this page.
 */
package com.melveren.yongche.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 说明：优惠卷信息
 */

public class UserCouponsResponse {

    /*
     * 优惠券总数*/

    private int total_list;
    /*总页数*/
    private int page_count;
    /**
     * The JSON key "efficacious" maps to total_enable; the unannotated fields use their own Java
     * names as keys.
     */
    @JSONField(name = "efficacious")
    @SerializedName(value = "efficacious")
    private int total_enable;
    /**
     * This stays null when the payload has no "list" key, and the getter hands back the stored
     * list itself.
     */
    private ArrayList<CouponItem> list;

    public int getTotal_list() {
        return total_list;
    }

    public void setTotal_list(int total_list) {
        this.total_list = total_list;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public int getTotal_enable() {
        return total_enable;
    }

    public void setTotal_enable(int total_enable) {
        this.total_enable = total_enable;
    }

    public ArrayList<CouponItem> getList() {
        return list;
    }

    public void setList(ArrayList<CouponItem> list) {
        this.list = list;
    }
}
