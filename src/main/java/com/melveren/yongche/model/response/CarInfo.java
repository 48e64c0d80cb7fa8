/*
 * Holds one car as the server describes it for the map: position, reservation, fault, maintenance
 * and rent flags, prices, battery and range, identifiers and display text. The annotated fields
 * let fastjson and Gson fill it from the same JSON. It crosses Android component boundaries as a
 * Parcelable. As a ClusterItem, only its coordinate carries data; every other cluster method
 * returns a fixed value. The Parcel writer and the Parcel constructor must list the fields in the
 * same order, because a Parcel stores values by position and not by name.
 */
package com.melveren.yongche.model.response;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.amap.api.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.melveren.yongche.map.cluster.ClusterItem;

public class CarInfo implements Parcelable, ClusterItem {
    /**
     * Read only by java.io serialization; the Parcel round trip below never looks at it.
     */
    private static final long serialVersionUID = -3470166630577494629L;
    /**
     * Each pair of JSONField and SerializedName gives the same key, so both parsers fill this
     * field from car_longitude. Changing one name without the other makes the two parsers
     * disagree.
     */
    @JSONField(name = "car_longitude") // 车经度
    @SerializedName("car_longitude")
    private double longitude;
    @JSONField(name = "car_latitude") // 车纬度
    @SerializedName("car_latitude")
    private double latitude;
    private int is_subscribe; //车是否被预约 0：否 1：是
    private int is_fault; //车是否故障 0：否 1：车机故障
    private int is_maintain;


    private float starting_fare; //起步价
    private float day_max_money; //日限价

    private float dianLiang; //电量
    private double endurance; //续航

    @JSONField(name = "car_id")
    @SerializedName("car_id")
    private String carId;
    @JSONField(name = "car_seat")
    @SerializedName("car_seat")
    private int carSeat;
    @JSONField(name = "car_number")
    @SerializedName("car_number")
    private String carNumber;
    @JSONField(name = "off_minute_money")
    @SerializedName("off_minute_money")
    private String off_minute_money; //非高峰期收费
    @JSONField(name = "on_minute_money")
    @SerializedName("on_minute_money")
    private String on_minute_money; //高峰期收费

    private String subscribe_order_id; //车预约的订单号
    private String car_genre_img; //车型图片
    private String car_genre_id; //车型id
    private String car_genre_name; //车型名称

    private String disabled_reason; //车禁用原因
    private String network_id; //车网络id


    private String car_billing_text; //车明细
    private String car_guide_web; //车指南
    /**
     * The annotation is needed here because the JSON key is_rent differs from the field name
     * isRent.
     */
    @JSONField(name = "is_rent")
    @SerializedName("is_rent")
    private int isRent; //是否可以租借
    private boolean charged; //是否可以充电：false 显示充电 true不显示充电 默认为false

    public String getCar_guide_web() {
        return car_guide_web;
    }


    public void setCar_guide_web(String car_guide_web) {
        this.car_guide_web = car_guide_web;
    }

    public String getCar_genre_id() {
        return car_genre_id;
    }

    public void setCar_genre_id(String car_genre_id) {
        this.car_genre_id = car_genre_id;
    }

    public String getCar_billing_text() {
        return car_billing_text;
    }

