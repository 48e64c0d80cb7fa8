/*
 * A single coupon count; it reads 0 until a value is set.
 */
package com.melveren.yongche.model.response;

public class CouponsCountResponse {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
