/*
 * A TextView that always reports itself as focused, so marquee scrolling set up in its attributes
 * runs without the view really holding focus. The three constructors only forward to TextView's.
 */
package com.melveren.yongche.test;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

//说明：实现跑马灯效果
public class ScrollingTextView extends TextView{

    public ScrollingTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public ScrollingTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ScrollingTextView(Context context)
    {
        super(context);
    }

    /**
     * 强制获得焦点,使控件能够实现跑马灯效果
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
