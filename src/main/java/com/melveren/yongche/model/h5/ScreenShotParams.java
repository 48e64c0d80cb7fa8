/*
 * Holds one url with a getter, but no setter or constructor that assigns it.
 */
package com.melveren.yongche.model.h5;

public class ScreenShotParams {

    private String url;

    public String getUrl() {
        return url;
    }
}
