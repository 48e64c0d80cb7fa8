/*
 * Draws a loading indicator: a translucent grey circle with a coloured pie wedge over it, starting
 * at the top and growing by 5 degrees per frame. Each onDraw advances the sweep through
 * getEndAngle and schedules the next frame 100ms later, so the animation keeps running while the
 * view is drawn.
 */
package com.melveren.yongche.common.widgets.loadingview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.melveren.yongche.common.R;
import com.melveren.yongche.common.widgets.BaseView;

/**
 * 定位Loading
 */
@SuppressWarnings("unused")
public class LoadingView extends BaseView {
    private Paint mPaint;//进度paint
    private RectF mProgressRect;//进度矩形
    private int radious;//半径
    /**
     * 扇形扫过的角度
     */
    private float endAngle = -90;

    private int loadingColor;// load color

    public LoadingView(Context context) {
        super(context);
        loadingColor = Color.parseColor("#f4d227");
        init();
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The colour comes from the widgetsLoadingViewLoadingColor attribute, falling back to
        // #f4d227; the TypedArray is recycled right after the read.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        loadingColor = attributes.getColor(R.styleable.LoadingView_widgetsLoadingViewLoadingColor, Color.parseColor("#f4d227"));
        attributes.recycle();
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(loadingColor);
        mProgressRect = new RectF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The smaller available side sets the circle's radius, while the wedge fills the whole
        // padded rect, so in a non-square view the wedge is an oval.
        radious = Math.min(avaliableWidth, avaliableHeight) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The one paint is recoloured twice per frame, so the wedge colour is restored after the
        // circle is drawn.
        mPaint.setColor(Color.parseColor("#553d3d3d"));
        canvas.drawCircle(centerX, centerY, radious, mPaint);
        mPaint.setColor(loadingColor);
        mProgressRect.set(mPaddingLeft, mPaddingTop, mPaddingLeft + avaliableWidth, mPaddingTop + avaliableHeight);
        canvas.drawArc(mProgressRect, -90, getEndAngle(), true, mPaint);
        postInvalidateDelayed(100);
    }

    /**
     * 计算终点返回值
     *
     * @return endangle
     */
    private float getEndAngle() {
        // The sweep runs -85, -80, …, 0, 5, …, 355, then 360 resets to 0; negative sweeps draw
        // counter-clockwise. The exact float compare holds because every step is a whole 5, and
        // one lap after the first wrap takes 72 frames, about 7.2 seconds.
        endAngle += 5;
        if (endAngle == 360f)
            endAngle = 0f;
        return endAngle;
    }
}
