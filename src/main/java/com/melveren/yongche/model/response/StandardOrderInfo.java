/*
 * Carries the details of one rental order: the order and car identifiers, the pick-up network, and
 * the network where the car may be returned, with its coordinates, address and radius. It also
 * holds the per-minute fees, range and battery figures, and the car delivery service details.
 * Every field except is_lock_money has both a fastjson JSONField and a Gson SerializedName with
 * the same key, so either library reads the server keys into the camelCase fields; most keys are
 * snake_case, while Endurance and dianLiang are taken as written. As a Parcelable, writeToParcel
 * flattens all 27 fields in one fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.melveren.yongche.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class StandardOrderInfo implements Parcelable {
    /**
     * 订单id
     */
    @JSONField(name = "order_id")
    @SerializedName("order_id")
    private String id;
    /**
     * 取车网点id
     */
    @JSONField(name = "network_id")
    @SerializedName("network_id")
    private String networkId;
    /**
     * 取车网点名称
     */
    @JSONField(name = "network_name")
    @SerializedName("network_name")
    private String networkName;
    /**
     * 取车网点纬度
     */
    @JSONField(name = "network_latitude")
    @SerializedName("network_latitude")
    private String networkLatitude;
    /**
     * 取车网点经度
     */
    @JSONField(name = "network_longitude")
    @SerializedName("network_longitude")
    private String networkLongitude;
    /**
     * 可还车网点id
     */
    @JSONField(name = "return_network_id")
    @SerializedName("return_network_id")
    private String returnCarNetworkId;
    /**
     * 可还车网点名称
     */
    @JSONField(name = "return_network_name")
    @SerializedName("return_network_name")
    private String returnCarNetworkName;
    /**
     * 可还车网点纬度
     */
    @JSONField(name = "return_network_latitude")
    @SerializedName("return_network_latitude")
    private String returnCarNetworkLatitude;
    /**
     * 可还车网点经度
     */
    @JSONField(name = "return_network_longitude")
    @SerializedName("return_network_longitude")
    private String returnCarNetworkLongitude;
    /**
     * 可还车网点地址
     */
    @JSONField(name = "return_network_address")
    @SerializedName("return_network_address")
    private String returnCarNetworkAddress;
    /**
     * 可还车网点的半径
     */
    @JSONField(name = "return_network_radious")
    @SerializedName("return_network_radious")
    private double returnCarNetworkRadious;
    /**
     * 车辆id
     */
    @JSONField(name = "car_id")
    @SerializedName("car_id")
    private String carId;
    /**
     * 车牌号码
     */
    @JSONField(name = "car_number")
    @SerializedName("car_number")
    private String carNumber;
    /**
     * 关锁分钟费用
     */
    @JSONField(name = "off_minute_money")
    @SerializedName("off_minute_money")
    private String offMinuteMoney;
    /**
     * 用车时长分钟费用
     */
    @JSONField(name = "on_minute_money")
    @SerializedName("on_minute_money")
    private String onMinuteMoney;
    /**
     * tbox设备号
     */
    @JSONField(name = "tbox_sim")
    @SerializedName("tbox_sim")
    private String tboxSim;
    /**
     * 车型名称
     */
    @JSONField(name = "car_genre_name")
    @SerializedName("car_genre_name")
    private String carGenreName;
    /**
     * 车辆图片
     */
    @JSONField(name = "car_genre_img")
    @SerializedName("car_genre_img")
    private String carGenreImg;
    /**
     * 是否支持自助找车
     */
    @JSONField(name = "is_support_search")
    @SerializedName("is_support_search")
    private int isSupportSearch;
    /**
     * 车辆座位数量
     */
    @JSONField(name = "car_seat")
    @SerializedName("car_seat")
    private int carSeat;
    /**
     * 是否冻结分钟费用
     */
    private int is_lock_money;
    /**
     * 续航
     */
    @JSONField(name = "Endurance")
    @SerializedName("Endurance")
    private double endurance;
    /**
     * 用车电量
     */
    @JSONField(name = "dianLiang")
    @SerializedName("dianLiang")
    private double dianLiang;
    /**
     * 是否显示送车服务
     */
    @JSONField(name = "is_show_send_car_alert")
    @SerializedName("is_show_send_car_alert")
    private int isShowSendCarAlert;
    /**
     * 送车服务金额
     */
    @JSONField(name = "send_car_service_money")
    @SerializedName("send_car_service_money")
    private String sendCarServiceMoney;
    /**
     * 送车服务时间
     */
    @JSONField(name = "send_car_service_time")
    @SerializedName("send_car_service_time")
    private String sendCarServiceTime;
    /**
     * 送车服务电话
     */
    @JSONField(name = "send_car_service_tel")
    @SerializedName("send_car_service_tel")
    private String sendCarServiceTel;

    /**
     * Leaves every String null and every number zero. Gson and fastjson can use this constructor
     * to create the object before filling its fields from JSON.
     */
    public StandardOrderInfo() {
    }

    /**
     * Restores an order by reading the values in exactly the order writeToParcel wrote them. Only
     * positions tie a value to its field, so the read type must match too. returnCarNetworkRadious
     * is read with readDouble right after the ten strings; reading it as a String would shift
     * every later field.
     */
    protected StandardOrderInfo(Parcel in) {
        id = in.readString();
        networkId = in.readString();
        networkName = in.readString();
        networkLatitude = in.readString();
        networkLongitude = in.readString();
        returnCarNetworkId = in.readString();
        returnCarNetworkName = in.readString();
        returnCarNetworkLatitude = in.readString();
        returnCarNetworkLongitude = in.readString();
        returnCarNetworkAddress = in.readString();
        // This is the only double among the network values, and it sits right after the return
        // network's address string, matching the writeDouble in writeToParcel.
        returnCarNetworkRadious = in.readDouble();
        carId = in.readString();
        carNumber = in.readString();
        offMinuteMoney = in.readString();
        onMinuteMoney = in.readString();
        tboxSim = in.readString();
        carGenreName = in.readString();
        carGenreImg = in.readString();
        // isSupportSearch, carSeat and is_lock_money are read as three ints in a row, followed by
        // the two doubles endurance and dianLiang.
        isSupportSearch = in.readInt();
        carSeat = in.readInt();
        // is_lock_money is the one field without JSON annotations, yet in the parcel it sits
        // between carSeat and endurance like any other int.
        is_lock_money = in.readInt();
        endurance = in.readDouble();
        dianLiang = in.readDouble();
        isShowSendCarAlert = in.readInt();
        // The three delivery service values are Strings, so whatever text was set, including null,
        // comes back unchanged.
        sendCarServiceMoney = in.readString();
        sendCarServiceTime = in.readString();
        sendCarServiceTel = in.readString();
    }

    /**
     * Parcel code looks up this field by the name CREATOR. createFromParcel delegates to the
     * protected constructor, and newArray returns an empty array of the given size.
     */
    public static final Creator<StandardOrderInfo> CREATOR = new Creator<StandardOrderInfo>() {
        @Override
        public StandardOrderInfo createFromParcel(Parcel in) {
            return new StandardOrderInfo(in);
        }

        @Override
        public StandardOrderInfo[] newArray(int size) {
            return new StandardOrderInfo[size];
        }
    };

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

    /**
     * The radius is a double, while the latitude and longitude of both networks are kept as
     * Strings. Callers must parse those coordinates before doing any distance math with this
     * radius.
     */
    public double getReturnCarNetworkRadious() {
        return returnCarNetworkRadious;
    }

    public void setReturnCarNetworkRadious(double returnCarNetworkRadious) {
        this.returnCarNetworkRadious = returnCarNetworkRadious;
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

    /**
     * Both minute fees are Strings, so callers that compute with them must parse them; this class
     * passes a null or non-numeric value through as is.
     */
    public String getOffMinuteMoney() {
        return offMinuteMoney;
    }

    public void setOffMinuteMoney(String offMinuteMoney) {
        this.offMinuteMoney = offMinuteMoney;
    }

    public String getOnMinuteMoney() {
        return onMinuteMoney;
    }

    public void setOnMinuteMoney(String onMinuteMoney) {
        this.onMinuteMoney = onMinuteMoney;
    }

    public String getTboxSim() {
        return tboxSim;
    }

    public void setTboxSim(String tboxSim) {
        this.tboxSim = tboxSim;
    }

    public String getCarGenreName() {
        return carGenreName;
    }

    public void setCarGenreName(String carGenreName) {
        this.carGenreName = carGenreName;
    }

    public String getCarGenreImg() {
        return carGenreImg;
    }

    public void setCarGenreImg(String carGenreImg) {
        this.carGenreImg = carGenreImg;
    }

    /**
     * This is an int flag, not a boolean. No conversion happens here, so any value that was set is
     * returned as is.
     */
    public int getIsSupportSearch() {
        return isSupportSearch;
    }

    public void setIsSupportSearch(int isSupportSearch) {
        this.isSupportSearch = isSupportSearch;
    }

    public int getCarSeat() {
        return carSeat;
    }

    public void setCarSeat(int carSeat) {
        this.carSeat = carSeat;
    }

    /**
     * Without annotations, this field relies on default naming. With Gson's default settings,
     * which read field names, the JSON key is is_lock_money.
     */
    public int getIs_lock_money() {
        return is_lock_money;
    }

    public void setIs_lock_money(int is_lock_money) {
        this.is_lock_money = is_lock_money;
    }

    public double getEndurance() {
        return endurance;
    }

    public void setEndurance(double endurance) {
        this.endurance = endurance;
    }

    /**
     * dianLiang and endurance are primitive doubles, so when JSON omits them they stay 0.0 rather
     * than null.
     */
    public double getDianLiang() {
        return dianLiang;
    }

    public void setDianLiang(double dianLiang) {
        this.dianLiang = dianLiang;
    }

    public int getIsShowSendCarAlert() {
        return isShowSendCarAlert;
    }

    public void setIsShowSendCarAlert(int isShowSendCarAlert) {
        this.isShowSendCarAlert = isShowSendCarAlert;
    }

    public String getSendCarServiceMoney() {
        return sendCarServiceMoney;
    }

    public void setSendCarServiceMoney(String sendCarServiceMoney) {
        this.sendCarServiceMoney = sendCarServiceMoney;
    }

    public String getSendCarServiceTime() {
        return sendCarServiceTime;
    }

    public void setSendCarServiceTime(String sendCarServiceTime) {
        this.sendCarServiceTime = sendCarServiceTime;
    }

    public String getSendCarServiceTel() {
        return sendCarServiceTel;
    }

    public void setSendCarServiceTel(String sendCarServiceTel) {
        this.sendCarServiceTel = sendCarServiceTel;
    }

    public String getReturnCarNetworkId() {
        return returnCarNetworkId;
    }

    public void setReturnCarNetworkId(String returnCarNetworkId) {
        this.returnCarNetworkId = returnCarNetworkId;
    }

    public String getReturnCarNetworkName() {
        return returnCarNetworkName;
    }

    public void setReturnCarNetworkName(String returnCarNetworkName) {
        this.returnCarNetworkName = returnCarNetworkName;
    }

    public String getReturnCarNetworkLatitude() {
        return returnCarNetworkLatitude;
    }

    public void setReturnCarNetworkLatitude(String returnCarNetworkLatitude) {
        this.returnCarNetworkLatitude = returnCarNetworkLatitude;
    }

    public String getReturnCarNetworkLongitude() {
        return returnCarNetworkLongitude;
    }

    public void setReturnCarNetworkLongitude(String returnCarNetworkLongitude) {
        this.returnCarNetworkLongitude = returnCarNetworkLongitude;
    }

    public String getReturnCarNetworkAddress() {
        return returnCarNetworkAddress;
    }

    public void setReturnCarNetworkAddress(String returnCarNetworkAddress) {
        this.returnCarNetworkAddress = returnCarNetworkAddress;
    }

    /**
     * Returns 0 because the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 27 values in the order the Parcel constructor reads them. When adding a field,
     * put its write and its read at the same position, or append both at the end.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(networkId);
        dest.writeString(networkName);
        dest.writeString(networkLatitude);
        dest.writeString(networkLongitude);
        dest.writeString(returnCarNetworkId);
        dest.writeString(returnCarNetworkName);
        dest.writeString(returnCarNetworkLatitude);
        dest.writeString(returnCarNetworkLongitude);
        dest.writeString(returnCarNetworkAddress);
        // writeString accepts null, and readString returns null for it, so unset strings survive
        // the round trip as null. This double, if unset, comes back as 0.0.
        dest.writeDouble(returnCarNetworkRadious);
        dest.writeString(carId);
        dest.writeString(carNumber);
        dest.writeString(offMinuteMoney);
        dest.writeString(onMinuteMoney);
        dest.writeString(tboxSim);
        dest.writeString(carGenreName);
        dest.writeString(carGenreImg);
        dest.writeInt(isSupportSearch);
        dest.writeInt(carSeat);
        dest.writeInt(is_lock_money);
        dest.writeDouble(endurance);
        dest.writeDouble(dianLiang);
        dest.writeInt(isShowSendCarAlert);
        dest.writeString(sendCarServiceMoney);
        dest.writeString(sendCarServiceTime);
        dest.writeString(sendCarServiceTel);
    }
}
