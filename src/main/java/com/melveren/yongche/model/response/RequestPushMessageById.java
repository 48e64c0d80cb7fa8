/*
 * Request carrying the message id for a message-detail query; the id is typed Object, so a string
 * or a number both fit.
 */
package com.melveren.yongche.model.response;

import com.melveren.yongche.model.request.BaseRequest;

/** 请求消息详情*/
public class RequestPushMessageById extends BaseRequest {
    /** 消息id*/
    private Object message_id;

    public Object getMessage_id() {
        return message_id;
    }

    public void setMessage_id(Object message_id) {
        this.message_id = message_id;
    }
}
