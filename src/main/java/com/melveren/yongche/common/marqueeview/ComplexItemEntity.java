/*
 * A serializable value that holds one marquee line, so it can travel in an Intent or a Bundle.
 */
package com.melveren.yongche.common.marqueeview;

import java.io.Serializable;

/**
 * One line of the top marquee: its text and the page a tap opens.
 */
public class ComplexItemEntity implements Serializable {
    private String title;
    /**
     * The page to open when the line is tapped; it may be null.
     */
    private String adUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }
}
