/*
 * Null helpers. checkNotNull returns its argument or throws NullPointerException with the message
 * text, and nullToEmpty maps null or empty to an empty string.
 */
package com.melveren.yongche.tools;

import android.support.annotation.Nullable;
import android.text.TextUtils;

public class ObjectUtils {
    public static <T> T checkNotNull(T reference, @Nullable Object errorMessage) {
        if (reference != null) return reference;
        throw new NullPointerException(String.valueOf(errorMessage));
    }

    public static String nullToEmpty(String str){
        if (TextUtils.isEmpty(str))
            return "";
        return str;
    }
}
