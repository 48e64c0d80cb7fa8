/*
 * Callback for an event identified by an int code with an untyped payload; the constants give
 * shared code values from -1 to 10.
 */
package com.melveren.yongche.callback;

public interface CodeCallback {
    int CODE_NONE = -1;
    int CODE_DEFAULT = 0;
    int CODE_ONE = 1;
    int CODE_TWO = 2;
    int CODE_FOUR = 4;
    int CODE_FIVE = 5;
    int CODE_SIX = 6;
    int CODE_EIGHT = 8;
    int CODE_TEN = 10;
    void onEvent(int code, Object object);
}
