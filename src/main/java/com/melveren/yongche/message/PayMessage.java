/*
 * Event carrying one boolean pay result, read with isOk and changed with setOk.
 */
package com.melveren.yongche.message;

public class PayMessage {

    private boolean isOk;

    public PayMessage(boolean ok) {
        isOk = ok;
    }

    public boolean isOk() {
        return isOk;
    }

    public void setOk(boolean ok) {
        isOk = ok;
    }
}
