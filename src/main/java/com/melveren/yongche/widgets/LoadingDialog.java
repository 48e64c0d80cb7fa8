/*
 * A centred loading dialog with a message line and a MyProgressBar, whose back key and outside
 * touch can be switched on or off. The layout is inflated in the constructor, so setLoadingText
 * works before the first show. show and dismiss check isShowing, so repeated calls do not
 * double-show, and each also starts or cancels the progress bar.
 */
package com.melveren.yongche.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melveren.yongche.R;

public class LoadingDialog extends Dialog {
    private View view;
    private TextView tv_msg;
    private LayoutInflater inflater;
    private MyProgressBar myprogressbar;
    /**
     * Controls both cancel paths; false by default, so the dialog cannot be closed by the user.
     */
    private boolean isOutsideDismiss = false;
    private WindowManager.LayoutParams lp;

    public LoadingDialog(Context context) {
        super(context, R.style.Dialog);
        inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.dialog_loading, null);
        tv_msg = (TextView) view.findViewById(R.id.loading_tv_msg);
        myprogressbar = (MyProgressBar) view.findViewById(R.id.myprogressbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setContentView()视图布局
        setContentView(view);
        // 设置外部是否可点击和后退键失效
        setOutIsClick();
        // Runs after setOutIsClick and turns outside-touch cancelling off on create, whatever
        // isOutsideDismiss holds.
        setCanceledOnTouchOutside(false);
    }

    /** 设置外部是否可点击和后退键失效 */
    public LoadingDialog setOutIsClick() {
        try {
            setCanceledOnTouchOutside(isOutsideDismiss);
            setCancelable(isOutsideDismiss);
            // The window has no dim and is fully opaque; any exception while applying this is
            // ignored, and this is still returned.
            lp = getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0f; // 去背景
            lp.alpha = 1f; // 不透明
            getWindow().setAttributes(lp);
        } catch (Exception e) {
        }
        return this;
    }

    /** 设置显示加载文字 */
    public void setLoadingText(String text) {
        // Null or empty text keeps the layout's current message.
        if (!TextUtils.isEmpty(text)) {
            tv_msg.setText(text);
        }
    }

    /**
     * Updates the flag and reapplies cancelable and outside-touch at once, so it works before or
     * after show.
     */
    public LoadingDialog setBackKeyDownIsDismiss(boolean isDismiss) {
        isOutsideDismiss = isDismiss;
        setOutIsClick();
        return this;
    }

    // 不允许关闭时拦截返回键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the back-key down event is consumed when dismissing is off; the up event still
            // goes through.
            if (event.getAction() == KeyEvent.ACTION_DOWN && !isOutsideDismiss) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
        // The progress bar is cancelled even when the dialog was not showing.
        myprogressbar.cancel();
    }

    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
            myprogressbar.show();
        }
    }
}
