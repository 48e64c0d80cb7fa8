/*
 * Request holding one user id string, set through setUserId.
 */
package com.melveren.yongche.model.request;

public class CancelSubscribeRequest extends BaseRequest {

    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
