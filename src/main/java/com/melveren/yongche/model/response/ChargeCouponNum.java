/*
 * A single charging coupon count that reads 0 until set.
 */
package com.melveren.yongche.model.response;

public class ChargeCouponNum {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
