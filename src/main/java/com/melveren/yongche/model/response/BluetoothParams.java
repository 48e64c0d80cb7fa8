/*
 * Read-only on this side: there are only getters, so the four values come solely from the parsed
 * answer.
 */
package com.melveren.yongche.model.response;

/**
 * The phone's Bluetooth key of the order's car: what a WZC car box key is made of.
 */
public class BluetoothParams {

    private String mac;
    private String pin;
    private String securityCode;
    private String owner;

    public String getMac() {
        return mac;
    }

    public String getPin() {
        return pin;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public String getOwner() {
        return owner;
    }
}
