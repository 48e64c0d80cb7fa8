package com.melveren.yongche.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * TextView whose visibility is set with the InnerStatus values.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Visibility values, the same numbers as View's.
     */
    public static final class InnerStatus {
        public static final int VISIBLE = View.VISIBLE;
        public static final int GONE = View.GONE;

        private InnerStatus() {
        }
    }
}
