/*
 * Pair of a success flag and a message, set only through the constructor; the class has no setters
 * or getters.
 */
package com.melveren.yongche.model.h5;

/**
 * The result of a payment the page started, sent back to it.
 */
public class PayResult2JSBean {

    private boolean success;
    private String message;

    public PayResult2JSBean(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
