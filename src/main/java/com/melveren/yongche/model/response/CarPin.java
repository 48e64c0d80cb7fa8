/*
 * Holds a single PIN string; it stays null until setUserPin runs.
 */
package com.melveren.yongche.model.response;

/*
 * 车辆PIN码
 */
public class CarPin {
    private String userPin;

    public String getUserPin() {
        return userPin;
    }

    public void setUserPin(String userPin) {
        this.userPin = userPin;
    }
}
