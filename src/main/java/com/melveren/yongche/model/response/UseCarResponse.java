/*
 * Holds a response's user_pin string and need_user_pin flag. Its snake_case field names match
 * those keys when a parser binds by field name.
 */
package com.melveren.yongche.model.response;

/**
 * 描述：开车响应数据格式
 */
public class UseCarResponse {

    private String user_pin;
    private boolean need_user_pin;

    public String getUser_pin() {
        return user_pin;
    }

    public void setUser_pin(String user_pin) {
        this.user_pin = user_pin;
    }

    public boolean isNeed_user_pin() {
        return need_user_pin;
    }

    public void setNeed_user_pin(boolean need_user_pin) {
        this.need_user_pin = need_user_pin;
    }
}
