/*
 * Builds four cars from a rent flag and a charge level and checks the order that
 * CarSorter.sortCarsByRent returns.
 */
package com.melveren.yongche.tools;

import static org.junit.Assert.assertEquals;

import com.melveren.yongche.model.response.CarInfo;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarSorterTest {

    private static CarInfo car(int isRent, float power) {
        CarInfo c = new CarInfo();
        c.setIsRent(isRent);
        c.setDianLiang(power);
        return c;
    }

    @Test
    public void rentedCarsFirstThenEachGroupByPowerDescending() {
        CarInfo free30 = car(0, 30), rented50 = car(1, 50), free90 = car(0, 90), rented80 = car(1, 80);
        List<CarInfo> sorted = CarSorter.sortCarsByRent(Arrays.asList(free30, rented50, free90, rented80));
        // Cars with isRent 1 come before those with 0, then higher dianLiang first within each
        // group: 80 before 50, and 90 before 30.
        assertEquals(Arrays.asList(rented80, rented50, free90, free30), sorted);
    }
}
