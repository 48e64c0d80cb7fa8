/*
 * Return-car location result that can travel in Android Parcels, holding car and network
 * coordinates, the network name and off scope, and a distance. Coordinates stay strings as
 * received, mapped from snake_case keys by paired fastjson and Gson annotations. The Parcel
 * constructor and writeToParcel must use the same field order and types.
 */
package com.melveren.yongche.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

/** 还车网点返回*/
@SuppressWarnings("ALL")
public class ReturnCarResult implements Parcelable {

    @JSONField(name = "car_lng")
    @SerializedName(value = "car_lng")
    private String carLng;
    @JSONField(name = "car_lat")
    @SerializedName(value = "car_lat")
    private String carLat;
    @JSONField(name = "network_name")
    @SerializedName(value = "network_name")
    private String networkName;
    @JSONField(name = "network_lng")
    @SerializedName(value = "network_lng")
    private String networkLng;
    @JSONField(name = "network_lat")
    @SerializedName(value = "network_lat")
    private String networkLat;
    @JSONField(name = "network_car_off_scope")
    @SerializedName(value = "network_car_off_scope")
    private String networkCarOffScope;
    /**
     * No annotation, so it maps by its own name; it is the only int in the parcel.
     */
    private int distance;


    /**
     * Needed because declaring the Parcel constructor removes the implicit default one, and
     * parsers that build the object with no arguments would fail without it.
     */
    public ReturnCarResult() {
    }


    /**
     * Reads the six strings and then the int in exactly the order writeToParcel writes them;
     * swapping any two silently puts values in the wrong fields.
     */
    protected ReturnCarResult(Parcel in) {
        carLng = in.readString();
        carLat = in.readString();
        networkName = in.readString();
        networkLng = in.readString();
        networkLat = in.readString();
        networkCarOffScope = in.readString();
        distance = in.readInt();
    }


    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel and to allocate
     * typed arrays.
     */
    public static final Creator<ReturnCarResult> CREATOR = new Creator<ReturnCarResult>() {
        @Override
        public ReturnCarResult createFromParcel(Parcel in) {
            return new ReturnCarResult(in);
        }


        @Override
        public ReturnCarResult[] newArray(int size) {
            return new ReturnCarResult[size];
        }
    };


    public String getCarLng() {
        return carLng;
    }


    public void setCarLng(String carLng) {
        this.carLng = carLng;
    }


    public String getCarLat() {
        return carLat;
    }


    public void setCarLat(String carLat) {
        this.carLat = carLat;
    }


    public String getNetworkName() {
        return networkName;
    }


    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }


    public String getNetworkLng() {
        return networkLng;
    }


    public void setNetworkLng(String networkLng) {
        this.networkLng = networkLng;
    }


    public String getNetworkLat() {
        return networkLat;
    }


    public void setNetworkLat(String networkLat) {
        this.networkLat = networkLat;
    }


    public String getNetworkCarOffScope() {
        return networkCarOffScope;
    }


    public void setNetworkCarOffScope(String networkCarOffScope) {
        this.networkCarOffScope = networkCarOffScope;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout, six strings and then distance, so a new field must
        // be added at the same position in the Parcel constructor.
        dest.writeString(carLng);
        dest.writeString(carLat);
        dest.writeString(networkName);
        dest.writeString(networkLng);
        dest.writeString(networkLat);
        dest.writeString(networkCarOffScope);
        dest.writeInt(distance);

    }
}
