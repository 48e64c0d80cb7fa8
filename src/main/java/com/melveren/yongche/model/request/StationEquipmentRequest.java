/*
 * Names one piece of station equipment by its sn for the query.
 */
package com.melveren.yongche.model.request;

public class StationEquipmentRequest extends BaseRequest {

    private String sn;

    public void setSn(String sn) {
        this.sn = sn;
    }
}
