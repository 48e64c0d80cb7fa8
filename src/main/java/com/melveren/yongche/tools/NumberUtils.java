/*
 * Turns numbers into text without a trailing ".0" for whole values. The double and float overloads
 * share isWhole, and the float argument is widened to double for that check. The int overload just
 * prints its value.
 */
package com.melveren.yongche.tools;

public class NumberUtils {

    /**
     * 去0小数处理
     *
     * @param value
     * @return
     */
    public static String formatNumber(final double value) {
        // Whole values print through an int cast, so 5.0 gives "5"; other values keep their
        // decimal form, so 5.25 gives "5.25".
        if (isWhole(value)) {
            return Integer.toString((int) value);
        } else {
            return Double.toString(value);
        }
    }

    public static String formatNumber(final float value) {
        if (isWhole(value)) {
            return Integer.toString((int) value);
        } else {
            // Float.toString keeps float precision, so 0.1f prints as "0.1" rather than its
            // widened double form.
            return Float.toString(value);
        }
    }

    public static String formatNumber(final int value) {
        return Integer.toString(value);
    }

    private static boolean isWhole(final double a) {
        return a - Math.floor(a) < 0.0000000001;
    }

}
