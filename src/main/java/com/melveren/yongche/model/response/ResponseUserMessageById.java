package com.melveren.yongche.model.response;

/** 个人消息详情*/
@SuppressWarnings("unused")
public class ResponseUserMessageById {
    /**
     * 用户消息id
     */
    public String user_message_id;
    /**
     * 消息类型:
     */
    public String message_type;
    /**
     * 用户id
     */
    public String user_id;
    /**
     * 其他id:
     */
    public String other_id;
    /**
     * 添加时间
     */
    public String created_on;
    /**
     * 修改人
     */
    public String modified_by;
    /**
     * 创建人
     */
    public String created_by;
    /**
     * 消息内容
     */
    public String user_message_content;
    /**
     * 修改时间
     */
    public String modified_on;
    /**
     * 消息标题
     */
    public String user_message_title;
}
