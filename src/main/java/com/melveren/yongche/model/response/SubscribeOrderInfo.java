/*
 * Holds one registered order's status as read from a JSON response, with snake_case keys mapped by
 * both fastjson @JSONField and Gson @SerializedName so either library fills the same fields. It
 * also implements Android Parcelable: writeToParcel flattens the fields, and CREATOR hands a
 * Parcel to the protected constructor, which reads them back. Those two methods must list the same
 * fields in the same order with matching types, since a Parcel stores values by position and not
 * by name. Their order differs from the declaration order; only their agreement with each other
 * matters.
 */
package com.melveren.yongche.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

/**
 * 描述：登记订单状态
 */
public class SubscribeOrderInfo implements Parcelable {

    /**
     * The platform uses this to rebuild instances from a Parcel, and to allocate typed arrays when
     * several of these are unparcelled together.
     */
    public static final Creator<SubscribeOrderInfo> CREATOR = new Creator<SubscribeOrderInfo>() {
        @Override
        public SubscribeOrderInfo createFromParcel(Parcel in) {
            return new SubscribeOrderInfo(in);
        }

        @Override
        public SubscribeOrderInfo[] newArray(int size) {
            return new SubscribeOrderInfo[size];
        }
    };

    @JSONField(name = "subscribe_order_id")
    @SerializedName("subscribe_order_id")
    private String id;
    @JSONField(name = "subscribe_network_id")
    @SerializedName("subscribe_network_id")
    private String networkId;
    @JSONField(name = "subscribe_network_name")
    @SerializedName("subscribe_network_name")
    private String networkName;
    /**
     * Coordinates are kept as strings as received; nothing here parses or checks them.
     */
    @JSONField(name = "subscribe_network_latitude")
    @SerializedName("subscribe_network_latitude")
    private String networkLatitude;
    @JSONField(name = "subscribe_network_longitude")
    @SerializedName("subscribe_network_longitude")
    private String networkLongitude;
    @JSONField(name = "subscribe_network_address")
    @SerializedName("subscribe_network_address")
    private String networkAddress;
    /**
     * carId is an int while the other ids are strings, so a missing car_id key leaves 0 rather
     * than null.
     */
    @JSONField(name = "car_id")
    @SerializedName("car_id")
    private int carId;
    @JSONField(name = "car_number")
    @SerializedName("car_number")
    private String carNumber;
    /**
     * These four fields have no annotation, so each library binds them under their Java names as
     * they stand rather than under snake_case keys.
     */
    private int dianLiang;
    private float endurance;
    private int subscribeOrderExpire;
    private int subscribeOrderTotal;

    @JSONField(name = "on_minute_money")
    @SerializedName("on_minute_money")
    private String onMinuteMoney;

    @JSONField(name = "off_minute_money")
    @SerializedName("off_minute_money")
    private String offMinuteMoney;

    @JSONField(name = "car_genre_img")
    @SerializedName("car_genre_img")
    private String carGenreImg;

    /**
     * isSupportSearch stays an int rather than a boolean, and no range of values is checked here.
     */
    @JSONField(name = "is_support_search")
    @SerializedName("is_support_search")
    private int isSupportSearch;

    /**
     * Leaves every field at its Java default (null, 0, 0.0f) until setters or a JSON binder fill
     * it.
     */
    public SubscribeOrderInfo() {
    }


    /**
     * Reads in exactly the order writeToParcel writes. A new field needs its read and its write at
     * the same position in both methods, or every later value lands in the wrong field. For
     * example, reading onMinuteMoney after subscribeOrderExpire would read an int slot as a
     * string.
     */
    protected SubscribeOrderInfo(Parcel in) {
        id = in.readString();
        networkId = in.readString();
        networkName = in.readString();
        networkLatitude = in.readString();
        networkLongitude = in.readString();
        networkAddress = in.readString();
        carId = in.readInt();
        carNumber = in.readString();
        dianLiang = in.readInt();
        // readFloat pairs with writeFloat; switching endurance to double on only one side would
        // shift every following read.
        endurance = in.readFloat();
        onMinuteMoney = in.readString();
        offMinuteMoney = in.readString();
        subscribeOrderExpire = in.readInt();
        subscribeOrderTotal = in.readInt();
        carGenreImg = in.readString();
        isSupportSearch = in.readInt();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNetworkId() {
        return networkId;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public String getNetworkLatitude() {
        return networkLatitude;
    }

    public void setNetworkLatitude(String networkLatitude) {
        this.networkLatitude = networkLatitude;
    }

    public String getNetworkLongitude() {
        return networkLongitude;
    }

    public void setNetworkLongitude(String networkLongitude) {
        this.networkLongitude = networkLongitude;
    }

    public String getNetworkAddress() {
        return networkAddress;
    }

    public void setNetworkAddress(String networkAddress) {
        this.networkAddress = networkAddress;
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public int getDianLiang() {
        return dianLiang;
    }

    public void setDianLiang(int dianLiang) {
        this.dianLiang = dianLiang;
    }

    public float getEndurance() {
        return endurance;
    }

    public void setEndurance(float endurance) {
        this.endurance = endurance;
    }

    public String getOnMinuteMoney() {
        return onMinuteMoney;
    }

    public void setOnMinuteMoney(String onMinuteMoney) {
        this.onMinuteMoney = onMinuteMoney;
    }

    public String getOffMinuteMoney() {
        return offMinuteMoney;
    }

    public void setOffMinuteMoney(String offMinuteMoney) {
        this.offMinuteMoney = offMinuteMoney;
    }

    public int getSubscribeOrderExpire() {
        return subscribeOrderExpire;
    }

    public void setSubscribeOrderExpire(int subscribeOrderExpire) {
        this.subscribeOrderExpire = subscribeOrderExpire;
    }

    public int getSubscribeOrderTotal() {
        return subscribeOrderTotal;
    }

    public void setSubscribeOrderTotal(int subscribeOrderTotal) {
        this.subscribeOrderTotal = subscribeOrderTotal;
    }

    public String getCarGenreImg() {
        return carGenreImg;
    }

    public void setCarGenreImg(String carGenreImg) {
        this.carGenreImg = carGenreImg;
    }

    public int getIsSupportSearch() {
        return isSupportSearch;
    }

    public void setIsSupportSearch(int isSupportSearch) {
        this.isSupportSearch = isSupportSearch;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }

    /**
     * Nullable strings go through writeString, which records null, so the constructor reads them
     * back as null and not as empty strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(networkId);
        dest.writeString(networkName);
        dest.writeString(networkLatitude);
        dest.writeString(networkLongitude);
        dest.writeString(networkAddress);
        dest.writeInt(carId);
        dest.writeString(carNumber);
        dest.writeInt(dianLiang);
        dest.writeFloat(endurance);
        dest.writeString(onMinuteMoney);
        dest.writeString(offMinuteMoney);
        // subscribeOrderExpire and subscribeOrderTotal are written after the two money strings,
        // matching the read order rather than the field declaration order.
        dest.writeInt(subscribeOrderExpire);
        dest.writeInt(subscribeOrderTotal);
        dest.writeString(carGenreImg);
        dest.writeInt(isSupportSearch);
    }
}
