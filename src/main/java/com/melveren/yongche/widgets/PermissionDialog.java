/*
 * Shows a two-button dialog asking the user to turn on permissions, using the caller's title and
 * message or built-in defaults, and runs one of two SimpleCallbacks. The constructor only stores
 * the text and callbacks, onCreate builds the view and locks the dialog against back and outside
 * dismissal, and onClick handles both buttons, closing the dialog before running the matching
 * callback.
 */
package com.melveren.yongche.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.callback.SimpleCallback;

public class PermissionDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String title;
    private String message;

    /**
     * Either callback may be null; the click then only dismisses the dialog.
     */
    private SimpleCallback confirmEvent;
    private SimpleCallback cancelEvent;

    public PermissionDialog(@NonNull Context context, String title, String message, SimpleCallback confirm, SimpleCallback cancel) {
        super(context,R.style.Dialog);

        this.context = context;

        this.confirmEvent = confirm;
        this.cancelEvent = cancel;

        this.title = title;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = LayoutInflater.from(this.context).inflate(R.layout.dialog_premission, null);

        TextView title = (TextView) root.findViewById(R.id.tv_title);
        TextView message = (TextView) root.findViewById(R.id.tv_message);
        TextView cancel = (TextView) root.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) root.findViewById(R.id.tv_confirm);

        // A null or empty title falls back to the built-in text, and the message below follows the
        // same rule.
        if (!TextUtils.isEmpty(this.title)) {
            title.setText(this.title);
        }else{
            title.setText("设置权限");
        }

        if (!TextUtils.isEmpty(this.message)) {
            message.setText(this.message);
        }else{
            message.setText("没有权限一些功能将不能正常使用，是否去开启权限？");
        }

        // The dialog itself is the listener for both buttons, and onClick tells them apart by view
        // id.
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);

        setContentView(root);

        Window window = this.getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Width is 80% of the screen width, truncated: 1080 pixels gives 864.
            params.width = (int) (dm.widthPixels * 0.8);
            window.setAttributes(params);
            // Back presses and outside touches are disabled, so the two buttons are the only way
            // to close the dialog. This is applied only when a window exists.
            this.setCancelable(false);
            this.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // The dialog is dismissed before the callback runs, so it is already closing when
                // the callback does its work.
                this.dismiss();
                if (this.confirmEvent != null) {
                    this.confirmEvent.onDone();
                }
                break;

            case R.id.tv_cancel:
                this.dismiss();
                if (this.cancelEvent != null) {
                    this.cancelEvent.onDone();
                }
                break;
            // Other ids are ignored, since only the two buttons register this listener.
            default:
                break;
        }
    }
}
