/*
 * Draws a fixed rounded rectangle with a centered label and, while running, rounded rectangles
 * that grow and fade beneath it. start runs mCreateCircle, which adds a shape through newCircle
 * and re-posts itself every mSpeed ms until stop clears mIsRunning. onDraw derives each shape's
 * size and alpha from its age, removes shapes older than mDuration, and redraws every 10 ms while
 * any remain, so existing shapes finish fading after stop.
 */
package com.melveren.yongche.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.melveren.yongche.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaveView extends View {
    public static final int COLOR = 0xFFEC952F;
    /**
     * Lifetime of each shape in ms, also the denominator of its progress fraction.
     */
    private long mDuration = 3000;//存在的时间
    /**
     * Delay in ms between shape creations, also the minimum gap newCircle enforces.
     */
    private int mSpeed = 1000;//波纹产生的频率
    private Interpolator mInterpolator = new LinearInterpolator();
    private List<RectFactory> mCircleList = new ArrayList<>();
    /**
     * Starts at 0, so the first newCircle call always creates a shape; the time check keeps
     * creation to at most one per mSpeed even if more than one posting chain is running.
     */
    private long mLastCreateTime;
    private boolean mIsRunning;
    private Runnable mCreateCircle = new Runnable() {
        @Override
        public void run() {
            if (mIsRunning) {
                newCircle();
                postDelayed(mCreateCircle, mSpeed);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPaint_text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mInitialRadiusw;//起始半径
    private float mInitialRadiush;
    private float mMaxRadiusw;//最大半径
    private float mMaxRadiush;
    /**
     * yuanjiao is the corner radius passed to drawRoundRect; texth and textw are used to center
     * the label.
     */
    float yuanjiao,texth,textw;
    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint_text.setColor(Color.BLACK);
        mPaint_text.setStyle(Paint.Style.FILL);
        mPaint_text.setTextSize(getResources().getDimension(R.dimen.dp_16));
        yuanjiao = getResources().getDimension(R.dimen.dp_10);
        mInitialRadiush = getResources().getDimension(R.dimen.dp_20);
        mInitialRadiusw = getResources().getDimension(R.dimen.dp_90);
        // Both sizes grow by 20 dp over a shape's lifetime; onDraw treats these values as full
        // width and height, halving them to center the shape.
        mMaxRadiush = mInitialRadiush+getResources().getDimension(R.dimen.dp_20);
        mMaxRadiusw = mInitialRadiusw+getResources().getDimension(R.dimen.dp_20);
        // ascent is negative and descent positive, so placing the baseline texth/2 below the
        // center centers the glyphs, e.g. ascent -15 and descent 4 give texth 11 and a baseline
        // 5.5 px below center.
        texth = -(mPaint_text.ascent()+mPaint_text.descent());
        textw  =mPaint_text.measureText("加入集团");
        setColor(COLOR);
        setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the measure specs: the view is always the maximum shape size, e.g. (90+20) dp by
        // (20+20) dp.
        setMeasuredDimension((int)mMaxRadiusw,(int) mMaxRadiush);
    }

    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void start() {
        if (!mIsRunning) {
            mIsRunning = true;
            // The first run creates a shape at once and schedules the next one.
            mCreateCircle.run();
        }
    }

    public void stop() {
        mIsRunning = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Iterator<RectFactory> it = mCircleList.iterator(); it.hasNext(); ) {
            RectFactory circle = it.next();
            // Shapes younger than mDuration are drawn, older ones are removed through the
            // iterator.
            if (System.currentTimeMillis() - circle.mCreateTime < mDuration) {
                mPaint.setAlpha(circle.getAlpha());
                Rect radius = circle.getCurrentRadius();
                float wc = getWidth()/2-radius.width/2f;
                float hc = getHeight()/2-radius.height/2f;
                float wb = getWidth()/2+radius.width/2f;
                float hb = getHeight()/2+radius.height/2f;
                canvas.drawRoundRect(new RectF(wc,hc,wb,hb),yuanjiao,yuanjiao, mPaint);
            } else {
                it.remove();
            }
        }
        // setAlpha changed the shared paint, and setColor restores COLOR's full alpha before the
        // base shape is drawn.
        setColor(COLOR);
        canvas.drawRoundRect(new RectF(getWidth()/2-mInitialRadiusw/2f, getHeight()/2-mInitialRadiush/2f, getWidth()/2+mInitialRadiusw/2f, getHeight()/2+mInitialRadiush/2f), yuanjiao,yuanjiao, mPaint);
        canvas.drawText("加入集团",getWidth()/2f-textw/2,getHeight()/2f+texth/2,mPaint_text);

        // Keeps the animation going only while shapes remain.
        if (mCircleList.size() > 0) {
            postInvalidateDelayed(10);
        }
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setSpeed(int speed) {
        mSpeed = speed;
    }

    private void newCircle() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastCreateTime >= mSpeed) {
            RectFactory circle = new RectFactory();
            mCircleList.add(circle);
            invalidate();
            mLastCreateTime = currentTime;
        }
    }

    /**
     * 设置扩散速度曲线
     *
     * @param interpolator
     */
    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
        if (mInterpolator == null) {
            mInterpolator = new LinearInterpolator();
        }
    }

    private class RectFactory {

        private long mCreateTime;

        public RectFactory() {
            mCreateTime = System.currentTimeMillis();
        }

        public int getAlpha() {
            // The fraction runs from 0 to 1 over the lifetime, e.g. 1500 of 3000 ms with the
            // linear interpolator gives 0.5 and alpha 127.
            float percent = (System.currentTimeMillis() - mCreateTime) * 1.0f / mDuration;
            return (int) (255 * (1 - mInterpolator.getInterpolation(percent)));
        }

        public Rect getCurrentRadius() {
            float percent = (System.currentTimeMillis() - mCreateTime) * 1.0f / mDuration;
            // Moves between the initial and maximum sizes, e.g. halfway gives a width of 90 dp +
            // 10 dp.
            float w = mInitialRadiusw+(mMaxRadiusw-mInitialRadiusw)*mInterpolator.getInterpolation(percent);
            float h = mInitialRadiush+(mMaxRadiush-mInitialRadiush)*mInterpolator.getInterpolation(percent);
            return new Rect(w,h);
        }
    }
    /**
     * Plain width and height holder used by onDraw, distinct from android.graphics.Rect.
     */
    private class Rect{
        private float width;
        private float height;

        public Rect(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }
}
