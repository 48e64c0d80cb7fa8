/*
 * Holds a list of order records, each with an order number, car number, status code and name,
 * pickup and return station names, a date and an amount. The outer class offers only a getter for
 * records, so the list stays null unless something writes the field directly.
 */
package com.melveren.yongche.model.response;

import java.util.List;

public class TimeShareOrderList {

    private List<Record> records;

    public List<Record> getRecords() {
        return records;
    }

    /**
     * Static nested, so records can be built on their own; its orderSn also has no setter, unlike
     * the other fields.
     */
    public static class Record {

        private String orderSn;
        private String carNumber;
        /**
         * A string code kept beside its display name; the two are set separately, and nothing
         * keeps them in step.
         */
        private String orderStatusCode;
        private String orderStatusName;
        private String takeStationName;
        private String returnStationName;
        /**
         * A long with no unit fixed here; it stays 0 when never set.
         */
        private long orderDate;
        private double amount;

        public String getOrderSn() {
            return orderSn;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public String getOrderStatusCode() {
            return orderStatusCode;
        }

        public void setOrderStatusCode(String orderStatusCode) {
            this.orderStatusCode = orderStatusCode;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public void setOrderStatusName(String orderStatusName) {
            this.orderStatusName = orderStatusName;
        }

        public String getTakeStationName() {
            return takeStationName;
        }

        public void setTakeStationName(String takeStationName) {
            this.takeStationName = takeStationName;
        }

        public String getReturnStationName() {
            return returnStationName;
        }

        public void setReturnStationName(String returnStationName) {
            this.returnStationName = returnStationName;
        }

        public long getOrderDate() {
            return orderDate;
        }

        public void setOrderDate(long orderDate) {
            this.orderDate = orderDate;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }
    }
}
