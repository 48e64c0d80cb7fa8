/*
 * Holds one device's description and live state, with a getter and setter per field, and makes it
 * Parcelable so it can move between Android components. writeToParcel and the Parcel constructor
 * form a pair that must list fields in the same order and with matching types, and CREATOR is the
 * entry Android uses to rebuild instances. The parcel order is not the declaration order:
 * operatorId is declared first but is written and read last.
 */
package com.melveren.yongche.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class EquipmentInfo implements Parcelable {
    private String operatorId; // 运营商id
    // 设备sn码
    private String sn;

    // 设备名称
    private String deviceName;

    // 设备类型
    private String equipmentType;

    // 输出功率（针对充电设备）
    private String power;

    // 输出电流（针对充电设备）
    private String current;

    // 操作引导（针对充电设备）
    private String operationGuide;

    // 是否快充（针对充电设备）
    private boolean fast;

    // 设备图片
    private ArrayList<String> images;

    // 设备实时状态
    private String status;

    // 充电桩能否充电，true表示可以充电
    private boolean canStartCharge;

    // 设备状态（针对充电设备）
    private String statusText;

    // 状态提示(针对充电设备)
    private String statusTip;

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getOperationGuide() {
        return operationGuide;
    }

    public void setOperationGuide(String operationGuide) {
        this.operationGuide = operationGuide;
    }

    public boolean isFast() {
        return fast;
    }

    public void setFast(boolean fast) {
        this.fast = fast;
    }

    /**
     * Returns the stored list itself, so any change the caller makes alters this object.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isCanStartCharge() {
        return canStartCharge;
    }

    public void setCanStartCharge(boolean canStartCharge) {
        this.canStartCharge = canStartCharge;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getStatusTip() {
        return statusTip;
    }

    public void setStatusTip(String statusTip) {
        this.statusTip = statusTip;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must mirror the Parcel constructor exactly; adding a field means adding
        // the same write and read at the same position in both.
        dest.writeString(this.sn);
        dest.writeString(this.deviceName);
        dest.writeString(this.equipmentType);
        dest.writeString(this.power);
        dest.writeString(this.current);
        dest.writeString(this.operationGuide);
        // Booleans travel as one byte: true is 1 and false is 0, and the reader maps any non-zero
        // byte back to true.
        dest.writeByte(this.fast ? (byte) 1 : (byte) 0);
        // A null images list is written as a null marker and comes back null, not empty.
        dest.writeStringList(this.images);
        dest.writeString(this.status);
        dest.writeByte(this.canStartCharge ? (byte) 1 : (byte) 0);
        dest.writeString(this.statusText);
        dest.writeString(this.statusTip);
        // Written last even though declared first; moving it here but not in the constructor would
        // misread parcels.
        dest.writeString(this.operatorId);
    }

    /**
     * Rebuilds an instance by reading values in the order writeToParcel wrote them; a mismatch
     * shifts every later read onto the wrong field.
     */
    protected EquipmentInfo(Parcel in) {
        this.sn = in.readString();
        this.deviceName = in.readString();
        this.equipmentType = in.readString();
        this.power = in.readString();
        this.current = in.readString();
        this.operationGuide = in.readString();
        this.fast = in.readByte() != 0;
        this.images = in.createStringArrayList();
        this.status = in.readString();
        this.canStartCharge = in.readByte() != 0;
        this.statusText = in.readString();
        this.statusTip = in.readString();
        this.operatorId = in.readString();
    }

    /**
     * Android looks up this static field by name to create instances and arrays from a parcel.
     */
    public static final Creator<EquipmentInfo> CREATOR = new Creator<EquipmentInfo>() {
        @Override
        public EquipmentInfo createFromParcel(Parcel source) {
            return new EquipmentInfo(source);
        }

        @Override
        public EquipmentInfo[] newArray(int size) {
            return new EquipmentInfo[size];
        }
    };
}
