/*
 * Custom view that draws a looping circular progress arc with centred text, and after finish() a
 * grey ring with a success image revealed left to right before notifying a listener. Only onDraw
 * drives the loading animation: each pass advances the state and schedules the next pass with
 * postInvalidateDelayed. finish() switches the state and starts a ValueAnimator whose value onDraw
 * reads on its following frames. The OnResultAnimListener is told once, 1.5 s after the reveal
 * completes.
 */
package com.melveren.yongche.common.widgets.whirlloadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.melveren.yongche.common.R;
import com.melveren.yongche.common.widgets.BaseView;

public class WhirlLoadingView extends BaseView {
    private Paint mPaint;
    private Paint mDegreePaint;
    /**
     * Holds one of the State constants; onDraw draws nothing for any other value.
     */
    private int state = State.LOADING;
    private RectF mProgressRect;
    private TextPaint mTextPaint;
    private OnResultAnimListener mResultAnimListener;
    private Path mPath = new Path();
    private int degree = 0;
    private int strokeColor;
    private float strokeWidth;
    private int loadingColor;
    private float loadingWidth;
    private int textColor;
    private float textSize;
    /**
     * Percentage, 0 to 100, of the success image that is revealed; the animator started in
     * finish() writes it and onDraw reads it.
     */
    private int transitionValue;
    private Bitmap mBitmap;
    private Rect mSrcRect;
    private Rect mDestRect;
    /**
     * Ring radius, computed in onSizeChanged from the inherited available size.
     */
    private float radious;
    private String msg = "加载中";
    /**
     * Set once the reveal reaches 100, so the delayed listener call is scheduled only once even
     * though onDraw keeps running.
     */
    private boolean hasNotifyListener = false;
    /**
     * Delay in milliseconds before the next redraw: 100 during loading and the reveal, raised to
     * 300 once the reveal is complete.
     */
    private int countDown = 100;
    public static class State {
        public static final int LOADING = 0;
        public static final int SUCCESS = 1;
    }

    /**
     * Code-only constructor: the stroke and loading widths are raw pixels (5 and 10), while the
     * text size is converted from 30 dp.
     */
    public WhirlLoadingView(Context context) {
        super(context);
        strokeColor = Color.parseColor("#b7b5b5");
        strokeWidth = 5f;
        loadingColor = Color.parseColor("#ffffff");
        loadingWidth = 10f;
        textColor = Color.parseColor("#3d3d3d");
        textSize = dp2px(30f);
        init();
    }

