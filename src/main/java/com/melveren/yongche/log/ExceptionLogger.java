/*
 * Static helper that sends any exception to the error log under one fixed tag, using the
 * exception's string form as the message.
 */
package com.melveren.yongche.log;

import android.util.Log;

/**
 * Writes caught exceptions, with their stack trace, to the log.
 */
public class ExceptionLogger {
    private static final String TAG = "ExceptionLogger";

    public static void logException(Exception e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
