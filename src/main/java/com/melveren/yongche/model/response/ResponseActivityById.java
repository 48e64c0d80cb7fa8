package com.melveren.yongche.model.response;

/** 活动详情*/
@SuppressWarnings("unused")
public class ResponseActivityById {
    /**
     * 活动id
     */
    public String activity_id;
    /**
     * 结束时间
     */
    public String activity_end_time;
    /**
     * 活动内容
     */
    public String activity_content;
    /**
     * 起始时间
     */
    public String activity_start_time;
    /**
     * 活动图片
     */
    public String image;
    /**
     * 创建人
     */
    public String created_by;
    /**
     * 创建时间
     */
    public String created_on;
    /**
     * 修改人
     */
    public String modified_by;
    /**
     * 修改时间
     */
    public String modified_on;
    /**
     * 是否显示:1显示
     */
    public String is_display;
    /**
     * 参与人数
     */
    public String activity_participation_number;
    /**
     * 活动标题
     */
    public String activity_title;
    /**
     * 活动来源
     */
    public String from;
    /**
     * 应用类型
     */
    public String app_type;

}
