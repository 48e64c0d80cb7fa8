/*
 * Carries one page of an order list: the page number and size, the total counts, and the records
 * on that page as OrderIntro entries. Each entry holds the order id, serial, status and creation
 * time, the car and its genre, and the take and return stations with their addresses, plus a take
 * time. Counts and records are independent fields. Nothing here ensures that records holds at most
 * pageSize entries or that the totals agree. OrderIntro is a non-static inner class, so
 * constructing one directly needs an enclosing SLRentOrderList.
 */
package com.melveren.yongche.model.response;

import java.util.List;

public class SLRentOrderList {
    /**
     * The paging numbers are plain ints with no bounds check, and all four read 0 when unset.
     * Nothing here fixes whether page starts at 0 or 1.
     */
    private int page;
    private int pageSize;
    /**
     * Stored as given, not computed. For example, 45 elements at a pageSize of 20 span ceil(45 /
     * 20) = 3 pages, but this field keeps whatever value was set, even if it disagrees.
     */
    private int totalPages;
    private int totalElements;

    /**
     * Null until set. The getter returns the stored list itself, so callers that add to it change
     * this page.
     */
    private List<OrderIntro> records;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public List<OrderIntro> getRecords() {
        return records;
    }

    public void setRecords(List<OrderIntro> records) {
        this.records = records;
    }

    public class OrderIntro {
        /**
         * id is an int and sn is a string. Both identify the order, but neither is derived from
         * the other here.
         */
        private int id;
        private String sn;
        private String orderStatus;
        /**
         * createdTime and takeTime are long values that read 0 when unset.
         */
        private long createdTime;
        private String carSn;
        private String carNumber;
        private String carGenreName;

        /**
         * The take and return stations each carry a serial, a name and an address. These are kept
         * as separate strings with no consistency check.
         */
        private String takeStationSn;
        private String takeStationName;
        private String takeStationAddress;

        private String returnStationSn;
        private String returnStationName;
        private String returnStationAddress;
        private String carGenreIdentify;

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

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(long createdTime) {
            this.createdTime = createdTime;
        }

        public String getCarSn() {
            return carSn;
        }

        public void setCarSn(String carSn) {
            this.carSn = carSn;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public String getCarGenreName() {
            return carGenreName;
        }

        public void setCarGenreName(String carGenreName) {
            this.carGenreName = carGenreName;
        }

        public String getTakeStationSn() {
            return takeStationSn;
        }

        public void setTakeStationSn(String takeStationSn) {
            this.takeStationSn = takeStationSn;
        }

        public String getCarGenreIdentify() {
            return carGenreIdentify;
        }

        public void setCarGenreIdentify(String carGenreIdentify) {
            this.carGenreIdentify = carGenreIdentify;
        }

        public String getTakeStationName() {
            return takeStationName;
        }

        public void setTakeStationName(String takeStationName) {
            this.takeStationName = takeStationName;
        }

        public String getTakeStationAddress() {
            return takeStationAddress;
        }

        public void setTakeStationAddress(String takeStationAddress) {
            this.takeStationAddress = takeStationAddress;
        }

        public String getReturnStationSn() {
            return returnStationSn;
        }

        public void setReturnStationSn(String returnStationSn) {
            this.returnStationSn = returnStationSn;
        }

        public String getReturnStationName() {
            return returnStationName;
        }

        public void setReturnStationName(String returnStationName) {
            this.returnStationName = returnStationName;
        }

        public String getReturnStationAddress() {
            return returnStationAddress;
        }

        public void setReturnStationAddress(String returnStationAddress) {
            this.returnStationAddress = returnStationAddress;
        }

        /**
         * These accessors come before the takeTime field declaration. Java lets a method use a
         * field declared later in the class body, so the order has no effect.
         */
        public long getTakeTime() {
            return takeTime;
        }

        public void setTakeTime(long takeTime) {
            this.takeTime = takeTime;
        }

        private long takeTime;
    }
}
