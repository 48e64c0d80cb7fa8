/*
 * A list of charging-pile order records. Each record has its number, its station, a start time,
 * the amount due, and its status both as a code and as display text.
 */
package com.melveren.yongche.model.response;

import java.util.List;

public class PileUserOrders {

    private List<Record> records;

    public List<Record> getRecords() {
        return records;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    public static class Record {

        private String sn;
        private String stationName;
        /**
         * A raw long, stored and returned without conversion.
         */
        private long startTime;
        /**
         * A double, so summing several records can carry floating-point error; 0.1 plus 0.2 gives
         * 0.30000000000000004.
         */
        private double needPay;
        /**
         * CHARGING, COMPLETED or UN_PAY.
         */
        private String orderStatus;
        /**
         * orderStatusText is the ready-made label; orderStatus is the code to branch on.
         */
        private String orderStatusText;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public double getNeedPay() {
            return needPay;
        }

        public void setNeedPay(double needPay) {
            this.needPay = needPay;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderStatusText() {
            return orderStatusText;
        }

        public void setOrderStatusText(String orderStatusText) {
            this.orderStatusText = orderStatusText;
        }
    }
}
