/*
 * Event carrying one int status flag, set only in the constructor and with no setter.
 */
package com.melveren.yongche.message;

public class ChangeAdCodeEvent {
    private int flagStatus;

    public ChangeAdCodeEvent(int flagStatus) {
        this.flagStatus = flagStatus;
    }

    public int getFlagStatus() {
        return flagStatus;
    }
}
