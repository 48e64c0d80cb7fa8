/*
 * Draws a button-shaped view in one of three states: a spinning arc over a filled circle while
 * loading, or a bar that widens from the centre to full width on success or failure and then shows
 * a centred success image or a full error fill with text. setState picks the state and starts a
 * ValueAnimator. While loading, the animator advances startAngle by 5 degrees per frame; on
 * success or error, it ramps stopTransition from 0 to 100 over 500 ms. Each animator frame posts
 * an invalidate, and onDraw reads mState, startAngle and stopTransition to paint the frame. When
 * stopTransition reaches 100, onDraw notifies the LoadingFinishListener, passing true for success
 * and false for error.
 */
package com.melveren.yongche.widgets.loading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.melveren.yongche.R;

/**
 * 自定义View LoadingButton
 */
public class LoadingButton extends View {
    private static final String TAG = "LoadingButton";
    private Paint mNormalPaint;
    private Paint mProgressPaint;
    private int mWidth;
    private int mHeight;
    /**
     * 初始化颜色
     */
    private int mIdleColor;
    /**
     * 加载中的颜色
     */
    private int mProgressColor;
    /**
     * 加载完成的颜色
     */
    private int mCompleteColor;
    /**
     * 加载错误的颜色
     */
    private int mErrorColor;
    //文字颜色
    private int mTextColor;
    private float mTextSize;
    private TextPaint mTextPaint;
    //按键状态
    private int mState = LoadingButton.State.PROGRESS;
    /**
     * Arc start angle in degrees; stepping by 5 from 0 lands exactly on 360, where it wraps back
     * to 0.
     */
    private int startAngle = 0;
    /**
     * Finish progress from 0 to 100; onDraw scales the bar width by it and shows the icon or error
     * text only above 50.
     */
    private int stopTransition;
    private LoadingFinishListener mLoadingFinishListener;
    private boolean hasNotifyListener = false;

