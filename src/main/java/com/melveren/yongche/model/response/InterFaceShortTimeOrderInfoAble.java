package com.melveren.yongche.model.response;

// 分时未结算订单和分时预定订单公用的接口
public interface InterFaceShortTimeOrderInfoAble {
}
