/*
 * Sends one notice key, fixed at construction, with no setter to change it.
 */
package com.melveren.yongche.model.request;

public class UserNoticeRequest extends BaseRequest {

    private String checkNoticeKey;

    public UserNoticeRequest(String checkNoticeKey) {
        this.checkNoticeKey = checkNoticeKey;
    }
}
