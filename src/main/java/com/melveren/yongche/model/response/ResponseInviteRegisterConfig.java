package com.melveren.yongche.model.response;

/** 邀请注册奖励配置*/
@SuppressWarnings("unused")
public class ResponseInviteRegisterConfig {
    /**
     * 分享内容
     */
    public String share_content;
    /**
     * 分享图片
     */
    public String share_image;
    /**
     * 分享地址
     */
    public String share_url;
    /**
     * 分享标题
     */
    public String share_title;
    /**
     * 分享金额
     */
    public String share_money;
    /**
     * 分享显示内容
     */
    public String share_show_content;
}
