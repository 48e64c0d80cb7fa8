/*
 * Assembles a JSONObject of advertisement properties. The integer id is always added. The title,
 * type, city id and city name are added only when TextUtils.isEmpty finds them non-null and
 * non-empty, and the city id's last two characters are forced to 00.
 */
package com.melveren.yongche.params;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementParams {

    public static void buildAdvertisementParams(Context context, int advertisementId, String advertisementTitle, String advertisementType, String locationCityId, String locationCityName) {
        JSONObject jo;
        try {
            jo = new JSONObject();
            // Written unconditionally, so an id of 0 still produces an advertisementId key.
            jo.put("advertisementId", advertisementId);
            if (!TextUtils.isEmpty(advertisementTitle)) {
                jo.put("advertisementTitle", advertisementTitle);
            }
            if (!TextUtils.isEmpty(advertisementType)) {
                jo.put("advertisementType", advertisementType);
            }
            if (!TextUtils.isEmpty(locationCityId)) {
                // City ids longer than two characters keep all but their last two characters and
                // gain a 00 suffix, e.g. 310115 becomes 310100. Ids of one or two characters go in
                // unchanged.
                if (locationCityId.length() > 2) {
                    jo.put("locationCityId", locationCityId.substring(0, locationCityId.length() - 2) + "00");
                } else {
                    jo.put("locationCityId", locationCityId);
                }
            }
            if (!TextUtils.isEmpty(locationCityName)) {
                jo.put("locationCityName", locationCityName);
            }
        } catch (JSONException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }
}
