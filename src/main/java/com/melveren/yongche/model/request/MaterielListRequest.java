/*
 * Request carrying one order number, fixed by the constructor, with no setter.
 */
package com.melveren.yongche.model.request;

public class MaterielListRequest extends BaseRequest {

    private String orderSn;

    public MaterielListRequest(String orderSn) {
        this.orderSn = orderSn;
    }
}
