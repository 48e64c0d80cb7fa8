/*
 * Shows a bottom-anchored, screen-wide dialog with five share targets and reports which one was
 * tapped. onCreate inflates the layout, binds this single listener to all five rows and then sizes
 * the window. onClick maps the clicked view id back to one of the integer constants, closes the
 * dialog and passes that constant to the callback given at construction.
 */
package com.melveren.yongche.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.melveren.yongche.R;
import com.melveren.yongche.callback.ValueCallback;

public class UMShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Values passed to the callback, 0 to 4, one per target row; the caller compares the received
     * value against these constants.
     */
    public static final int WX = 0;
    public static final int WX_CIRCLE = 1;
    public static final int SINA = 2;
    public static final int QQ = 3;
    public static final int QZONE = 4;

    /**
     * Kept as an Activity rather than a plain Context because onCreate reads the activity's window
     * manager to get the display width.
     */
    private Activity mContext;
    /**
     * May be null; a click then only closes the dialog.
     */
    private ValueCallback<Integer> mEvent;

    public UMShareDialog(Activity context, ValueCallback<Integer> event) {
        super(context, R.style.share_Dialog);
        mContext = context;
        mEvent = event;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the root's layout parameters from XML are not applied;
        // the width is set on the window further down instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_um_share, null);
        LinearLayout wx = (LinearLayout) view.findViewById(R.id.wx);
        LinearLayout wxCircle = (LinearLayout) view.findViewById(R.id.wxcircle);
        LinearLayout sina = (LinearLayout) view.findViewById(R.id.sina);
        LinearLayout qq = (LinearLayout) view.findViewById(R.id.qq);
        LinearLayout qzone = (LinearLayout) view.findViewById(R.id.qzone);
        wx.setOnClickListener(this);
        wxCircle.setOnClickListener(this);
        sina.setOnClickListener(this);
        qq.setOnClickListener(this);
        qzone.setOnClickListener(this);
        setContentView(view);
        Window window = getWindow();
        // When there is no window, the size and the cancel settings below are all skipped.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = 1f;
            params.gravity = Gravity.BOTTOM;
            // Uses the full display width in pixels, so the dialog spans the screen.
            params.width = mContext.getWindowManager().getDefaultDisplay().getWidth();//适配宽
            window.setAttributes(params);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch dismisses before notifying, so the callback runs while the dialog is already
        // closing; a click on any other id does nothing.
        switch (v.getId()) {
            case R.id.wx:
                dismiss();
                if (mEvent != null) {
                    mEvent.onValue(UMShareDialog.WX);
                }
                break;
            case R.id.wxcircle:
                dismiss();
                if (mEvent != null) {
                    mEvent.onValue(UMShareDialog.WX_CIRCLE);
                }
                break;
            case R.id.sina:
                dismiss();
                if (mEvent != null) {
                    mEvent.onValue(UMShareDialog.SINA);
                }
                break;
            case R.id.qq:
                dismiss();
                if (mEvent != null) {
                    mEvent.onValue(UMShareDialog.QQ);
                }
                break;
            case R.id.qzone:
                dismiss();
                if (mEvent != null) {
                    mEvent.onValue(UMShareDialog.QZONE);
                }
                break;
        }
    }
}
