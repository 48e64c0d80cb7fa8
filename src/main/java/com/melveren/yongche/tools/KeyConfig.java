/*
 * Holds two private string constants exposed only through static getters. DesCipher reads its key
 * through getDesKey.
 */
package com.melveren.yongche.tools;

public class KeyConfig {
    private static final String PLACEHOLDER = "";

    private static final String DES_KEY = "";

    public static String getPlaceholder()
    {
        return PLACEHOLDER;
    }

    public static String getDesKey() {
        return DES_KEY;
    }
}
