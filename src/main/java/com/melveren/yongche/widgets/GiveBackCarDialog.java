/*
 * Shows a failure dialog with the server code in the title and three buttons, each wrapped by
 * run() so that a null callback only closes the dialog.
 */
package com.melveren.yongche.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.melveren.yongche.callback.SimpleCallback;

/**
 * Returning the car failed: shows the server's message with three ways on: back to the main
 * screen, call customer service, or try again.
 */
public class GiveBackCarDialog extends AlertDialog {

    public GiveBackCarDialog(Context context, int code, String message, SimpleCallback backEvent,
                             SimpleCallback callEvent, SimpleCallback retryEvent) {
        super(context);
        setTitle("还车失败(" + code + ")");
        setMessage(message == null ? "" : message);
        // The back key and outside taps cannot close it, so one of the three buttons must be
        // chosen.
        setCancelable(false);
        setButton(BUTTON_NEGATIVE, "返回首页", run(backEvent));
        setButton(BUTTON_NEUTRAL, "联系客服", run(callEvent));
        setButton(BUTTON_POSITIVE, "重试", run(retryEvent));
    }

    /**
     * Wraps a callback in a click listener that skips null; the dialog still closes on the press.
     */
    private static OnClickListener run(final SimpleCallback event) {
        return new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (event != null) event.onDone();
            }
        };
    }
}
