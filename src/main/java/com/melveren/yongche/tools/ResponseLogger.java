/*
 * Groups static logging hooks for tagged info, warning and error messages, and for a
 * DataResp<String> response paired with a tag.
 */
package com.melveren.yongche.tools;

import com.melveren.yongche.model.response.DataResp;

// All methods are no-ops.
public class ResponseLogger
{
    public static void logInfo(String tag, String message){
    }

    public static void logWarn(String tag, String message){
    }

    public static void logError(String tag, String message){
    }

    public static void logResponse(DataResp<String> resp, String tag){
    }
}
