package com.melveren.yongche.model.response;

/**
 * 描述：即时分享温馨提示
 */
public class TimeShareTipNotice {
}
