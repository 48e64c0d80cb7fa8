/*
 * Holds a signed-in user's id, phone, nickname and access token. Implementing Serializable lets an
 * instance pass through Java serialization, for example as an Intent extra, with all four fields
 * included.
 */
package com.melveren.yongche.model.response;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private long userId;
    private String userPhone;
    private String userNickname;
    /**
     * Kept as a plain string, both in memory and in any serialized copy.
     */
    private String accessToken;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
