/*
 * Event wrapping one int push code given at construction; the class offers no getter for it.
 */
package com.melveren.yongche.message;

/**
 * A short-rent push; type is the push code (2002 to 2007).
 */
public class JPushShortRentOperation {
    private int type;

    public JPushShortRentOperation(int type) {
        this.type = type;
    }
}
