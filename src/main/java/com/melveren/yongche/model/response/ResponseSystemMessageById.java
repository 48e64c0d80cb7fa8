package com.melveren.yongche.model.response;

/** 系统消息详情*/
@SuppressWarnings("unused")
public class ResponseSystemMessageById {
    /**
     * 系统消息id
     */
    public String system_message_id;
    /**
     * 省名称
     */
    public String province_name;
    /**
     * 市名称
     */
    public String city_name;
    /**
     * 添加时间
     */
    public String created_on;
    /**
     * 系统消息内容
     */
    public String system_message_content;
    /**
     * 创建人
     */
    public String created_by;
    /**
     * 修改人
     */
    public String modified_by;
    /**
     * 修改时间
     */
    public String modified_on;
    /**
     * 信息标题
     */
    public String system_message_title;
    /**
     * 是否打开
     */
    public String is_open;
}
