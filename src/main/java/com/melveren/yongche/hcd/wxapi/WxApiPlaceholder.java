package com.melveren.yongche.hcd.wxapi;

/**
 * 占位类。
 **/
public class WxApiPlaceholder {
}
