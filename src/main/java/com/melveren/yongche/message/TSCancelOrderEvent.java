package com.melveren.yongche.message;

/**
 * 描述：分时取消订单事件
 */
public class TSCancelOrderEvent {
}
