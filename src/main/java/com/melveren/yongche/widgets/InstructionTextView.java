/*
 * Draws text as stacked rounded-background rows, breaking the string into rows of a fixed
 * character count. The constructor reads text, colours and size from the customLayout styleable,
 * and initData fixes the insets and the usable row width from the screen width. onMeasure works
 * out characters per row, the row count and the total height, and stores them in fields that
 * onDraw then reads to cut each row and place its background. setText changes the string and asks
 * for both a new measure and a redraw, because the row count depends on the text.
 */
package com.melveren.yongche.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.melveren.yongche.R;
import com.melveren.yongche.tools.StatusBarHelper;

/**
 * 自定义宽度
 */
public class InstructionTextView extends View {

    // 单个字的平均宽和整个textview的宽高
    int line;
    int lineHeight;
    int textleft;
    int textright;
    int texttop;
    int textbottom;
    int textHeight;
    int width;
    int withSize;
    float lingWith;
    String text = "";
    Paint _paint = new Paint(); //背景画笔
    Paint _paint_text = new Paint(); //文字画笔
    RectF backgroundRect = new RectF(); //背景区域
    Rect mBounds = new Rect();

    public InstructionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index into customLayout: 0 size, 2 background colour, 3 text, 4
        // text colour; both colours fall back to white.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.customLayout);
        // 获取文字颜色,大小,背景颜色等
        int textColor = a.getColor(4, Color.WHITE);
        float textSize = a.getDimension(0, 32);
        text = (String) a.getText(3);
        // A missing text attribute becomes a single space, so the length and substring work in
        // onMeasure and onDraw has a string to use.
        if (text == null) {
            text = " ";
        }

        // A zero size leaves the Paint's default text size in place.
        if (textSize != 0) {
            _paint_text.setTextSize(textSize);
        }
        _paint_text.setColor(textColor);
        _paint_text.setTypeface(Typeface.DEFAULT);
        int backgroudColor = a.getColor(2, Color.WHITE);
        _paint.setColor(backgroudColor);
        initData(context);
        a.recycle();
    }

    //初始化参数
    private void initData(Context context) {
        // The gap between rows (dp_23) and the inner insets of each background box (10dp left and
        // right, 5dp top and bottom), converted to pixels.
        lineHeight = (int) getResources().getDimension(R.dimen.dp_23);
        textleft = (int) getResources().getDimension(R.dimen.dp_10);
        textright = (int) getResources().getDimension(R.dimen.dp_10);
        texttop = (int) getResources().getDimension(R.dimen.dp_5);
        textbottom = (int) getResources().getDimension(R.dimen.dp_5);
        // The row width comes from the whole screen, not from the measured view width, minus
        // padding and both horizontal insets.
        width = StatusBarHelper.getScreenWidth(context) - getPaddingLeft() - getPaddingRight()
                - textleft - textright;
    }

    /**
     * Measures again, so the line count and height follow the new text, and redraws.
     */
    public void setText(String text) {
        this.text = text;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int w = widthSpecSize;
        int h = heightSpecSize;
        // Height is computed only when the parent does not fix it; with EXACTLY the given size is
        // kept and these row fields are not updated here.
        if (heightSpecMode != MeasureSpec.EXACTLY) {
            textHeight = (int) -(_paint_text.ascent() + _paint_text.descent());
            // Rows are cut by count, using the width of one CJK glyph as the width of every
            // character; Latin text is narrower, so its rows end short of the edge.
            lingWith = _paint_text.measureText("我");
            withSize = (int) (width / lingWith);
            //计算出总共行数 --- 不足一行的按一行计算
            line = text.length() / withSize;
            if (withSize * line != text.length())
                line++;
            // Each row takes textHeight + gap + top inset + bottom inset, plus vertical padding;
            // one gap is taken off because no gap follows the last row.
            h = textHeight * line + lineHeight * line + texttop * line + textbottom * line + getPaddingTop() + getPaddingBottom() - lineHeight;
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        backgroundRect.left = getPaddingLeft();
        backgroundRect.right = getWidth() - getPaddingRight();
        // Rows are drawn with the line, withSize and textHeight values left by the last onMeasure.
        for (int i = 0; i < line; i++) {
            //子行view的字符串生成
            backgroundRect.top = (textHeight + lineHeight + texttop + textbottom) * i + getPaddingTop();
            // The box spans textHeight plus both insets, with the top padding added once more.
            backgroundRect.bottom = backgroundRect.top + textHeight + texttop + textbottom + getPaddingTop();
            // Each row takes the next withSize characters, and the final row is clamped to the end
            // of the string.
            String lineText = text.substring(withSize * i, (withSize * i + withSize <= text.length() ? withSize * i + withSize : text.length()));
            _paint_text.getTextBounds(lineText, 0, lineText.length(), mBounds);
            // The last row is usually partial, so its box is narrowed to the measured text width
            // plus the left and right insets instead of the full width.
            if (i == line - 1) { //在最后一行需要对回执的矩形区域右侧重新定位
                backgroundRect.right = backgroundRect.left + textleft + _paint_text.measureText(lineText) + textright;
            }
            canvas.drawRoundRect(backgroundRect, 10, 10, _paint);
            // The baseline is placed at box top + top inset + textHeight + bottom inset, with the
            // text offset from the box's left edge by the left inset.
            canvas.drawText(lineText, backgroundRect.left + textleft, backgroundRect.top + texttop + textHeight + textbottom, _paint_text);
        }
    }
}
