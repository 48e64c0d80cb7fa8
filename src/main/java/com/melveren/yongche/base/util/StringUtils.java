/*
 * Holds the app's small string checks, tested by length only.
 */
package com.melveren.yongche.base.util;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * null and "" count as empty; a blank string such as " " does not.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
