/*
 * Holds a URL and a text, both set once in the constructor and read only through getters.
 */
package com.melveren.yongche.common.widgets.marqueeview;

/**
 * One marquee item: an icon URL and a text.
 */
public class TestData {
    private String url;
    private String text;

    public TestData(String url, String text) {
        this.url = url;
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }
}
