package com.melveren.yongche.model.response;

/** 芝麻授权*/
@SuppressWarnings("unused")
public class ResponseZhimaAuthorize {
    /**
     * 芝麻授权跳转url
     */
    public String authorize_url;
}
