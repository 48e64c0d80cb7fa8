/*
 * Holds one flag telling whether this is a new registration; it reads false until set.
 */
package com.melveren.yongche.model.request;

public class VerifyCodeBean {
    private boolean newRegister;

    public boolean isNewRegister() {
        return newRegister;
    }

    public void setNewRegister(boolean newRegister) {
        this.newRegister = newRegister;
    }
}
