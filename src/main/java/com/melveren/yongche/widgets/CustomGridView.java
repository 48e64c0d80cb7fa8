/*
 * A GridView that reports its full content height, so every row shows when it sits inside a
 * ScrollView instead of scrolling on its own.
 */
package com.melveren.yongche.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 此gridview可以在ScrollView中完全显示
 * 无需固定大小
 *
 */
public class CustomGridView extends GridView {

    public CustomGridView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);

    }
    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CustomGridView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by 2 keeps the size within the 30 bits a MeasureSpec leaves beside its
        // two mode bits. AT_MOST with this very large limit makes GridView measure all of its
        // rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
