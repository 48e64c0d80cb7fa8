package com.melveren.yongche.model.request;

/**
 * Exposes payType and subscribe_id as public ints, which read 0 unless assigned.
 */
public class LongRentSubscribePaySignRequest extends BaseRequest {
    /**
     * 支付方式
     */
    public int payType;
    /**
     * 订金ID
     */
    public int subscribe_id;
}
