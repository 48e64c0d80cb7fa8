/*
 * Builds the marquee rows for MarqueeFactory: each item becomes a RelativeLayout that wraps a
 * full-width TextView.
 */
package com.melveren.yongche.common.marqueeview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * One single-line text row per item.
 */
public class ComplexViewMF extends MarqueeFactory<RelativeLayout, ComplexItemEntity> {

    public ComplexViewMF(Context context) {
        super(context);
    }

    @Override
    protected RelativeLayout generateMarqueeItemView(ComplexItemEntity data) {
        RelativeLayout layout = new RelativeLayout(mContext);
        TextView text = new TextView(mContext);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setTextColor(Color.parseColor("#333333"));
        // A null item or a null title shows an empty row instead of failing.
        text.setText(data == null || data.getTitle() == null ? "" : data.getTitle());
        // The padding is 12 dp converted to pixels and truncated, for example 24 px at density 2.0
        // or 40 px at density 3.5 (42 truncated from 42.0, so 42).
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        text.setPadding(pad, 0, pad, 0);
        // The text fills the width and wraps its height, and it is centred vertically inside its
        // own bounds.
        layout.addView(text, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        return layout;
    }
}
