/*
 * A row view built from view_customlayout, with two text fields, two optional images, a background
 * and padding, all set from customLayout XML attributes. Only the two-argument constructor, the
 * one used when inflating from XML, inflates the child layout and binds the fields. The public
 * setters then change the texts, the second text's color, the first image and a left icon on the
 * second text. Attributes left unset keep the defaults of the inflated layout.
 */
package com.melveren.yongche.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melveren.yongche.R;

/**
 * 自定义带有资源图片（图片2）的右侧箭头
 *
 */
public class CustomLayout extends RelativeLayout {
    private TextView text1;
    private TextView text2;
    private ImageView img1;
    private ImageView img2;

    public CustomLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomLayout(Context context) {
        super(context);
    }

    public CustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        View contentView = (LayoutInflater.from(context).inflate(R.layout.view_customlayout, this, true));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.customLayout);
        text1 = (TextView) contentView.findViewById(R.id.text1);
        text2 = (TextView) contentView.findViewById(R.id.tv_endurance);
        img1 = (ImageView) contentView.findViewById(R.id.customLayout_img1);
        img2 = (ImageView) contentView.findViewById(R.id.customLayout_img2);
        RelativeLayout rel = (RelativeLayout) contentView.findViewById(R.id.rel);
        // 0x00ffffff (fully transparent white) marks "not set", so the background changes only
        // when the attribute gives some other color. An explicit transparent white in XML is
        // therefore ignored.
        int layoutBackground = a.getColor(R.styleable.customLayout_layout_background, 0x00ffffff);
        if (layoutBackground != 0x00ffffff) {
            rel.setBackgroundColor(layoutBackground);
        }

        int text1Color = a.getColor(R.styleable.customLayout_text1_textColor, 0x00ffffff);
        // getDimension returns a value already converted to pixels, so the size is applied in
        // COMPLEX_UNIT_PX to avoid scaling it twice. A value of 0 means unset.
        float text1Size = a.getDimension(R.styleable.customLayout_text1_textSize, 0);
        // getText returns null when the attribute is absent, which leaves the layout's own text in
        // place.
        String text1String = (String) a.getText(R.styleable.customLayout_text1_text);
        if (text1String != null) {
            text1.setText(text1String);
        }
        if (text1Size != 0) {
            text1.setTextSize(TypedValue.COMPLEX_UNIT_PX, text1Size);
        }
        if (text1Color != 0x00ffffff) {
            text1.setTextColor(text1Color);
        }
        String text2String = (String) a.getText(R.styleable.customLayout_text2_text);
        if (text2String != null) {
            text2.setText(text2String);
        }
        int text2Color = a.getColor(R.styleable.customLayout_text2_textColor, 0x00ffffff);
        float text2Size = a.getDimension(R.styleable.customLayout_text2_textSize, 0);
        if (text2Size != 0) {
            text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, text2Size);
        }
        if (text2Color != 0x00ffffff) {
            text2.setTextColor(text2Color);
        }

        Drawable drawable1 = a.getDrawable(R.styleable.customLayout_image_resource1);
        Drawable drawable2 = a.getDrawable(R.styleable.customLayout_image_resource2);
        // The text2_drawableRight attribute becomes text2's background, not a compound drawable.
        Drawable img2Drawable = a.getDrawable(R.styleable.customLayout_text2_drawableRight);

        // text2背景色
        if (img2Drawable != null) {
            text2.setBackground(img2Drawable);
        }

        // Each image is visible only when its attribute supplies a drawable; otherwise it is GONE
        // and takes no space.
        if (drawable1 != null) {
            img1.setVisibility(View.VISIBLE);
            img1.setImageDrawable(drawable1);
        } else {
            img1.setVisibility(View.GONE);
        }
        if (drawable2 != null) {
            img2.setVisibility(View.VISIBLE);
            img2.setImageDrawable(drawable2);
        } else {
            img2.setVisibility(View.GONE);
        }

        // Each padding defaults to the dp_0 dimension. The int cast truncates, so 10.5 px becomes
        // 10.
        int paddingLeft = (int) a.getDimension(R.styleable.customLayout_paddingLeft, getResources().getDimension(R.dimen.dp_0));
        int paddingTop = (int) a.getDimension(R.styleable.customLayout_paddingTop, getResources().getDimension(R.dimen.dp_0));
        int paddingRight = (int) a.getDimension(R.styleable.customLayout_paddingRight, getResources().getDimension(R.dimen.dp_0));
        int paddingBottom = (int) a.getDimension(R.styleable.customLayout_paddingBottom, getResources().getDimension(R.dimen.dp_0));
        rel.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // recycle must come after the last read from the TypedArray.
        a.recycle();
    }

    /**
     * Makes img1 visible again, even if an attribute or setImg1Gone hid it.
     */
    public void setImg1(int resId) {
        img1.setVisibility(View.VISIBLE);
        img1.setImageResource(resId);
    }

    public void setImg1Gone() {
        img1.setVisibility(View.GONE);
    }

    public void setImg2Gone() {
        img2.setVisibility(View.GONE);
    }

    /**
     * A null or empty String is ignored and keeps the current text. The empty check compares
     * against a String, so it matches an empty String.
     */
    public void setText1(CharSequence text1Content) {
        if (text1Content != null && !text1Content.equals("")) {
            text1.setText(text1Content);
        }
    }

    /**
     * The size is in pixels, and 0 is returned when text1 is not bound.
     */
    public float getText1Size() {
        float size = 0;
        if (text1 != null) {
            size = text1.getTextSize();
        }
        return size;
    }

    public void setText2(CharSequence text2Content) {
        if (text2Content != null && !text2Content.equals("")) {
            text2.setText(text2Content);
        }
    }

    /**
     * Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB". An unparseable string throws
     * IllegalArgumentException out of this method.
     */
    public void setText2Color(String color) {
        if (color != null && !color.equals("")) {
            text2.setTextColor(Color.parseColor(color));
        }
    }

    public void setImg2DrawableLeft(int resId) {
        // 获取Drawable对象
        Drawable drawable = getResources().getDrawable(resId);
        // 这一步必须要做,否则不会显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables draws with the drawable's own bounds, which is why they are set
        // just above from its minimum size. Passing null for the other three sides clears any
        // icons there.
        text2.setCompoundDrawables(drawable, null, null, null); // 设置左图标
    }
}
