/*
 * Event wrapping one int push code, set once in the constructor and read back through getType.
 */
package com.melveren.yongche.message;

/**
 * A charging push; type is the push code (2001, 2002, 2003).
 */
public class JPushChargeOperation {
    private int type;

    public JPushChargeOperation(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
