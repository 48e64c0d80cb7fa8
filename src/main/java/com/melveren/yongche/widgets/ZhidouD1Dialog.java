/*
 * Shows the given PIN after a successful door opening, with null shown as empty text; the
 * acknowledge button closes the dialog and runs the optional callback.
 */
package com.melveren.yongche.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.melveren.yongche.callback.SimpleCallback;

/**
 * Shows the PIN to enter in the car after the doors opened. The callback, if any, runs when it is
 * acknowledged.
 */
public class ZhidouD1Dialog extends AlertDialog {

    public ZhidouD1Dialog(Context context, String pin, final SimpleCallback callback) {
        super(context);
        setTitle("开门成功");
        setMessage("启动车辆请在车内输入PIN码：" + (pin == null ? "" : pin));
        // The dialog stays cancelable, so closing it with the back key skips the callback.
        setButton(BUTTON_POSITIVE, "知道了", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) callback.onDone();
            }
        });
    }
}