    public LoadingButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // initAttrs must run before init, because init copies mTextColor and mTextSize into the
        // text paint.
        initAttrs(attrs);    //初始化自定义属性
        init();
    }

    public LoadingButton(Context context) {
        this(context, null);
    }

    private void initAttrs(AttributeSet attrs) {
        // Attributes missing from the layout fall back to the defaults given below.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LoadingButton);

        //属性下标对应 R.styleable.LoadingButton 中的顺序
        mTextColor = a.getColor(6, Color.parseColor("#FF3D3D3D"));
        mTextSize = a.getDimension(7, dp2px(15.36f));
        mIdleColor = a.getColor(8, Color.parseColor("#FFFDD000"));
        mProgressColor = a.getColor(9, Color.parseColor("#FFFDD000"));
        mCompleteColor = a.getColor(10, Color.parseColor("#FFFDD000"));
        mErrorColor = a.getColor(11, Color.parseColor("#FFFDD000"));
        a.recycle();    //释放资源
    }

    private void init() {
        mNormalPaint = new Paint();
        mNormalPaint.setAntiAlias(true);
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTypeface(Typeface.DEFAULT);
        // Color and size are copied once here, so later changes to mTextColor or mTextSize would
        // not reach the paint.
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int defaultWidth = (int) dp2px(175);
        int defaultHeight = (int) dp2px(43);
        // If both dimensions wrap content, the view takes the default 175 x 43 dp. If only one
        // does, that one gets its default and the other keeps its measure-spec size. If neither
        // does, the size set by super.onMeasure stands.
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(defaultWidth, defaultHeight);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(defaultWidth, heightSize);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSize, defaultHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (this.mState) {
            case LoadingButton.State.PROGRESS:
                mProgressPaint.setStrokeWidth(10);
                mProgressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                mProgressPaint.setColor(mProgressColor);
                // Filled circle with a radius 20 px smaller than half the height; for a height of
                // 120 px the radius is 40.
                canvas.drawCircle(mWidth / 2, mHeight / 2, (mHeight - 40) / 2, mProgressPaint);

                if (progressRectF == null) {
                    // A square of side mHeight centred horizontally, built from the size at the
                    // first loading frame and reused afterwards.
                    progressRectF = new RectF(mWidth / 2 - mHeight / 2, 0, mWidth / 2 + mHeight / 2, mHeight);
                }
                mProgressPaint.setStrokeWidth(1);
                mProgressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                // A 90-degree arc that moves round as startAngle grows; with useCenter false,
                // filling covers the area between the arc and its chord.
                canvas.drawArc(progressRectF, startAngle, 90, false, mProgressPaint);

                mProgressPaint.setStrokeWidth(10);
                mProgressPaint.setColor(getResources().getColor(android.R.color.white));
                mProgressPaint.setStyle(Paint.Style.STROKE);
                // White 10 px ring with a radius of half the height minus 10 (50 px for a 120 px
                // height), drawn around the filled circle and inside the arc's 60 px bounding
                // radius.
                canvas.drawCircle(mWidth / 2, mHeight / 2, (mHeight - 20) / 2, mProgressPaint);
                break;
            case LoadingButton.State.COMPLETE:
                if (mCompleteRectF == null) {
                    mCompleteRectF = new RectF(mWidth / 2, 0, mWidth / 2 + 1, mHeight);
                }
                float value = stopTransition / 100f;

                // The bar grows symmetrically from the centre: with mWidth 350 and stopTransition
                // 40, value is 0.4 and the bar spans 175 - 70 = 105 to 175 + 70 = 245.
                mCompleteRectF.set(mWidth / 2 - mWidth / 2 * value, 0, mWidth / 2 + mWidth / 2 * value, mHeight);
                mNormalPaint.setColor(mCompleteColor);
                mNormalPaint.setStyle(Paint.Style.FILL);
                mNormalPaint.setStrokeWidth(10);
                //绘制圆角矩形背景
                canvas.drawRoundRect(mCompleteRectF, 5, 5, mNormalPaint);

                // The icon appears only once the bar has passed half its final width.
                if (stopTransition > 50) {
                    //开始绘制完成图标
                    if (mCompleteBitmap == null) {
                        // Decoded once on first use, with the source and destination rects
                        // computed at the same time, so the bitmap is drawn at its own pixel size,
                        // centred on the view's centre as it was then.
                        mCompleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.result_success);
                        int mCompleteBitmapWidth = mCompleteBitmap.getWidth();
                        int mCompleteBitmapHeight = mCompleteBitmap.getHeight();
                        mSrcRect = new Rect(0, 0, mCompleteBitmapWidth, mCompleteBitmapHeight);
                        mDestRect = new Rect(mWidth / 2 - mCompleteBitmapWidth / 2, mHeight / 2 - mCompleteBitmapHeight / 2,
                                mWidth / 2 + mCompleteBitmapWidth / 2, mHeight / 2 + mCompleteBitmapHeight / 2);
                    }
                    canvas.drawBitmap(mCompleteBitmap, mSrcRect, mDestRect, mNormalPaint);

                    // The listener fires at most once per load. setState(PROGRESS) clears hasNotifyListener.
                    if (stopTransition == 100 && !hasNotifyListener) {
                        hasNotifyListener = true;
                        if (mLoadingFinishListener != null) {
                            mLoadingFinishListener.onFinish(true);
                        }
                    }
                }
                break;
            case LoadingButton.State.ERROR:
                if (mCompleteRectF == null) {
                    mCompleteRectF = new RectF(mWidth / 2, 0, mWidth / 2 + 1, mHeight);
                }
                float errorValue = stopTransition / 100f;

                // Same centre-out growth as the success case, but in the error colour.
                mCompleteRectF.set(mWidth / 2 - mWidth / 2 * errorValue, 0, mWidth / 2 + mWidth / 2 * errorValue, mHeight);
                mNormalPaint.setColor(mErrorColor);
                mNormalPaint.setStyle(Paint.Style.FILL);
                mNormalPaint.setStrokeWidth(10);
                //绘制圆角矩形背景
                canvas.drawRoundRect(mCompleteRectF, 5, 5, mNormalPaint);
                if (stopTransition > 50) {
                    //开始绘制错误样式
                    if (mErrorRectF == null) {
                        // Once past halfway, the whole view area is painted in the error colour
                        // over the growing bar.
                        mErrorRectF = new RectF(0, 0, mWidth, mHeight);
                    } else {
                        mErrorRectF.set(0, 0, mWidth, mHeight);
                    }
                    canvas.drawRoundRect(mErrorRectF, 5, 5, mNormalPaint);
                    Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
                    float top = fontMetrics.top;
                    float bottom = fontMetrics.bottom;
                    // Places the text's vertical middle on the view's centre: with top -40 and
                    // bottom 10, the baseline is centerY + 15.
                    int baseLineY = (int) (mErrorRectF.centerY() - top / 2 - bottom / 2);

                    // Horizontal centring comes from the CENTER text alignment set in init.
                    canvas.drawText("加载失败", mErrorRectF.centerX(), baseLineY, mTextPaint);
                    if (stopTransition == 100 && !hasNotifyListener) {
                        hasNotifyListener = true;
                        if (mLoadingFinishListener != null) {
                            // The callback runs with false 2500 ms later, leaving the error state
                            // visible first; the runnable reads the listener field at the moment
                            // it runs.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mLoadingFinishListener.onFinish(false);
                                }
                            }, 2500);
                        }
                    }
                }
                break;
        }

    }

    RectF progressRectF;
    RectF mCompleteRectF;
    Bitmap mCompleteBitmap;
    Rect mSrcRect;
    Rect mDestRect;
    RectF mIdleRectF;
    RectF mErrorRectF;

    /**
     * Plain int constants accepted by setState and returned by getState.
     */
    public static class State {
        public static final int PROGRESS = 1;
        public static final int COMPLETE = 2;
        public static final int ERROR = 3;
    }

    /**
     * PROGRESS resets the finish progress and the notify flag, then starts the spinning animator.
     * COMPLETE and ERROR start the 500 ms finish ramp. Any other value is stored without starting
     * an animator, and onDraw draws nothing for it.
     */
    public void setState(int stateIndex) {
        this.mState = stateIndex;
        if (this.mState == State.PROGRESS) {
            hasNotifyListener = false;
            stopTransition = 0;
            progressAnimator();
        } else if (this.mState == State.COMPLETE) {
            stopAnimator();
        } else if (this.mState == State.ERROR) {
            stopAnimator();
        }
    }

    public int getState() {
        return this.mState;
    }


    private void progressAnimator() {
        // Runs 0 to 100 over 60 seconds, but the animated value is ignored and only drives
        // per-frame updates, so the spin speed follows the frame rate rather than elapsed time.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(100);
        valueAnimator.setDuration(60000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The first frame after the state leaves PROGRESS cancels this animator, so
                // switching to a finished state stops the spin.
                if (mState == State.PROGRESS) {
                    startAngle += 5;
                    if (startAngle == 360) {
                        startAngle = 0;
                    }
                    postInvalidate();
                } else {
                    valueAnimator.cancel();
                }
            }
        });
        valueAnimator.start();
    }

    private void stopAnimator() {
        // ofInt(100) runs from 0 to 100 and ends on exactly 100, the value onDraw uses to trigger
        // the listener.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(100).setDuration(500);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                stopTransition = (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        valueAnimator.start();
    }


    public float dp2px(float dpVal) {
        // Adding 0.5 makes the int casts in onMeasure round to the nearest pixel; at density 1.5,
        // 175 dp gives 262.5 + 0.5 = 263.
        return getResources().getDisplayMetrics().density * dpVal + 0.5f;
    }

    /**
     * Called with true when the success animation completes, and with false 2.5 s after the error
     * animation completes.
     */
    public interface LoadingFinishListener {
        void onFinish(boolean isSuccess);
    }

    public void setLoadingFinishListener(LoadingFinishListener mLoadingFinishListener) {
        this.mLoadingFinishListener = mLoadingFinishListener;
    }
}
