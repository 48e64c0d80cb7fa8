/*
 * A two-text row from view_customlayouttext that reuses the customLayout attributes for both texts
 * and the second text's color. The setters change the second text and its color, and getTextView2
 * exposes that view.
 */
package com.melveren.yongche.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melveren.yongche.R;

/**
 * 自定义带有文字的右侧箭头
 *
 */
public class CustomLayoutText extends RelativeLayout {
    private TextView text1;
    private TextView text2;

    public CustomLayoutText(Context context, AttributeSet attrs) {
        super(context, attrs);
        View contentView = (LayoutInflater.from(context).inflate(R.layout.view_customlayouttext, this, true));
        text1 = (TextView) contentView.findViewById(R.id.text1);
        text2 = (TextView) contentView.findViewById(R.id.tv_endurance);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.customLayout);

        String text1String = (String) a.getText(R.styleable.customLayout_text1_text);
        if (text1String != null) {
            text1.setText(text1String);
        }

        String text2String = (String) a.getText(R.styleable.customLayout_text2_text);
        if (text2String != null) {
            text2.setText(text2String);
        }

        // Opaque white (0xffffffff) marks "not set" here, so an explicit white in XML is not
        // applied.
        int text2Color = a.getColor(R.styleable.customLayout_text2_textColor, 0xffffffff);
        if (text2Color != 0xffffffff) {
            text2.setTextColor(text2Color);
        }
        a.recycle();
    }

    public void setText2(String text) {
        if (text2 != null && text != null) {
            text2.setText(text);
        }
    }

    /**
     * Any string parseColor rejects, including null, is swallowed, and the color stays as it was.
     */
    public void setText2Color(String color) {
        try {
            text2.setTextColor(Color.parseColor(color));
        } catch (Exception ignored) {

        }
    }

    /**
     * Returns the bound view itself, so callers can style it directly.
     */
    public TextView getTextView2() {
        return text2;
    }
}
