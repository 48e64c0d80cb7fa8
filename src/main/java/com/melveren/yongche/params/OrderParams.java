/*
 * Builds JSONObjects of take-station, preset-station, return-station, car and order properties,
 * one builder per combination. Every filled builder follows one pattern. JSONArray arguments are
 * added only when non-null, strings only when StringUtils.isEmpty does not reject them, and
 * primitive numbers such as distances and ids are always added. A JSONException stops the filling,
 * is printed as a stack trace and is not rethrown. The builders that take only a context create an
 * empty JSONObject and set nothing.
 */
package com.melveren.yongche.params;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.melveren.yongche.base.util.StringUtils;

public class OrderParams {
    /**
     * Pairs the take station with the user's position. userLatLng and takeStationRentType are
     * JSONArrays checked only for null, so an empty array still produces its key. The seven
     * strings are dropped when StringUtils.isEmpty rejects them.
     */
    public static void buildTakeStationParams(Context context, JSONArray userLatLng, String takeStationSn, String takeStationName, String takeStationOperationCityId, String takeStationOperationCityName, String takeStationDistrictId, String takeStationDistrictName, JSONArray takeStationRentType, String takeStationType) {
        JSONObject jo;
        try {
            jo = new JSONObject();
            // A null userLatLng leaves the key out entirely rather than writing a JSON null entry.
            if (userLatLng != null) {
                jo.put("userLatLng", userLatLng);
            }
            if (!StringUtils.isEmpty(takeStationSn)) {
                jo.put("takeStationSn", takeStationSn);
            }
            if (!StringUtils.isEmpty(takeStationName)) {
                jo.put("takeStationName", takeStationName);
            }
            // City and district ids are strings passed through exactly as given. Unlike
            // AdvertisementParams, no trailing characters are rewritten to 00.
            if (!StringUtils.isEmpty(takeStationOperationCityId)) {
                jo.put("takeStationOperationCityId", takeStationOperationCityId);
            }
            if (!StringUtils.isEmpty(takeStationOperationCityName)) {
                jo.put("takeStationOperationCityName", takeStationOperationCityName);
            }
            if (!StringUtils.isEmpty(takeStationDistrictId)) {
                jo.put("takeStationDistrictId", takeStationDistrictId);
            }
            if (!StringUtils.isEmpty(takeStationDistrictName)) {
                jo.put("takeStationDistrictName", takeStationDistrictName);
            }
            if (takeStationRentType != null) {
                jo.put("takeStationRentType", takeStationRentType);
            }
            if (!StringUtils.isEmpty(takeStationType)) {
                jo.put("takeStationType", takeStationType);
            }
        } catch (JSONException e) {
            // On JSONException the remaining puts are skipped, while keys added before the failure
            // stay in jo.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Writes the same take-station keys as buildTakeStationParams minus userLatLng and
     * takeStationType, followed by five car keys. All car values are strings, so a car whose
     * carGenreId is rejected as empty simply lacks that key.
     */
    public static void buildTakeStationCarParams(Context context, String takeStationSn, String takeStationName, String takeStationOperationCityId, String takeStationOperationCityName, String takeStationDistrictId, String takeStationDistrictName, JSONArray takeStationRentType, String carSn, String carNumber, String carGenreId, String carGenreName, String carRentType) {
        JSONObject jo;
        try {
            jo = new JSONObject();
            if (!StringUtils.isEmpty(takeStationSn)) {
                jo.put("takeStationSn", takeStationSn);
            }
            if (!StringUtils.isEmpty(takeStationName)) {
                jo.put("takeStationName", takeStationName);
            }
            if (!StringUtils.isEmpty(takeStationOperationCityId)) {
                jo.put("takeStationOperationCityId", takeStationOperationCityId);
            }
            if (!StringUtils.isEmpty(takeStationOperationCityName)) {
                jo.put("takeStationOperationCityName", takeStationOperationCityName);
            }
            if (!StringUtils.isEmpty(takeStationDistrictId)) {
                jo.put("takeStationDistrictId", takeStationDistrictId);
            }
            if (!StringUtils.isEmpty(takeStationDistrictName)) {
                jo.put("takeStationDistrictName", takeStationDistrictName);
            }
            // takeStationRentType is the only non-string among the station values; it is
            // null-checked, not emptiness-checked.
            if (takeStationRentType != null) {
                jo.put("takeStationRentType", takeStationRentType);
            }
            if (!StringUtils.isEmpty(carSn)) {
                jo.put("carSn", carSn);
            }
            if (!StringUtils.isEmpty(carNumber)) {
                jo.put("carNumber", carNumber);
            }
            if (!StringUtils.isEmpty(carGenreId)) {
                jo.put("carGenreId", carGenreId);
            }
            if (!StringUtils.isEmpty(carGenreName)) {
                jo.put("carGenreName", carGenreName);
            }
            if (!StringUtils.isEmpty(carRentType)) {
                jo.put("carRentType", carRentType);
            }
        } catch (JSONException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Preset-station variant. Besides userLatLng and the preset-station fields, it carries a
     * navigation distance and three extra strings: presetStationSource, returnStationType and
     * presetStationSelectedType.
     */
    public static void buildPresetStationParams(Context context, JSONArray userLatLng, String presetStationSource, long userReturnStationNaviDistance, String presetStationSn, String presetStationName, String presetStationOperationCityId, String presetStationOperationCityName, String presetStationDistrictId, String presetStationDistrictName, JSONArray presetStationRentType, String returnStationType, String presetStationSelectedType) {
        JSONObject jo;
        try {
            jo = new JSONObject();
            if (userLatLng != null) {
                jo.put("userLatLng", userLatLng);
            }
            // An empty presetStationSource drops only its own key; the distance that follows is
            // still written.
            if (!StringUtils.isEmpty(presetStationSource)) {
                jo.put("presetStationSource", presetStationSource);
            }
            // The long distance is put without any check, so the key is always present. For
            // example, a distance of 0 appears as userReturnStationNaviDistance: 0 and is never
            // omitted.
            jo.put("userReturnStationNaviDistance", userReturnStationNaviDistance);
            if (!StringUtils.isEmpty(presetStationSn)) {
                jo.put("presetStationSn", presetStationSn);
            }
            if (!StringUtils.isEmpty(presetStationName)) {
                jo.put("presetStationName", presetStationName);
            }
            if (!StringUtils.isEmpty(presetStationOperationCityId)) {
                jo.put("presetStationOperationCityId", presetStationOperationCityId);
            }
            if (!StringUtils.isEmpty(presetStationOperationCityName)) {
                jo.put("presetStationOperationCityName", presetStationOperationCityName);
            }
            if (!StringUtils.isEmpty(presetStationDistrictId)) {
                jo.put("presetStationDistrictId", presetStationDistrictId);
            }
            if (!StringUtils.isEmpty(presetStationDistrictName)) {
                jo.put("presetStationDistrictName", presetStationDistrictName);
            }
            if (presetStationRentType != null) {
                jo.put("presetStationRentType", presetStationRentType);
            }
            if (!StringUtils.isEmpty(returnStationType)) {
                jo.put("returnStationType", returnStationType);
            }
            // presetStationSelectedType appears only in this builder; buildPresetReturnCarParams
            // has no such key.
            if (!StringUtils.isEmpty(presetStationSelectedType)) {
                jo.put("presetStationSelectedType", presetStationSelectedType);
            }
        } catch (JSONException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Largest builder, holding the user and car positions, the user-to-car distance, the
     * take-station fields, five car fields and orderSn. Three JSONArrays are null-checked,
     * userCarNaviDistance is always written, and each of the twelve strings is checked for
     * emptiness on its own.
     */
    public static void buildTakeStationOrderParams(Context context, JSONArray userLatLng, long userCarNaviDistance, JSONArray carLatLng, String takeStationSn, String takeStationName, String takeStationOperationCityId, String takeStationOperationCityName, String takeStationDistrictId, String takeStationDistrictName, JSONArray takeStationRentType, String carSn, String carNumber, String carGenreId, String carGenreName, String carRentType, String orderSn) {
        JSONObject jo;
        try {
            jo = new JSONObject();
            if (userLatLng != null) {
                jo.put("userLatLng", userLatLng);
            }
            // Written even when 0 or negative, since a long has no empty state in this check.
            jo.put("userCarNaviDistance", userCarNaviDistance);
            if (carLatLng != null) {
                jo.put("carLatLng", carLatLng);
            }
            if (!StringUtils.isEmpty(takeStationSn)) {
                jo.put("takeStationSn", takeStationSn);
            }
            if (!StringUtils.isEmpty(takeStationName)) {
                jo.put("takeStationName", takeStationName);
            }
            if (!StringUtils.isEmpty(takeStationOperationCityId)) {
                jo.put("takeStationOperationCityId", takeStationOperationCityId);
            }
            if (!StringUtils.isEmpty(takeStationOperationCityName)) {
                jo.put("takeStationOperationCityName", takeStationOperationCityName);
            }
            if (!StringUtils.isEmpty(takeStationDistrictId)) {
                jo.put("takeStationDistrictId", takeStationDistrictId);
            }
            if (!StringUtils.isEmpty(takeStationDistrictName)) {
                jo.put("takeStationDistrictName", takeStationDistrictName);
            }
            if (takeStationRentType != null) {
                jo.put("takeStationRentType", takeStationRentType);
            }
            // The car keys and their rules match buildTakeStationCarParams key for key: carSn,
            // carNumber, carGenreId, carGenreName and carRentType.
            if (!StringUtils.isEmpty(carSn)) {
                jo.put("carSn", carSn);
            }
            if (!StringUtils.isEmpty(carNumber)) {
                jo.put("carNumber", carNumber);
            }
            if (!StringUtils.isEmpty(carGenreId)) {
                jo.put("carGenreId", carGenreId);
            }
            if (!StringUtils.isEmpty(carGenreName)) {
                jo.put("carGenreName", carGenreName);
            }
            if (!StringUtils.isEmpty(carRentType)) {
                jo.put("carRentType", carRentType);
            }
            if (!StringUtils.isEmpty(orderSn)) {
                jo.put("orderSn", orderSn);
            }
        } catch (JSONException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Return-station builder, holding both positions, carReturnStationNaviDistance, the
     * return-station fields, carSn, carNumber and orderSn. Unlike the take-station builders, it
     * has no carGenreId, carGenreName or carRentType.
     */
    public static void buildReturnStationParams(Context context, JSONArray userLatLng, JSONArray carLatLng, long carReturnStationNaviDistance, String returnStationSn, String returnStationName, String returnStationOperationCityId, String returnStationOperationCityName, String returnStationDistrictId, String returnStationDistrictName, JSONArray returnStationRentType, String carSn, String carNumber, String orderSn) {
        JSONObject jo;
        try {
            jo = new JSONObject();
            if (userLatLng != null) {
                jo.put("userLatLng", userLatLng);
            }
            if (carLatLng != null) {
                jo.put("carLatLng", carLatLng);
            }
            // Always present regardless of the string arguments; for example, passing 1250 yields
            // carReturnStationNaviDistance: 1250 even if every string is empty.
            jo.put("carReturnStationNaviDistance", carReturnStationNaviDistance);
            if (!StringUtils.isEmpty(returnStationSn)) {
                jo.put("returnStationSn", returnStationSn);
            }
            if (!StringUtils.isEmpty(returnStationName)) {
                jo.put("returnStationName", returnStationName);
            }
            if (!StringUtils.isEmpty(returnStationOperationCityId)) {
                jo.put("returnStationOperationCityId", returnStationOperationCityId);
            }
            if (!StringUtils.isEmpty(returnStationOperationCityName)) {
                jo.put("returnStationOperationCityName", returnStationOperationCityName);
            }
            if (!StringUtils.isEmpty(returnStationDistrictId)) {
                jo.put("returnStationDistrictId", returnStationDistrictId);
            }
            if (!StringUtils.isEmpty(returnStationDistrictName)) {
                jo.put("returnStationDistrictName", returnStationDistrictName);
            }
            if (returnStationRentType != null) {
                jo.put("returnStationRentType", returnStationRentType);
            }
            if (!StringUtils.isEmpty(carSn)) {
                jo.put("carSn", carSn);
            }
            if (!StringUtils.isEmpty(carNumber)) {
                jo.put("carNumber", carNumber);
            }
            if (!StringUtils.isEmpty(orderSn)) {
                jo.put("orderSn", orderSn);
            }
        } catch (JSONException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Holds carLatLng but no userLatLng, plus the car-to-station distance, the preset-station
     * fields, all five car fields, orderSn and a trailing returnStationType.
     */
    public static void buildPresetReturnCarParams(Context context, JSONArray carLatLng, long carReturnStationNaviDistance, String presetStationSn, String presetStationName, String presetStationOperationCityId, String presetStationOperationCityName, String presetStationDistrictId, String presetStationDistrictName, JSONArray presetStationRentType, String carSn, String carNumber, String carGenreId, String carGenreName, String carRentType, String orderSn, String returnStationType) {
        JSONObject jo;
        try {
            jo = new JSONObject();
            if (carLatLng != null) {
                jo.put("carLatLng", carLatLng);
            }
            // Uses the same key name, carReturnStationNaviDistance, as buildReturnStationParams,
            // so both objects hold the car-to-station distance under one key.
            jo.put("carReturnStationNaviDistance", carReturnStationNaviDistance);
            if (!StringUtils.isEmpty(presetStationSn)) {
                jo.put("presetStationSn", presetStationSn);
            }
            if (!StringUtils.isEmpty(presetStationName)) {
                jo.put("presetStationName", presetStationName);
            }
            if (!StringUtils.isEmpty(presetStationOperationCityId)) {
                jo.put("presetStationOperationCityId", presetStationOperationCityId);
            }
            if (!StringUtils.isEmpty(presetStationOperationCityName)) {
                jo.put("presetStationOperationCityName", presetStationOperationCityName);
            }
            if (!StringUtils.isEmpty(presetStationDistrictId)) {
                jo.put("presetStationDistrictId", presetStationDistrictId);
            }
            if (!StringUtils.isEmpty(presetStationDistrictName)) {
                jo.put("presetStationDistrictName", presetStationDistrictName);
            }
            if (presetStationRentType != null) {
                jo.put("presetStationRentType", presetStationRentType);
            }
            if (!StringUtils.isEmpty(carSn)) {
                jo.put("carSn", carSn);
            }
            if (!StringUtils.isEmpty(carNumber)) {
                jo.put("carNumber", carNumber);
            }
            if (!StringUtils.isEmpty(carGenreId)) {
                jo.put("carGenreId", carGenreId);
            }
            if (!StringUtils.isEmpty(carGenreName)) {
                jo.put("carGenreName", carGenreName);
            }
            if (!StringUtils.isEmpty(carRentType)) {
                jo.put("carRentType", carRentType);
            }
            if (!StringUtils.isEmpty(orderSn)) {
                jo.put("orderSn", orderSn);
            }
            if (!StringUtils.isEmpty(returnStationType)) {
                jo.put("returnStationType", returnStationType);
            }
        } catch (JSONException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Identifies the order and car by integer ids, which are always written, so orderId 0 and
     * carId 0 still appear as keys. Only the string returnStationId, returnStationName, carNumber
     * and carGenreName can be left out.
     */
    public static void buildCarReturnOrderParams(Context context, int orderId, String returnStationId, String returnStationName, int carId, String carNumber, String carGenreName) {
        JSONObject jo;
        try {
            jo = new JSONObject();
            jo.put("orderId", orderId);
            if (!StringUtils.isEmpty(returnStationId)) {
                jo.put("returnStationId", returnStationId);
            }
            if (!StringUtils.isEmpty(returnStationName)) {
                jo.put("returnStationName", returnStationName);
            }
            // carId sits between the station keys and carNumber and, like orderId, skips any
            // emptiness check.
            jo.put("carId", carId);
            if (!StringUtils.isEmpty(carNumber)) {
                jo.put("carNumber", carNumber);
            }
            if (!StringUtils.isEmpty(carGenreName)) {
                jo.put("carGenreName", carGenreName);
            }
        } catch (JSONException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Creates an empty JSONObject and sets nothing; the four context-only builders after it do the
     * same.
     */
    public static void buildSkipBeforeFeedbackParams(Context context) {
        new JSONObject();
    }

    public static void buildSkipReturnFeedbackParams(Context context) {
        new JSONObject();
    }

    public static void buildCasualRuleParams(Context context) {
        new JSONObject();
    }

    public static void buildBlankParams4(Context context) {
        new JSONObject();
    }

    public static void buildParkingPriceTipParams(Context context) {
        new JSONObject();
    }

    /**
     * The casual-rule page and the parking-price tip were opened; like the blank builders, these
     * events have no properties.
     */
    public static void onCasualRuleViewed(Context context) {
        new JSONObject();
    }

    public static void onParkingPriceTipViewed(Context context) {
        new JSONObject();
    }

}
