/*
 * Orders car listings for display. Cars whose getIsRent() is 1 come first and all others follow,
 * each group sorted by getDianLiang() from high to low through PowerComparator. Collections.sort
 * is stable, so cars with equal charge keep their input order. Any exception, such as a null list,
 * returns the input list itself rather than a sorted copy.
 */
package com.melveren.yongche.tools;

import com.melveren.yongche.model.response.CarInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CarSorter {

    /**
     * 排序规则：已出租车辆在前，未出租车辆在后，各组内按电量从高到低排序。
     * 出错时返回原列表。
     *
     * @param onlineCars 网络数据
     * @return List<CarInfo> 排序后的CarInfo
     */
    public static List<CarInfo> sortCarsByRent(List<CarInfo> onlineCars) {
        List<CarInfo> sortedList;
        try {
            sortedList = new ArrayList<>();
            List<CarInfo> rentedCarList = new ArrayList<>();
            List<CarInfo> unRentCarList = new ArrayList<>();
            List<CarInfo> rentedList;
            List<CarInfo> unRentList;
            // Any isRent value other than 1, including 0 or negative values, goes into the second
            // group.
            for (CarInfo carInfo : onlineCars) {
                // 1 表示已出租
                if (carInfo.getIsRent() == 1) {
                    rentedCarList.add(carInfo);
                } else {
                    unRentCarList.add(carInfo);
                }
            }
            // 已出租车辆按电量从大到小排序
            Collections.sort(rentedCarList, new PowerComparator());
            rentedList = rentedCarList;
            // 未出租车辆按电量从大到小排序
            Collections.sort(unRentCarList, new PowerComparator());
            unRentList = unRentCarList;
            // 已出租车辆排前面  未出租车辆排后面
            sortedList.addAll(rentedList);
            sortedList.addAll(unRentList);
        } catch (Exception e) {
            sortedList = onlineCars;
        }
        return sortedList;
    }

    private static class RentComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            CarInfo c1 = (CarInfo) o1;
            CarInfo c2 = (CarInfo) o2;
            return compareRent(c1, c2);
        }

        /**
         * Returns 1 when c1 has the lower isRent, so higher isRent values sort first.
         */
        public int compareRent(CarInfo c1, CarInfo c2) {
            if (c1.getIsRent() < c2.getIsRent()) {
                return 1;
            } else if (c1.getIsRent() > c2.getIsRent()) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    private static class PowerComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            CarInfo c1 = (CarInfo) o1;
            CarInfo c2 = (CarInfo) o2;
            return compareBattery(c1, c2);
        }

        /**
         * Returns 1 when c1 has less charge, so higher charge sorts earlier; values 30 and 80 come
         * out as 80, 30. Comparing with < and > keeps the result to -1, 0 or 1.
         */
        public int compareBattery(CarInfo c1, CarInfo c2) {
            if (c1.getDianLiang() < c2.getDianLiang()) {
                return 1;
            } else if (c1.getDianLiang() > c2.getDianLiang()) {
                return -1;
            } else {
                return 0;
            }
        }
    }

}
