/*
 * Carries one user info object, assigned at construction and replaceable via setInfo; null is
 * accepted.
 */
package com.melveren.yongche.message;

import com.melveren.yongche.model.response.WxUserInfo;

/**
 * 功能描述：微信用户信息事件
 */
public class WxUserInfoEvent {

    private WxUserInfo info;

    public WxUserInfoEvent(WxUserInfo info) {
        this.info = info;
    }

    public WxUserInfo getInfo() {
        return info;
    }

    public void setInfo(WxUserInfo info) {
        this.info = info;
    }
}
