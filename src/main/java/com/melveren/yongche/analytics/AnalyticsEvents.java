/*
 * Holds the event calls for tracking; onCasualRuleClick builds an empty JSONObject and returns
 * nothing.
 */
package com.melveren.yongche.analytics;

import android.content.Context;

import org.json.JSONObject;

/**
 * Tracking events. Like the builders in params, the event's properties are built and not sent
 * anywhere; the context is not read.
 */
public class AnalyticsEvents {

    /**
     * The casual-rule page was opened from the lock-order card. The event has no properties.
     */
    public static void onCasualRuleClick(Context context) {
        new JSONObject();
    }
}
