/*
 * Serves TestData entries from mList through IAdapter: the size is 0 while the list is null, and
 * the item, icon URL and text all come from the entry at getIndex(); rightIcon is always null.
 */
package com.melveren.yongche.common.widgets.marqueeview;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class MarqueeAdapter extends IAdapter<TestData> {
    private ArrayList<TestData> mList;

    @Override
    public int getSize() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public TestData getItem() {
        // There is no null or bounds check, so getIndex() must lie in 0..getSize()-1.
        return mList.get(getIndex());
    }

    @Override
    public String leftIcon() {
        return mList.get(getIndex()).getUrl();
    }

    @Override
    public Integer rightIcon() {
        return null;
    }

    @Override
    public String text() {
        return mList.get(getIndex()).getText();
    }

}
