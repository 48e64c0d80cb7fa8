/*
 * One row of the personal message list; every field, message_type included, is a string, so type
 * checks compare text rather than numbers.
 */
package com.melveren.yongche.model.response;

import java.io.Serializable;

/** 个人消息列表*/
@SuppressWarnings("unused")
public class ResponseUserMessageListBean implements Serializable {
    /**
     * Pinned so serialized rows keep loading.
     */
    private static final long serialVersionUID = 9010898805905521157L;
    /**
     * 用户消息id
     */
    public String user_message_id;
    /**
     * 用户id
     */
    public String user_id;

    /**
     * 消息内容
     */
    public String user_message_content;
    /**
     * 修改时间
     */
    public String modified_on;
    /**
     * 创建人
     */
    public String created_by;
    /**
     * 添加时间
     */
    public String created_on;
    /**
     * 消息类型:
     */
    public String message_type;
    /**
     * 标题
     */
    public String user_message_title;

}
