/*
 * Event holding one message string, set in the constructor and returned as-is by getMessage.
 */
package com.melveren.yongche.message;

/**
 * A casual tip to show, such as the parking price tip.
 */
public class ShowCasualMessage {
    private String message;

    public ShowCasualMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
