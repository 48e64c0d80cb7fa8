/*
 * A LinearLayoutManager subclass that adds no behaviour; its one constructor passes context,
 * orientation and the reverse-layout flag straight to the parent.
 */
package com.melveren.yongche.common.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The LinearLayoutManager the app's lists use.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