    /**
     * XML constructor: each attribute falls back to the same defaults as the code-only
     * constructor, and the TypedArray is recycled before init().
     */
    public WhirlLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WhirlLoadingView);
        strokeColor = typedArray.getColor(R.styleable.WhirlLoadingView_widgetsWhirlLoadingViewStrokeColor, Color.parseColor("#b7b5b5"));
        strokeWidth = typedArray.getDimension(R.styleable.WhirlLoadingView_widgetsWhirlLoadingViewStrokeWidth, 5f);
        loadingColor = typedArray.getColor(R.styleable.WhirlLoadingView_widgetsWhirlLoadingViewLoadingColor, Color.parseColor("#ffffff"));
        loadingWidth = typedArray.getDimension(R.styleable.WhirlLoadingView_widgetsWhirlLoadingViewLoadingWidth, 10f);
        textColor = typedArray.getColor(R.styleable.WhirlLoadingView_widgetsWhirlLoadingViewTextColor, Color.parseColor("#3d3d3d"));
        textSize = typedArray.getDimension(R.styleable.WhirlLoadingView_widgetsWhirlLoadingViewTextSize, dp2px(30f));

        typedArray.recycle();

        init();
    }

    /**
     * Position of the loading arc out of totalProgress, advanced by one on each drawn loading
     * frame.
     */
    private float currentProgress = 0;
    private float totalProgress = 100;

    /**
     * Creates the paints that every onDraw call reuses; the centre alignment makes drawText treat
     * its x as the text's horizontal centre.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mProgressRect = new RectF();
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setStyle(Paint.Style.FILL);
    }

    public void setResultAnimListener(OnResultAnimListener mResultAnimListener) {
        this.mResultAnimListener = mResultAnimListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: if the smaller available side is 200, the radius is 100 - 5 = 95 with the
        // default stroke, leaving room for the stroke.
        radious = Math.min(avaliableWidth, avaliableHeight) / 2 - strokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (state == State.LOADING) {
            //draw background circle.
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(strokeWidth);
            mPaint.setColor(strokeColor);
            canvas.drawCircle(centerX, centerY, radious, mPaint);

            //draw progress circle
            mPaint.setStrokeWidth(loadingWidth);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(loadingColor);
            // The arc uses the padded available box inset by loadingWidth on each side rather than
            // radious, so its size can differ from the background ring.
            mProgressRect.set(mPaddingLeft + loadingWidth, mPaddingTop + loadingWidth, mPaddingLeft + avaliableWidth - loadingWidth, mPaddingTop + avaliableHeight - loadingWidth);
            // Example: a currentProgress of 25 out of 100 gives 90 degrees; drawArc starts at -90,
            // the top, and sweeps clockwise.
            float progressDegree = (currentProgress / totalProgress) * 360;
            canvas.drawArc(mProgressRect, -90, progressDegree, false, mPaint);
            // Advances one step per frame; the value is reset only after it becomes 101, so a full
            // sweep spans 101 frames, about 10 s at the 100 ms redraw delay.
            currentProgress += 1;
            if (currentProgress > 100) {
                currentProgress = 0;
            }

            mTextPaint.setTextSize(textSize);
            mTextPaint.setColor(textColor);
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            float ascent = fontMetrics.top;
            float descent = fontMetrics.bottom;
            int textCenterX = mPaddingLeft + avaliableWidth / 2;
            int textCenterY = mPaddingTop + avaliableHeight / 2;
            // Centres the font's top-to-bottom box on the centre line; for example, top -30 and
            // bottom 8 give a baseline of centreY + 11.
            float textBaseline = textCenterY - descent / 2 - ascent / 2;
            canvas.drawText(msg, textCenterX, textBaseline, mTextPaint);
            // Schedules the next frame; this self-repeating call is what keeps the loading state
            // animating.
            postInvalidateDelayed(countDown);
        } else if (state == State.SUCCESS) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(strokeWidth);
            mPaint.setColor(strokeColor);
            canvas.drawCircle(centerX, centerY, radious, mPaint);
            //draw bitmap.
            if (mBitmap == null) {
                mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.timeshare_pic_usecar_bingo);
            }
            if (mSrcRect == null) {
                mSrcRect = new Rect();
            }
            if (mDestRect == null) {
                mDestRect = new Rect();
            }
            // Example: a transitionValue of 50 gives a percent of 0.5, so only the left half of
            // the bitmap is copied and drawn from the same left edge; at 100 the whole image
            // shows.
            float percent = (transitionValue / 100f);
            int bitmapWidth = mBitmap.getWidth();
            int bitmapHeight = mBitmap.getHeight();
            int bitmapVisiableWidth = (int) (bitmapWidth * percent);
            mSrcRect.set(0, 0, bitmapVisiableWidth, mBitmap.getHeight());
            int baseLeft = mPaddingLeft + avaliableWidth / 2;
            // The destination is bitmap-sized and centred in the available area, and its right
            // edge follows the visible width, so the image is cropped rather than scaled.
            mDestRect.set(baseLeft - bitmapWidth / 2, mPaddingTop + avaliableHeight / 2 - bitmapHeight / 2, baseLeft - bitmapWidth / 2 + bitmapVisiableWidth, mPaddingTop + avaliableHeight / 2 + bitmapHeight / 2);
            canvas.drawBitmap(mBitmap, mSrcRect, mDestRect, mPaint);
            // The first frame at 100 slows redraws to 300 ms and posts the listener call 1.5 s
            // later; the flag stops later frames from posting it again.
            if (transitionValue == 100 && !hasNotifyListener) {
                hasNotifyListener = true;
                countDown = 300;
                // A Handler created here uses the looper of the drawing thread, so the listener
                // runs on that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mResultAnimListener != null) {
                            mResultAnimListener.onAnimFinish();
                        }
                    }
                }, 1500);
            }
            // Keeps redrawing in the success state; until the animator reaches 100, each frame
            // picks up the newest transitionValue.
            postInvalidateDelayed(countDown);
        }
    }

    /**
     * 提示完成
     */
    public void finish() {
        // Switches onDraw to the success branch and resets the redraw delay to 100 ms; the
        // animator only changes transitionValue linearly over 500 ms, and the view's own redraw
        // loop paints it.
        state = State.SUCCESS;
        countDown = 100;
        ValueAnimator animator = ValueAnimator.ofInt(100).setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                transitionValue = (Integer) animation.getAnimatedValue();
            }
        });
        animator.start();
    }

    private int getDegree() {
        degree += 10;
        if (degree > 360) {
            degree -= 360;
        }
        return degree;
    }

    /**
     * Notified 1.5 s after the success image is fully revealed.
     */
    public interface OnResultAnimListener {
        /**
         * 动画结束
         */
        void onAnimFinish();
    }
}
