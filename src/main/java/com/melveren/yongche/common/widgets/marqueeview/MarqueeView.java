/*
 * Keeps an IAdapter and a URL-to-Bitmap cache for the current item's left icon. Once an adapter is
 * present, each onDraw looks up the icon URL, starts a Glide load when that URL is not cached, and
 * schedules another draw after countdown milliseconds. The Glide target stores the decoded bitmap
 * under its URL and requests a redraw, so a later draw finds it in the cache.
 */
package com.melveren.yongche.common.widgets.marqueeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.Request;
import com.melveren.yongche.common.widgets.BaseView;

import java.util.HashMap;

@SuppressWarnings("unused")
public class MarqueeView extends BaseView {

    private IAdapter mAdapter;//数据适配器
    /**
     * The redraw interval in milliseconds, passed to postInvalidateDelayed.
     */
    public static final int countdown = 3000;//倒计时
    private int leftIconWidth;//左边图标宽
    private int leftIconHeight;//左边图标高
    /**
     * Icons are keyed by URL; entries are added but never removed.
     */
    private HashMap<String, Bitmap> bitmaps;

    public MarqueeView(Context context) {
        super(context);
        init();
    }

    public MarqueeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        bitmaps = new HashMap<>();
        leftIconWidth = (int) dp2px(50);
        leftIconHeight = (int) dp2px(40);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no adapter, nothing is scheduled, so the timed cycle starts only from a draw made
        // after an adapter is set.
        if (mAdapter == null)
            return;
        Bitmap leftIcon = bitmaps.get(mAdapter.leftIcon());
        // Only a finished load fills the cache, so until it arrives each redraw starts another
        // request for the same URL, and a failed URL is tried again on the next timed redraw.
        if (leftIcon == null)
            loadImage(mAdapter.leftIcon());

        postInvalidateDelayed(countdown);
    }

    private void loadImage(final String url) {
        // The override makes Glide decode the icon at leftIconWidth × leftIconHeight pixels (50dp
        // by 40dp).
        Glide.with(getContext())
                .load(url)
                .asBitmap() // 强制Glide返回一个Bitmap对象
                .override(leftIconWidth, leftIconHeight)
                .into(new Target<Bitmap>() {

                    @Override
                    public void onLoadStarted(Drawable placeholder) {

                    }

                    // A failure does nothing, leaving the URL uncached.
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {

                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The result is keyed by the captured url, not the adapter's current one,
                        // so a late result lands under the URL that was requested.
                        bitmaps.put(url, resource);
                        postInvalidate();
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void getSize(SizeReadyCallback cb) {

                    }

                    @Override
                    public void setRequest(Request request) {

                    }

                    @Override
                    public Request getRequest() {
                        return null;
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }

                    @Override
                    public void onDestroy() {

                    }
                });
    }


}
