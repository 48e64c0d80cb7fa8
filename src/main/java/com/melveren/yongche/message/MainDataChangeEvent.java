/*
 * Untyped event pair. Receivers switch on getFlag and must cast getData to the type that flag
 * implies, since data is a plain Object.
 */
package com.melveren.yongche.message;

/**
 * A change for the main screen: flag says what changed, and data carries the matching object
 * (or null).
 */
public class MainDataChangeEvent {
    private int flag;
    private Object data;

    public MainDataChangeEvent(int flag, Object data) {
        this.flag = flag;
        this.data = data;
    }

    public int getFlag() {
        return flag;
    }

    public Object getData() {
        return data;
    }
}
