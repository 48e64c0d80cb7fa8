/*
 * Holds a car-genre list split in two: genres that can be reserved and genres that cannot, each
 * entry a CarModel with image, name, seat count, prices, rental days and a selectable flag. Both
 * the outer class and CarModel implement Parcelable, so the whole list can travel through an
 * Android Parcel. The outer writeToParcel writes the two lists in order, and the Parcel
 * constructor reads them back in that order through CarModel.CREATOR, which rebuilds each entry
 * field by field. Neither class has JSON name annotations, so a mapper with default naming matches
 * keys to the field names as they stand.
 */
package com.melveren.yongche.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ShortRentSubscribeCarGenreList implements Parcelable {
    /**
     * 能预约的车型
     */
    private ArrayList<CarModel> canUseCarModel;
    /**
     * 不能预约的车型
     */
    private ArrayList<CarModel> canNotUseCarModel;

    public static class CarModel implements Parcelable {
        /**
         * 车型图片
         */
        private String carGenreImage;
        /**
         * 车型名称
         */
        private String carGenreName;
        /**
         * 座位数
         */
        private String carSeat;
        /**
         * 租金
         */
        private double rentPrice;
        /**
         * 租车天数
         */
        private int rentDays;
        /**
         * 外部标价金额
         */
        private double originalRentMoney;
        /**
         * 会员节省金额
         */
        private double saveMoney;
        /**
         * 当前车型是否可以预约
         */
        private boolean canSelect;
        /**
         * 租金
         */
        private double rentFeeMoney;
        /**
         * 车型Id
         */
        private int carGenreId;

        /**
         * It has no description, but it travels through the parcel like the other fields and is
         * always the last value written and read.
         */
        private int localType;

        public CarModel() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. Parcel data has
         * positions but no field names, so moving or dropping one read shifts every later field.
         * For example, swapping the rentDays and originalRentMoney reads would read an int slot as
         * a double.
         */
        protected CarModel(Parcel in) {
            carGenreImage = in.readString();
            carGenreName = in.readString();
            carSeat = in.readString();
            rentPrice = in.readDouble();
            rentDays = in.readInt();
            originalRentMoney = in.readDouble();
            saveMoney = in.readDouble();
            // canSelect travels as a single byte: true is written as 1 and false as 0, and any
            // non-zero byte reads back as true.
            canSelect = in.readByte() != 0;
            rentFeeMoney = in.readDouble();
            carGenreId = in.readInt();
            localType = in.readInt();
        }

        /**
         * A new field must be written here and read in the constructor at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(carGenreImage);
            dest.writeString(carGenreName);
            dest.writeString(carSeat);
            dest.writeDouble(rentPrice);
            dest.writeInt(rentDays);
            dest.writeDouble(originalRentMoney);
            dest.writeDouble(saveMoney);
            dest.writeByte((byte) (canSelect ? 1 : 0));
            dest.writeDouble(rentFeeMoney);
            dest.writeInt(carGenreId);
            dest.writeInt(localType);
        }

        /**
         * Returns 0 because the flattened form holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel code finds this static field by the name CREATOR. createFromParcel hands the
         * Parcel to the protected constructor, and newArray returns an empty typed array of the
         * requested size.
         */
        public static final Creator<CarModel> CREATOR = new Creator<CarModel>() {
            @Override
            public CarModel createFromParcel(Parcel in) {
                return new CarModel(in);
            }

            @Override
            public CarModel[] newArray(int size) {
                return new CarModel[size];
            }
        };

        public String getCarGenreImage() {
            return carGenreImage;
        }

        public void setCarGenreImage(String carGenreImage) {
            this.carGenreImage = carGenreImage;
        }

        public String getCarGenreName() {
            return carGenreName;
        }

        public void setCarGenreName(String carGenreName) {
            this.carGenreName = carGenreName;
        }

        public String getCarSeat() {
            return carSeat;
        }

        public void setCarSeat(String carSeat) {
            this.carSeat = carSeat;
        }

        public double getRentPrice() {
            return rentPrice;
        }

        public void setRentPrice(double rentPrice) {
            this.rentPrice = rentPrice;
        }

        public int getRentDays() {
            return rentDays;
        }

        public void setRentDays(int rentDays) {
            this.rentDays = rentDays;
        }

        public double getOriginalRentMoney() {
            return originalRentMoney;
        }

        public void setOriginalRentMoney(double originalRentMoney) {
            this.originalRentMoney = originalRentMoney;
        }

        public double getSaveMoney() {
            return saveMoney;
        }

        public void setSaveMoney(double saveMoney) {
            this.saveMoney = saveMoney;
        }

        public boolean isCanSelect() {
            return canSelect;
        }

        public void setCanSelect(boolean canSelect) {
            this.canSelect = canSelect;
        }

        public double getRentFeeMoney() {
            return rentFeeMoney;
        }

        public void setRentFeeMoney(double rentFeeMoney) {
            this.rentFeeMoney = rentFeeMoney;
        }

        public int getCarGenreId() {
            return carGenreId;
        }

        public void setCarGenreId(int carGenreId) {
            this.carGenreId = carGenreId;
        }

        public int getLocalType() {
            return localType;
        }

        public void setLocalType(int localType) {
            this.localType = localType;
        }
    }

    public ShortRentSubscribeCarGenreList() {

    }

    /**
     * Reads the reservable list first and the non-reservable list second, matching writeToParcel.
     * createTypedArrayList returns null when a null list was written, so either getter may return
     * null after a round trip.
     */
    protected ShortRentSubscribeCarGenreList(Parcel in) {
        canUseCarModel = in.createTypedArrayList(CarModel.CREATOR);
        canNotUseCarModel = in.createTypedArrayList(CarModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the list length and then each CarModel through its own
        // writeToParcel, or a -1 marker for a null list. The order of these two calls fixes the
        // read order.
        dest.writeTypedList(canUseCarModel);
        dest.writeTypedList(canNotUseCarModel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShortRentSubscribeCarGenreList> CREATOR = new Creator<ShortRentSubscribeCarGenreList>() {
        @Override
        public ShortRentSubscribeCarGenreList createFromParcel(Parcel in) {
            return new ShortRentSubscribeCarGenreList(in);
        }

        @Override
        public ShortRentSubscribeCarGenreList[] newArray(int size) {
            return new ShortRentSubscribeCarGenreList[size];
        }
    };

    /**
     * Returns the stored list itself, so a caller's changes to it are seen by this object.
     */
    public ArrayList<CarModel> getCanUseCarModel() {
        return canUseCarModel;
    }

    public void setCanUseCarModel(ArrayList<CarModel> canUseCarModel) {
        this.canUseCarModel = canUseCarModel;
    }

    public ArrayList<CarModel> getCanNotUseCarModel() {
        return canNotUseCarModel;
    }

    public void setCanNotUseCarModel(ArrayList<CarModel> canNotUseCarModel) {
        this.canNotUseCarModel = canNotUseCarModel;
    }
}
