package com.melveren.yongche.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * @description: 其他事件回调在 {@link JpushReceiver} 中处理
 */
public class JpushAliasReceiver extends JPushMessageReceiver {

}
