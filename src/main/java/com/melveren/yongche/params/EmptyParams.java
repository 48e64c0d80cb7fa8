/*
 * Creates an empty JSONObject; no properties are set and context is not read.
 */
package com.melveren.yongche.params;

import android.content.Context;

import org.json.JSONObject;

public class EmptyParams {

    public static void buildEmptyParams(Context context) {
        new JSONObject();
    }
}
