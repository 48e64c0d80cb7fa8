/*
 * Mutable event that pairs an equipment info object with an int type. Both are set in the
 * constructor and either can be replaced through its setter.
 */
package com.melveren.yongche.message;

import com.melveren.yongche.model.response.EquipmentInfo;

public class EquipmentEvent {
    private EquipmentInfo mEquipmentInfo;
    /**
     * The class defines no values for this int, so senders and receivers must agree on what each
     * one means.
     */
    private int type;

    public EquipmentEvent(EquipmentInfo equipmentInfo, int type) {
        this.mEquipmentInfo = equipmentInfo;
        this.type = type;
    }

    public EquipmentInfo getEquipmentInfo() {
        return mEquipmentInfo;
    }

    public void setEquipmentInfo(EquipmentInfo equipmentInfo) {
        this.mEquipmentInfo = equipmentInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
