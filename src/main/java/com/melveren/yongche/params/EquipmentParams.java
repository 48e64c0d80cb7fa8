/*
 * Collects charging-equipment properties into a JSONObject, skipping any string
 * StringUtils.isEmpty rejects and always writing cityId. Two methods are provided, each with the
 * same parameters and key mapping.
 */
package com.melveren.yongche.params;

import android.content.Context;

import com.melveren.yongche.base.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentParams {

    public static void buildEquipmentParams(Context context, String equipmentId, String operatorName, String deviceName, String stationSn, String stationName, int cityId) {
        JSONObject jo;
        try {
            jo = new JSONObject();
            // Keys differ from parameter names: equipmentId is stored as operatorEquipmentId,
            // stationSn as chargingStationSn and stationName as chargingStationName.
            if (!StringUtils.isEmpty(equipmentId)) {
                jo.put("operatorEquipmentId", equipmentId);
            }
            if (!StringUtils.isEmpty(operatorName)) {
                jo.put("operatorName", operatorName);
            }
            if (!StringUtils.isEmpty(deviceName)) {
                jo.put("deviceName", deviceName);
            }
            if (!StringUtils.isEmpty(stationSn)) {
                jo.put("chargingStationSn", stationSn);
            }
            if (!StringUtils.isEmpty(stationName)) {
                jo.put("chargingStationName", stationName);
            }
            // cityId is a primitive and is written without a check, so a value of 0 still appears
            // as a cityId key.
            jo.put("cityId", cityId);
        } catch (JSONException e) {
            // A JSONException from put is printed as a stack trace and not rethrown. The method
            // returns normally, with whatever keys were added before it still in jo.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Takes the same parameters and writes the same six keys, in the same order and under the same
     * empty-value rules, as buildEquipmentParams.
     */
    public static void buildEquipmentParamsAlt(Context context, String equipmentId, String operatorName, String deviceName, String stationSn, String stationName, int cityId) {
        JSONObject jo;
        try {
            jo = new JSONObject();
            if (!StringUtils.isEmpty(equipmentId)) {
                jo.put("operatorEquipmentId", equipmentId);
            }
            if (!StringUtils.isEmpty(operatorName)) {
                jo.put("operatorName", operatorName);
            }
            if (!StringUtils.isEmpty(deviceName)) {
                jo.put("deviceName", deviceName);
            }
            if (!StringUtils.isEmpty(stationSn)) {
                jo.put("chargingStationSn", stationSn);
            }
            if (!StringUtils.isEmpty(stationName)) {
                jo.put("chargingStationName", stationName);
            }
            jo.put("cityId", cityId);
        } catch (JSONException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }
}
