/*
 * A single int count that reads 0 until set.
 */
package com.melveren.yongche.model.response;

/**
 * How many of the user's coupons the order can use.
 */
public class SLQueryCouponRes {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
