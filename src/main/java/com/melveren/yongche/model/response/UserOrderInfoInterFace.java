/*
 * A read-only contract for objects that describe a user's reserved order: its expiry, order id,
 * network name and car number.
 */
package com.melveren.yongche.model.response;

import java.io.Serializable;

/**
 * 说明：判断用户是否存在预定订单的 用户信息
 */

public interface UserOrderInfoInterFace extends Serializable {
    int getSubscribeOrderExpire();

    String getSubscribeOrderId();

    String getSubscribeNetworkName();

    String getCarNumber();

}
