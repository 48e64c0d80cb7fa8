/*
 * Extends ScrollView to pass scroll offsets to one optional listener and to cooperate with an
 * enclosing ScrollDownLayout. On attach it registers itself with the nearest such ancestor. It
 * stops handling touches while its direct parent of that type reports OPENED.
 */
package com.melveren.yongche.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ScrollView;

public class ContentScrollView extends ScrollView {
    /**
     * Only one listener is kept, so setting a new one replaces the old, and null turns forwarding
     * off.
     */
    private OnScrollChangedListener listener;

    public ContentScrollView(Context context) {
        super(context);
    }

    public ContentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(listener!=null){
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    /**
     * 重写onAttachedToWindow方法，向上查找ScrollDownLayout父布局，并将自身设为其关联的ScrollView。
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        // Searches every ancestor, not just the direct parent, and stops at the nearest match. If
        // none is found, nothing is registered.
        while(parent!=null){
            if(parent instanceof ScrollDownLayout){
                ((ScrollDownLayout) parent).setAssociatedScrollView(this);
                break;
            }
            parent = parent.getParent();
        }

    }

    /**
     * 在直接父布局ScrollDownLayout处于打开状态时，禁用掉ScrollView的ontouch事件。
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        // Only the direct parent is checked here, unlike the ancestor search on attach. Returning
        // false leaves the touch unconsumed by this view.
        if(parent instanceof ScrollDownLayout && ((ScrollDownLayout) parent).getCurrentStatus() == ScrollDownLayout.Status.OPENED){
            return false;
        }else{
            return super.onTouchEvent(ev);
        }
    }

    public interface OnScrollChangedListener {
        /**
         * Receives the new and old horizontal and vertical scroll offsets exactly as
         * onScrollChanged received them.
         */
        public void onScrollChanged(int x, int y, int oldx, int oldy);
    }
}
