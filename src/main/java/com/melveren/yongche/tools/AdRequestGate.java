/*
 * Limits ad requests to one every two hours by storing the last approved time in shared
 * preferences through PrefsUtils. A yes answer also records the current time, so asking the gate
 * is itself the act of claiming the slot.
 */
package com.melveren.yongche.tools;

import android.content.Context;

/**
 * 广告请求频率限制（2小时间隔）。
 */
public class AdRequestGate {
    private static final String KEY_NEW_ADS_REQUEST_TIME = "new_ads_request_time";
    private static final long REQUEST_INTERVAL = 2 * 60 * 60 * 1000L;

    /**
     * @return true=需要发起广告请求，false=距离上次请求未到2小时，跳过
     */
    public static boolean shouldRequestAds(Context context) {
        // A missing key reads as 0, which always allows the first request.
        long last = PrefsUtils.getLong(context, KEY_NEW_ADS_REQUEST_TIME, 0);
        boolean shouldRequest = last == 0 || (System.currentTimeMillis() - last) >= REQUEST_INTERVAL;
        if (shouldRequest) {
            PrefsUtils.putLong(context, KEY_NEW_ADS_REQUEST_TIME, System.currentTimeMillis());
        }
        return shouldRequest;
    }
}
