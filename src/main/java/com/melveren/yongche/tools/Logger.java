/*
 * Offers a static log hook taking a tag and detail, both discarded.
 */
package com.melveren.yongche.tools;

public class Logger
{
    // No-op.
    public static void log(String tag, String detail){
    }
}
