/*
 * Wraps a list of EquipmentInfo items; the list is null until set.
 */
package com.melveren.yongche.model.response;

import java.util.List;

public class EquipmentListRes {

    private List<EquipmentInfo> equipments;

    public List<EquipmentInfo> getEquipments() {
        return equipments;
    }

    public void setEquipments(List<EquipmentInfo> equipments) {
        this.equipments = equipments;
    }
}
