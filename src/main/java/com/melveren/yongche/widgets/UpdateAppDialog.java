/*
 * Shows a non-cancelable progress dialog for an app update download. The owner pushes values
 * through setProgress, which moves the bar, updates the message and, at 100 or more, fires the
 * success callback and closes the dialog. The cancel text view closes the dialog and fires the
 * cancel callback. Views exist only after onCreate, so setProgress checks mView before touching
 * them.
 */
package com.melveren.yongche.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.callback.SimpleCallback;

public class UpdateAppDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private SimpleCallback successEvent;
    private SimpleCallback cancelEvent;
    private TextView message;
    private ProgressView mProgressView;
    /**
     * Null until onCreate runs; setProgress treats it as the sign that the views exist.
     */
    private View mView;

    public UpdateAppDialog(Context context, SimpleCallback successCallback, SimpleCallback cancelCallback) {
        super(context, R.style.Dialog);
        this.context = context;
        successEvent = successCallback;
        cancelEvent = cancelCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_update_app, null);
        TextView title = (TextView) mView.findViewById(R.id.tv_title);
        message = (TextView) mView.findViewById(R.id.tv_message);
        mProgressView = (ProgressView) mView.findViewById(R.id.progress_view);
        TextView tvCancel = (TextView) mView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        setContentView(mView);
        // Back and outside taps are disabled, so the cancel text view is the only way for the user
        // to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // 80% of the screen width in pixels, e.g. 1080 px gives 864.
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setAttributes(params);
        }

    }

    /**
     * Handles three ranges: 100 or more completes, a negative value shows a message without a
     * percentage, and 0 to 99 shows the percentage, e.g. 42 sets the bar to 42 and the text ends
     * in "42%". Values above 100 are drawn as 100.
     */
    public void setProgress(int progress) {
        if (progress >= 100) {
            if (mView != null) {
                mProgressView.setProgress(100);
                message.setText("下载完成，请稍等");
                // The success callback fires before dismiss and only when the views exist; a value
                // of 100 sent before onCreate just dismisses without notifying.
                if (successEvent != null) {
                    successEvent.onDone();
                }
            }
            dismiss();
            return;
        }
        if (progress < 0) {
            // Negative progress leaves the bar where it was.
            if (mView != null) {
                message.setText("正在下载中..");
            }
            return;
        }
        if (mView != null) {
            mProgressView.setProgress(progress);
            message.setText("下载中.." + progress + "%");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Dismisses first and then notifies the cancel callback, if one was given.
                dismiss();
                if (cancelEvent != null) {
                    cancelEvent.onDone();
                }
                break;
        }
    }
}
