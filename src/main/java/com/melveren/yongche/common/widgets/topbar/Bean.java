/*
 * Immutable top-bar entry for IBean: the constructor stores the image URL and the text, and the
 * getters return them. Every entry reports the same platform play icon as its right-side icon.
 */
package com.melveren.yongche.common.widgets.topbar;

/**
 * A top-bar item: left image URL and text (the link is not kept).
 */
public class Bean implements IBean {
    private final String leftImageUrl;
    private final String showText;

    public Bean(String leftImageUrl, String showText, String linkUrl) {
        this.leftImageUrl = leftImageUrl;
        this.showText = showText;
    }

    @Override
    public String getShowText() {
        return showText;
    }

    @Override
    public String getLeftImageUrl() {
        return leftImageUrl;
    }

    @Override
    public int getRightIconResId() {
        return android.R.drawable.ic_media_play;
    }
}
