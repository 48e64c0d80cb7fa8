/*
 * Holds a code and a user_pin, both typed Object with separate setters; neither is checked, and
 * both are null until set.
 */
package com.melveren.yongche.model.request;

public class ResetUserCarPwdRequest extends BaseRequest {

    /**
     * code : 1
     * user_pin : 1
     * user_id : 12
     */

    private Object code;
    private Object user_pin;

    public Object getUser_pin() {
        return user_pin;
    }

    public void setUser_pin(Object user_pin) {
        this.user_pin = user_pin;
    }

    public Object getCode() {
        return code;
    }

    public void setCode(Object code) {
        this.code = code;
    }
}
