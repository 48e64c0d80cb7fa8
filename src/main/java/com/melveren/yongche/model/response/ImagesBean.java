/*
 * One image address. It is Serializable, so it can be written with Java serialization along with
 * an object that holds it.
 */
package com.melveren.yongche.model.response;

import java.io.Serializable;

public class ImagesBean implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