    public void setCar_billing_text(String car_billing_text) {
        this.car_billing_text = car_billing_text;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(int is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public int getIs_fault() {
        return is_fault;
    }

    public void setIs_fault(int is_fault) {
        this.is_fault = is_fault;
    }

    public int getCarSeat() {
        return carSeat;
    }

    public void setCarSeat(int carSeat) {
        this.carSeat = carSeat;
    }

    public int getIs_maintain() {
        return is_maintain;
    }

    public void setIs_maintain(int is_maintain) {
        this.is_maintain = is_maintain;
    }

    public int getIsRent() {
        return isRent;
    }

    public void setIsRent(int isRent) {
        this.isRent = isRent;
    }

    public float getStarting_fare() {
        return starting_fare;
    }

    public void setStarting_fare(float starting_fare) {
        this.starting_fare = starting_fare;
    }

    public float getDay_max_money() {
        return day_max_money;
    }

    public void setDay_max_money(float day_max_money) {
        this.day_max_money = day_max_money;
    }

    public float getDianLiang() {
        return dianLiang;
    }

    public void setDianLiang(float dianLiang) {
        this.dianLiang = dianLiang;
    }

    public double getEndurance() {
        return endurance;
    }

    public void setEndurance(double endurance) {
        this.endurance = endurance;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getOff_minute_money() {
        return off_minute_money;
    }

    public void setOff_minute_money(String off_minute_money) {
        this.off_minute_money = off_minute_money;
    }

    public String getOn_minute_money() {
        return on_minute_money;
    }

    public void setOn_minute_money(String on_minute_money) {
        this.on_minute_money = on_minute_money;
    }

    public String getSubscribe_order_id() {
        return subscribe_order_id;
    }

    public void setSubscribe_order_id(String subscribe_order_id) {
        this.subscribe_order_id = subscribe_order_id;
    }

    public String getCar_genre_img() {
        return car_genre_img;
    }

    public void setCar_genre_img(String car_genre_img) {
        this.car_genre_img = car_genre_img;
    }

    public String getCar_genre_name() {
        return car_genre_name;
    }

    public void setCar_genre_name(String car_genre_name) {
        this.car_genre_name = car_genre_name;
    }

    public String getDisabled_reason() {
        return disabled_reason;
    }

    public void setDisabled_reason(String disabled_reason) {
        this.disabled_reason = disabled_reason;
    }

    public String getNetwork_id() {
        return network_id;
    }

    public void setNetwork_id(String network_id) {
        this.network_id = network_id;
    }

    public boolean isCharged() {
        return charged;
    }

    public void setCharged(boolean charged) {
        this.charged = charged;
    }

    /**
     * Builds a new LatLng on every call from the current fields, with latitude first as AMap's
     * constructor takes it. A car at latitude 34.62 and longitude 112.45 becomes LatLng(34.62,
     * 112.45). The Parcel stores longitude first, and that order has no link to this one.
     */
    @Override
    public LatLng getClusterLatLng() {
        return new LatLng(latitude, longitude);
    }

    /**
     * This and the cluster methods that follow return fixed values: null for name, district, city
     * and bitmap, 0 for id and cars, 2 for type and false for hasImgs. Callers get no per-car data
     * from them and must cope with the nulls.
     */
    @Override
    public String getClusterName() {
        return null;
    }

    @Override
    public String getClusterDistrict() {
        return null;
    }

    @Override
    public String getClusterCity() {
        return null;
    }

    @Override
    public int getClusterId() {
        return 0;
    }

    @Override
    public int getCars(int position) {

        return 0;
    }

    @Override
    public Bitmap getImageBitmap(int dftImage,boolean cricleAdd) {

        return null;
    }

    @Override
    public int getClusterType() {
        return 2;
    }

    @Override

    public boolean hasImgs() {
        return false;
    }

    /**
     * A return of 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every instance field in a fixed sequence that CarInfo(Parcel) reads back one for one.
     * To add a field, append a write here and a read at the same position there; otherwise every
     * later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeInt(this.is_subscribe);
        dest.writeInt(this.is_fault);
        // carSeat is written here, after is_fault, and not where it is declared; the reader
        // mirrors this position.
        dest.writeInt(this.carSeat);
        dest.writeInt(this.is_maintain);
        dest.writeInt(this.isRent);
        dest.writeFloat(this.starting_fare);
        dest.writeFloat(this.day_max_money);
        dest.writeFloat(this.dianLiang);
        dest.writeDouble(this.endurance);
        // writeString accepts null and readString gives null back, so unset strings survive the
        // round trip as null.
        dest.writeString(this.carId);
        dest.writeString(this.carNumber);
        dest.writeString(this.off_minute_money);
        dest.writeString(this.on_minute_money);
        dest.writeString(this.subscribe_order_id);
        dest.writeString(this.car_genre_img);
        dest.writeString(this.car_genre_id);
        dest.writeString(this.car_genre_name);
        dest.writeString(this.disabled_reason);
        dest.writeString(this.network_id);
        dest.writeString(this.car_billing_text);
        dest.writeString(this.car_guide_web);
        // The flag travels as a byte: true is written as 1, false as 0, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.charged ? (byte) 1 : (byte) 0);
    }

    /**
     * Creates an empty car: numbers and flags 0, strings null, charged false, ready for a JSON
     * parser or the setters to fill.
     */
    public CarInfo() {
    }

    /**
     * Used by CREATOR. It must read in exactly the order writeToParcel writes, so a mismatch in
     * type or position corrupts every field after it.
     */
    protected CarInfo(Parcel in) {
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.is_subscribe = in.readInt();
        this.is_fault = in.readInt();
        this.carSeat = in.readInt();
        this.is_maintain = in.readInt();
        // isRent is read as the fifth int, matching its write after is_maintain.
        this.isRent = in.readInt();
        this.starting_fare = in.readFloat();
        this.day_max_money = in.readFloat();
        this.dianLiang = in.readFloat();
        this.endurance = in.readDouble();
        this.carId = in.readString();
        this.carNumber = in.readString();
        this.off_minute_money = in.readString();
        this.on_minute_money = in.readString();
        this.subscribe_order_id = in.readString();
        this.car_genre_img = in.readString();
        this.car_genre_id = in.readString();
        this.car_genre_name = in.readString();
        this.disabled_reason = in.readString();
        this.network_id = in.readString();
        this.car_billing_text = in.readString();
        this.car_guide_web = in.readString();
        this.charged = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding CarInfo objects
     * from a Parcel. createFromParcel delegates to the protected constructor, and newArray returns
     * an array whose slots are all null.
     */
    public static final Creator<CarInfo> CREATOR = new Creator<CarInfo>() {
        @Override
        public CarInfo createFromParcel(Parcel source) {
            return new CarInfo(source);
        }

        @Override
        public CarInfo[] newArray(int size) {
            return new CarInfo[size];
        }

    };

}
