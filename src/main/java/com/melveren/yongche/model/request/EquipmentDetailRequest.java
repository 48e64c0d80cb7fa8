/*
 * Lookup request with two independent string keys, qrcode and sn, each null until its setter runs.
 */
package com.melveren.yongche.model.request;

public class EquipmentDetailRequest extends BaseRequest {

    private String qrcode;
    private String sn;

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
