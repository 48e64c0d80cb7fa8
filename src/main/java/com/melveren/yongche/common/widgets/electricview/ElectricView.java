/*
 * Draws a horizontal battery gauge from three values set through setStateEnergy: a charging flag,
 * a count of highlighted bars and a percentage. onDraw paints, in this order, a filled background
 * rectangle, a rounded outline, ten thin bars, the "N%" label and, only while charging, a bitmap
 * after the label. The order matters because the label is placed from the last bar's right edge
 * and the bitmap from the label's width. All geometry comes from BaseView's padding and
 * avaliableWidth/avaliableHeight plus fixed dp offsets, and every colour switches on the charging
 * flag.
 */
package com.melveren.yongche.common.widgets.electricview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.melveren.yongche.common.R;
import com.melveren.yongche.common.widgets.BaseView;

/**
 * 电量显示view
 */
@SuppressWarnings("unused")
public class ElectricView extends BaseView {
    /**
     * Values for the state argument of setStateEnergy; onDraw only tests for CHARGING, so any
     * other int draws the non-charging look.
     */
    public static class State {
        /**
         * 非充电状态
         */
        public static final int NOCHARGE = 0;
        /**
         * 充电状态
         */
        public static final int CHARGING = 1;
    }

    /**
     * The background rectangle is inset by half this width and the first bar by all of it, so
     * changing it moves both.
     */
    private float borderStrokeWidth = dp2px(0.56f);        //边框宽
    /**
     * 状态,充电
     */
    private int state = 1;
    /**
     * 耗电格数
     */
    private int dumpEnergy = 0;
    /**
     * 电量百分比
     */
    private int percent = 0;

    /**
     * Inset by half the stroke on each side, so the fill ends at the outline stroke's centreline.
     */
    private RectF contentRectF;                              //边框与容纳内容矩形
    private RectF borderRectF;                              //边框矩形
    /**
     * Reused for every bar; after the bar loops its right edge is that of the tenth bar, which the
     * label and icon positions read.
     */
    private RectF energyRectF;                              //电量矩形

    /**
     * Corner radius of the outline only; the bars use a fixed 2px radius.
     */
    private float round;

    private float textSize;

    private int textColorNoCharge;
    private int textColorCharging;
    private int electricColorNoCharge;
    private int electricColorCharging;
    private int consumeElectricColor;
    private int borderStrokeColorNoCharge;
    private int borderStrokeColorCharging;
    private int borderContentColorNoCharge;
    private int borderContentColorCharging;


    /**
     * 画笔对象
     */
    private Paint mPaint;
    /**
     * 画百分比的paint
     */
    private TextPaint mTextPaint;

    /**
     * 百分比字符串的bounds
     */
    private Rect mTextBounds;
    /**
     * 从源图片上截取区域，提供给canvas用来画图
     */
    private Rect src;
    /**
     * 源图片
     */
    private Bitmap bitmap;
    /**
     * 图片区域提供给canvas用来画图
     */
    private Rect dst;

    /**
     * Both constructors set the same fixed sizes and colours; no XML attributes are read, so attrs
     * only reaches BaseView.
     */
    public ElectricView(Context context) {
        super(context);
        round = dp2px(2.37f);
        textSize = dp2px(7.68f);
        textColorNoCharge = Color.parseColor("#FF3D3D3D");
        textColorCharging = Color.parseColor("#FF3CBCA3");
        electricColorNoCharge = Color.parseColor("#FF3D3D3D");
        electricColorCharging = Color.parseColor("#3CBCA3");
        consumeElectricColor = Color.parseColor("#FFE6E6E6");
        borderStrokeColorNoCharge = Color.parseColor("#FAFAFA");
        borderStrokeColorCharging = Color.parseColor("#E9FFFB");
        borderContentColorNoCharge = Color.parseColor("#FDFDFD");
        borderContentColorCharging = Color.parseColor("#FBFFFE");

        init();
    }

