/*
 * Reports two cancel counters, the allowed maximum and the current count, for example 2 of 3; the
 * class only stores them, compares nothing, and both read 0 until set.
 */
package com.melveren.yongche.model.response;

public class CancelSubscribeResponse {

    private int maxCancelTimes;
    private int currentCancelTimes;

    public int getMaxCancelTimes() {
        return maxCancelTimes;
    }

    public void setMaxCancelTimes(int maxCancelTimes) {
        this.maxCancelTimes = maxCancelTimes;
    }

    public int getCurrentCancelTimes() {
        return currentCancelTimes;
    }

    public void setCurrentCancelTimes(int currentCancelTimes) {
        this.currentCancelTimes = currentCancelTimes;
    }
}
