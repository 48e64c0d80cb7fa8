/*
 * Carries one station and the cars parked at it as plain bean properties: every setter stores the
 * value or reference it is given, and every getter hands back that same object, so arrays and
 * lists are shared with the caller rather than copied. The nested Car type holds one vehicle's
 * listing, and a station's carList is a list of those. Nothing here checks or converts values, so
 * missing data shows up as null references, zero numbers or false booleans.
 */
package com.melveren.yongche.model.response;

import java.util.List;

public class StationCarList {

    private int id;
    private String sn;
    private String name;
    /**
     * The station's position as a bare double array. This class fixes neither its length nor the
     * order of its two coordinates, unlike Car, which keeps latitude and longitude in separate
     * fields.
     */
    private double[] location;
    private String address;
    /**
     * A Boolean object rather than a primitive, so it stays null when no value was set. Unboxing
     * that null from isOpen into a boolean throws NullPointerException.
     */
    private Boolean open;
    private String openingHours;
    private String phone;
    /**
     * Each entry is a Double array for one polygon vertex, and the boxed Doubles inside it can
     * themselves be null.
     */
    private List<Double[]> returnCarPolygon;
    /**
     * Stays null until setCarList is called; a null list and an empty list are both possible and
     * are not told apart here.
     */
    private List<Car> carList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double[] getLocation() {
        return location;
    }

    public void setLocation(double[] location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Boolean isOpen() {
        return open;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<Double[]> getReturnCarPolygon() {
        return returnCarPolygon;
    }

    public void setReturnCarPolygon(List<Double[]> returnCarPolygon) {
        this.returnCarPolygon = returnCarPolygon;
    }

    public List<Car> getCarList() {
        return carList;
    }

    public void setCarList(List<Car> carList) {
        this.carList = carList;
    }

    /**
     * Static nested, so a Car can be created without a station instance; its numeric fields
     * default to 0 and charged to false when never set.
     */
    public static class Car {

        private int carId;
        private String carNumber;
        private int genreId;
        private String genreImg;
        private String genreName;
        private int seat;
        private String billingText;
        private double onMinuteMoney;
        private double offMinuteMoney;
        /**
         * Kept as a float while the other money fields are doubles, so arithmetic that mixes them
         * widens this value to double.
         */
        private float dayMaxMoney;
        private double latitude;
        private double longitude;
        private boolean charged;
        private double endurance;
        /**
         * A float like dayMaxMoney; this class applies no range to it.
         */
        private float soc;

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

        public int getGenreId() {
            return genreId;
        }

        public void setGenreId(int genreId) {
            this.genreId = genreId;
        }

        public String getGenreImg() {
            return genreImg;
        }

        public void setGenreImg(String genreImg) {
            this.genreImg = genreImg;
        }

        public String getGenreName() {
            return genreName;
        }

        public void setGenreName(String genreName) {
            this.genreName = genreName;
        }

        public int getSeat() {
            return seat;
        }

        public void setSeat(int seat) {
            this.seat = seat;
        }

        public String getBillingText() {
            return billingText;
        }

        public void setBillingText(String billingText) {
            this.billingText = billingText;
        }

        public double getOnMinuteMoney() {
            return onMinuteMoney;
        }

        public void setOnMinuteMoney(double onMinuteMoney) {
            this.onMinuteMoney = onMinuteMoney;
        }

        public double getOffMinuteMoney() {
            return offMinuteMoney;
        }

        public void setOffMinuteMoney(double offMinuteMoney) {
            this.offMinuteMoney = offMinuteMoney;
        }

        public float getDayMaxMoney() {
            return dayMaxMoney;
        }

        public void setDayMaxMoney(float dayMaxMoney) {
            this.dayMaxMoney = dayMaxMoney;
        }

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

        public boolean isCharged() {
            return charged;
        }

        public void setCharged(boolean charged) {
            this.charged = charged;
        }

        public double getEndurance() {
            return endurance;
        }

        public void setEndurance(double endurance) {
            this.endurance = endurance;
        }

        public float getSoc() {
            return soc;
        }

        public void setSoc(float soc) {
            this.soc = soc;
        }
    }
}