    public ElectricView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //TODO 设置属性
        round = dp2px(2.37f);
        textSize = dp2px(7.68f);
        textColorNoCharge = Color.parseColor("#FF3D3D3D");
        textColorCharging = Color.parseColor("#FF3CBCA3");
        electricColorNoCharge = Color.parseColor("#FF3D3D3D");
        electricColorCharging = Color.parseColor("#3CBCA3");
        consumeElectricColor = Color.parseColor("#FFE6E6E6");
        borderStrokeColorNoCharge = Color.parseColor("#FAFAFA");
        borderStrokeColorCharging = Color.parseColor("#E9FFFB");
        borderContentColorNoCharge = Color.parseColor("#FDFDFD");
        borderContentColorCharging = Color.parseColor("#FBFFFE");

        init();
    }

    /**
     * Creates the rects and paints once so onDraw can reuse them, and sets BaseView's
     * width_AT_MOST and height_AT_MOST to 57dp by 13.45dp.
     */
    private void init() {
        width_AT_MOST = (int) dp2px(57f);
        height_AT_MOST = (int) dp2px(13.45f);

        contentRectF = new RectF();
        borderRectF = new RectF();
        energyRectF = new RectF();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);//抗锯齿
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean charging = state == ElectricView.State.CHARGING;//状态是否为充电

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(0);
        if (charging)
            mPaint.setColor(borderContentColorCharging);
        else
            mPaint.setColor(borderContentColorNoCharge);
        // The right and bottom edges use the full available size in both states, unlike the
        // outline, which is shortened when not charging.
        contentRectF.left = (float) mPaddingLeft + borderStrokeWidth / 2;
        contentRectF.top = (float) mPaddingTop + borderStrokeWidth / 2;
        contentRectF.right = (float) mPaddingLeft + avaliableWidth - borderStrokeWidth / 2;
        contentRectF.bottom = (float) mPaddingTop + avaliableHeight - borderStrokeWidth / 2;

        canvas.drawRect(contentRectF, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(borderStrokeWidth);
        if (charging)
            mPaint.setColor(borderStrokeColorCharging);
        else
            mPaint.setColor(borderStrokeColorNoCharge);

        borderRectF.left = (float) mPaddingLeft;
        borderRectF.top = (float) mPaddingTop;
        // When not charging, the outline's right edge is pulled in by 21dp; when charging, it
        // spans the whole available width.
        if (charging)
            borderRectF.right = (float) mPaddingLeft + avaliableWidth;
        else
            borderRectF.right = (float) mPaddingLeft + avaliableWidth - dp2px(21f);
        borderRectF.bottom = (float) mPaddingTop + avaliableHeight;

        canvas.drawRoundRect(borderRectF, round, round, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(0);
        if (charging)
            mPaint.setColor(electricColorCharging);
        else
            mPaint.setColor(electricColorNoCharge);

        float offset = dp2px(1.35f);//电量格间距

        // The first bar starts 2.5dp inside the stroke; every bar is 1.2dp wide and 7dp high.
        energyRectF.left = (float) mPaddingLeft + borderStrokeWidth + dp2px(2.5f);
        energyRectF.top = (float) mPaddingTop + borderStrokeWidth + dp2px(3.1f);
        energyRectF.right = energyRectF.left + dp2px(1.2f);//宽
        energyRectF.bottom = energyRectF.top + dp2px(7f);//高
        // For dumpEnergy 1..10 exactly ten bars are drawn: the first dumpEnergy in the state
        // colour, the rest in consumeElectricColor. dumpEnergy 0 or less draws all ten in
        // consumeElectricColor. Values above 10 fill all ten.
        int number = 10;
        if (dumpEnergy <= 0)
            mPaint.setColor(consumeElectricColor);
        // Bar 0 is drawn where it stands, while each later bar first shifts the rect right by
        // 1.2dp width plus 1.35dp gap (2.55dp), so the second loop continues from wherever the
        // first stopped; the tenth bar ends at mPaddingLeft + 0.56 + 2.5 + 9 × 2.55 + 1.2 =
        // mPaddingLeft + 27.21dp.
        for (int i = 0; i < number; i++) {
            if (i == 0) {
                canvas.drawRoundRect(energyRectF, 2f, 2f, mPaint);
            } else if (i < dumpEnergy) {
                energyRectF.left = energyRectF.right + offset;
                energyRectF.right = energyRectF.left + dp2px(1.2f);
                canvas.drawRoundRect(energyRectF, 2f, 2f, mPaint);
            }
        }
        // The second pass covers indexes from max(dumpEnergy, 1) to 9; the i > 0 test keeps bar 0
        // from being drawn twice when dumpEnergy is 0 or less.
        mPaint.setColor(consumeElectricColor);
        for (int i = 0; i < number; i++) {
            if (i >= dumpEnergy && i > 0) {
                energyRectF.left = energyRectF.right + offset;
                energyRectF.right = energyRectF.left + dp2px(1.2f);
                canvas.drawRoundRect(energyRectF, 2f, 2f, mPaint);
            }
        }


        // The percent is not range-checked, so values such as 150 or -5 print as given.
        String text = percent + "%";
        if (charging)
            mTextPaint.setColor(textColorCharging);
        else
            mTextPaint.setColor(textColorNoCharge);
        // The label starts 3dp right of the tenth bar, about mPaddingLeft + 30.2dp.
        float beginX = (float) (energyRectF.right + dp2px(3f));
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        if (mTextBounds == null) {
            mTextBounds = new Rect();
        }
        // The bounds are measured before drawing because the charging icon's position needs the
        // label width.
        mTextPaint.getTextBounds(text, 0, text.length(), mTextBounds);
        Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
        // Centres the font's top-to-bottom box in the full measured height, not the padded area:
        // with height 40, top -20 and bottom 5, (40 - 5 - 20) / 2 = 7, and 7 + 20 gives baseline
        // 27.
        int baseline = (this.getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;//居中处理
        canvas.drawText(text, beginX, baseline, mTextPaint);


        if (charging) {
            // The bitmap is decoded on the first charging draw and kept for later draws.
            if (bitmap == null)
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.timeshare_icon_chongdian);
            if (src == null)
                src = new Rect();
            src.left = 0;
            src.top = 0;
            src.right = bitmap.getWidth();
            src.bottom = bitmap.getHeight();
            if (dst == null)
                dst = new Rect();
            int top = 0;
            int bitmapHeight = bitmap.getHeight();
            // Centres the icon in avaliableHeight, measured from the canvas top; for example, 30
            // and 20 give top 5. A taller bitmap keeps top at 0.
            if (avaliableHeight >= bitmapHeight)
                top = (avaliableHeight - bitmapHeight) / 2;
            // The icon sits 3dp after the label's measured width, mirroring the label's own 3dp
            // start offset.
            dst.left = (int) (energyRectF.right + dp2px(3f) + mTextBounds.width() + dp2px(3f));//spacing
            dst.top = top;//居中处理
            dst.right = dst.left + bitmap.getWidth();
            dst.bottom = top + bitmap.getHeight();
            // The src and dst rects are both the bitmap's size, so it is drawn unscaled.
            canvas.drawBitmap(bitmap, src, dst, mPaint);
        }
    }


    /**
     * 供外部控制状态及电量信息
     *
     * @param state      状态
     * @param dumpEnergy 耗电格数
     * @param percent    电量百分比
     */
    public void setStateEnergy(int state, int dumpEnergy, int percent) {
        // The values are stored without validation, and postInvalidate asks for a redraw; it may
        // be called from a non-UI thread.
        this.state = state;
        this.dumpEnergy = dumpEnergy;
        this.percent = percent;
        this.postInvalidate();
    }
}
