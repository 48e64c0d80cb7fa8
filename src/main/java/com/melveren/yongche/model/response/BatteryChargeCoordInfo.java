/*
 * Describes one charging station for display: name, picture, charge type, available and total pile
 * counts, coordinates, address, hours, parking fee, fee notes and supported charging type. Fields
 * carrying both @JSONField and @SerializedName map the same snake_case key under fastjson and
 * Gson, for example fast_charging_pile_num fills fastChargingPileNum, while the other fields must
 * match their JSON keys by their own names. It is Serializable with a fixed serialVersionUID, and
 * every field has a plain getter and setter with no checks.
 */
package com.melveren.yongche.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 充电桩坐标信息的封装类
 */
public class BatteryChargeCoordInfo implements Serializable {

    /**
     * Java serialization compares this value on read; changing it makes data written with the old
     * value fail with InvalidClassException.
     */
    private static final long serialVersionUID = 4509774050121575781L;
    /**
     * 充电站名称
     */
    private String name;

    /**
     * No annotation, so the JSON key must be exactly charge_type, snake_case unlike the annotated
     * camelCase fields.
     */
    private String charge_type;

    private String pic;

    /**
     * 可用快充的数量
     */
    private int availableFastChargingNum;

    /**
     * 可用慢充的数量
     */
    private int availableSlowChargingNum;

    /**
     * 是否显示可用充电桩的数量
     */
    private int showSelectCharging;

    /**
     * 纬度
     */
    private double latitude;

    /**
     * 经度
     */
    private double longitude;

    /**
     * 快充的数量
     */
    @JSONField(name = "fast_charging_pile_num")
    @SerializedName(value = "fast_charging_pile_num")
    private String fastChargingPileNum;

    /**
     * 慢充的数量
     */
    @JSONField(name = "slow_charging_pile_num")
    @SerializedName(value = "slow_charging_pile_num")
    private String slowChargingPileNum;

    /**
     * 充电站的地址
     */
    private String address;
    /**
     * 开放时间
     */
    @JSONField(name = "open_time")
    @SerializedName(value = "open_time")
    private String openTime;
    /**
     * 停车费用
     */
    @JSONField(name = "parking_fee")
    @SerializedName(value = "parking_fee")
    private String parkingFee;
    /**
     * 收费说明
     */
    @JSONField(name = "collect_fees_explain")
    @SerializedName(value = "collect_fees_explain")
    private String collectFeesExplain;

    /**
     * The only annotated field without a description; its text is stored as received and not
     * parsed here.
     */
    @JSONField(name = "support_charging_type")
    @SerializedName(value = "support_charging_type")
    private String supportChargingType;

    /**
     * Static, so Gson skips serialVersionUID by default and it never becomes a JSON property.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCharge_type() {
        return charge_type;
    }

    public void setCharge_type(String charge_type) {
        this.charge_type = charge_type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getAvailableFastChargingNum() {
        return availableFastChargingNum;
    }

    public void setAvailableFastChargingNum(int availableFastChargingNum) {
        this.availableFastChargingNum = availableFastChargingNum;
    }

    public int getAvailableSlowChargingNum() {
        return availableSlowChargingNum;
    }

    public void setAvailableSlowChargingNum(int availableSlowChargingNum) {
        this.availableSlowChargingNum = availableSlowChargingNum;
    }

    /**
     * An int flag rather than a boolean; its values are not interpreted in this class.
     */
    public int getShowSelectCharging() {
        return showSelectCharging;
    }

    public void setShowSelectCharging(int showSelectCharging) {
        this.showSelectCharging = showSelectCharging;
    }

    /**
     * Primitive coordinates read 0.0 when their key is absent, which cannot be told apart from a
     * real zero.
     */
    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Total pile counts are Strings while available counts are ints, so arithmetic on totals needs
     * parsing that copes with null or non-numeric text, for example "abc" makes Integer.parseInt
     * throw NumberFormatException.
     */
    public String getFastChargingPileNum() {
        return fastChargingPileNum;
    }

    public void setFastChargingPileNum(String fastChargingPileNum) {
        this.fastChargingPileNum = fastChargingPileNum;
    }

    public String getSlowChargingPileNum() {
        return slowChargingPileNum;
    }

    public void setSlowChargingPileNum(String slowChargingPileNum) {
        this.slowChargingPileNum = slowChargingPileNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSupportChargingType() {
        return supportChargingType;
    }

    public void setSupportChargingType(String supportChargingType) {
        this.supportChargingType = supportChargingType;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getParkingFee() {
        return parkingFee;
    }

    public void setParkingFee(String parkingFee) {
        this.parkingFee = parkingFee;
    }

    public String getCollectFeesExplain() {
        return collectFeesExplain;
    }

    public void setCollectFeesExplain(String collectFeesExplain) {
        this.collectFeesExplain = collectFeesExplain;
    }
}
