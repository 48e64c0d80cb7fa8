/*
 * Abstract source of marquee content: subclasses report the item count and, for the current item,
 * its left icon URL, right icon as an Integer and its text.
 */
package com.melveren.yongche.common.widgets.marqueeview;

/**
 * Data for the drawn MarqueeView: the item at the current index, with its left icon URL, right
 * icon and text.
 */
public abstract class IAdapter<T> {
    private int index;

    public abstract int getSize();

    public abstract T getItem();

    public abstract String leftIcon();

    public abstract Integer rightIcon();

    public abstract String text();

    public int getIndex() {
        return index;
    }
}
