/*
 * Pairs one network's NetworkInfo with the list of CarInfo entries in it, and makes both
 * Parcelable together so the set can pass between Android components.
 */
package com.melveren.yongche.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 网点内车型列表 eg:网点内所有车列表
 * 
 */
public class NetworkCars implements Parcelable {
	private NetworkInfo networkIntro;// 网点详情信息
	private List<CarInfo> cars;// 网点内车的详情信息列表

	public NetworkCars() {
	}

	protected NetworkCars(Parcel in) {
		// NetworkInfo's class loader is passed because readParcelable resolves the class name that
		// writeParcelable wrote.
		networkIntro = in.readParcelable(NetworkInfo.class.getClassLoader());
		cars = in.createTypedArrayList(CarInfo.CREATOR);
	}

	public static final Creator<NetworkCars> CREATOR = new Creator<NetworkCars>() {
		@Override
		public NetworkCars createFromParcel(Parcel in) {
			return new NetworkCars(in);
		}

		@Override
		public NetworkCars[] newArray(int size) {
			return new NetworkCars[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The network is written first and the cars second; the Parcel constructor must read them
		// in this same order.
		dest.writeParcelable(networkIntro, flags);
		dest.writeTypedList(cars);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public NetworkInfo getNetworkIntro() {
		return networkIntro;
	}

	public void setNetworkIntro(NetworkInfo networkIntro) {
		this.networkIntro = networkIntro;
	}

	public List<CarInfo> getCars() {
		return cars;
	}

	public void setCars(List<CarInfo> cars) {
		this.cars = cars;
	}

}
