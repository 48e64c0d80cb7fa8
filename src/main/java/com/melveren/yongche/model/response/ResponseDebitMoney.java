package com.melveren.yongche.model.response;

/** 现金抵扣*/
@SuppressWarnings("unused")
public class ResponseDebitMoney {
    /**
     * 拿去抵扣凭据
     */
    public int Status;
}
