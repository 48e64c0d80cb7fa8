/*
 * Checks TimeFormatter.formatMillisClock against fixed millisecond inputs, one assertion per case,
 * with no state shared between them.
 */
package com.melveren.yongche.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The charging time the charging screen and the receipt show, from milliseconds. */
public class TimeFormatterTest {

    @Test
    public void chargingTimeIsAZeroPaddedClockWithDaysInFront() {
        // Negative input gives the zero clock, and 9999 ms shows as 9 seconds, so parts of a
        // second are dropped rather than rounded.
        assertEquals("00:00:00", TimeFormatter.formatMillisClock(-5000));
        assertEquals("00:00:09", TimeFormatter.formatMillisClock(9999));
        assertEquals("00:10:05", TimeFormatter.formatMillisClock(605000));
        assertEquals("02:00:07", TimeFormatter.formatMillisClock(7207000));
        // 97,259 s is 1 day, 3 h, 0 min and 59 s, so the day count leads the clock unpadded; none
        // of the shorter cases above shows a day part.
        assertEquals("1:03:00:59", TimeFormatter.formatMillisClock((86400 + 3 * 3600 + 59) * 1000L));
    }
}
