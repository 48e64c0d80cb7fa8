/*
 * Adds a header whose height tracks a downward pull at the top of the list and a footer text for
 * loading more, both driven from onTouchEvent before the normal ListView handling. Releasing with
 * the header at least the trigger height starts a refresh, holds the header there and calls
 * onRefresh until stopRefresh collapses it. Load more starts from a footer tap or an upward pull
 * past the end and is blocked until stopLoadMore; it never starts during a refresh.
 */
package com.melveren.yongche.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down-to-refresh (a header that grows while dragged at the top) and
 * load-more (a footer, tapped or pulled up at the end of the list).
 */
public class XListView extends ListView {
    /**
     * Finger travel per pixel of header growth; e.g. a 60dp trigger at density 3 is 180px of
     * header, reached after 324px of pull.
     */
    private static final float DRAG_RATE = 1.8f;

    private final LinearLayout headerContainer;
    private final TextView headerText;
    private final LinearLayout footerContainer;
    private final TextView footerText;
    private final int triggerHeight;

    private IXListViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    private float lastY = -1;
    private float pullUp;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerContainer = new LinearLayout(context);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        // The header text starts at height 0, so the header takes no space until pulled; that
        // height is the pull state read by getHeaderHeight.
        headerContainer.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(headerContainer, null, false);
        footerContainer = new LinearLayout(context);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setText("查看更多");
        // Hidden until setPullLoadEnable(true); the footer container itself stays in the list.
        footerText.setVisibility(GONE);
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footerContainer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, triggerHeight));
        addFooterView(footerContainer, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (!enable) {
            // Disabling clears an unfinished load so a later enable is not blocked.
            loading = false;
        }
        footerText.setText("查看更多");
        footerText.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footerText.setText("查看更多");
    }

    private void startLoadMore() {
        // Ignores requests while disabled, while a load is unfinished or during a refresh.
        if (!pullLoadEnable || loading || refreshing) return;
        loading = true;
        footerText.setText("正在加载...");
        if (listener != null) listener.onLoadMore();
    }

    private int getHeaderHeight() {
        return headerText.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerText.getLayoutParams();
        // Heights below 0 become 0; the label then shows the refresh state, the release hint once
        // the trigger height is reached, or the pull hint.
        lp.height = Math.max(0, height);
        headerText.setLayoutParams(lp);
        if (refreshing) {
            headerText.setText("正在刷新...");
        } else {
            headerText.setText(lp.height >= triggerHeight ? "松开刷新数据" : "下拉刷新");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // -1 marks no known last point, e.g. when the down event was not seen, so the first move
        // measures from itself.
        if (lastY == -1) lastY = ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pullUp = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Grows the header only at the top of the list and when either pulling down or
                // already open, so an upward move can shrink it again.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY / DRAG_RATE));
                    setSelection(0);
                } else if (getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
                    pullUp -= deltaY;
                }
                break;
            // Any action other than down and move, such as up or cancel, ends the gesture.
            default:
                lastY = -1;
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && getHeaderHeight() > 0) {
                    // A header at or past the trigger starts the refresh; a shorter one collapses.
                    if (getHeaderHeight() >= triggerHeight) {
                        refreshing = true;
                        setHeaderHeight(triggerHeight);
                        if (listener != null) listener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                } else if (pullUp > triggerHeight / DRAG_RATE && getLastVisiblePosition() == getCount() - 1) {
                    startLoadMore();
                }
                pullUp = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Receives the pull-down refresh and the load-more requests.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
