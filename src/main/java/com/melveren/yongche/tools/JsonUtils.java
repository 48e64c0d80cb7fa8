/*
 * Exposes one static Gson through an eagerly created singleton.
 */
package com.melveren.yongche.tools;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;

public class JsonUtils {
    private static Gson gson = new Gson();
    private static final JsonUtils instance = new JsonUtils();

    private JsonUtils() {

    }

    public static JsonUtils getInstance() {
        return instance;
    }

    public <T> String toJson(T src) {
        return gson.toJson(src);
    }

    /**
     * Any parse exception is printed and swallowed, so a null return can mean malformed input.
     */
    public <T> T fromJson(String json, Class<T> targetClass) {
        try {
            return gson.fromJson(json, targetClass);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }
}
