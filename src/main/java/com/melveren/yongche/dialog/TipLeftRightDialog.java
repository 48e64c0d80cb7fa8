/*
 * Alert dialog that sends both of its buttons to one IntObjectCallback. Both answers carry the
 * same flag, so a caller that shares one callback across several dialogs can tell which dialog
 * answered.
 */
package com.melveren.yongche.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.melveren.yongche.callback.IntObjectCallback;

/**
 * Title, message and two buttons. The left button answers onSuccess and the right one onFailure,
 * both with the flag given at construction.
 */
public class TipLeftRightDialog extends AlertDialog {
    private final int flag;

    public TipLeftRightDialog(Context context, String title, String content, int flag) {
        super(context);
        this.flag = flag;
        // A null title or message becomes an empty string before it reaches the dialog.
        setTitle(title == null ? "" : title);
        setMessage(content == null ? "" : content);
    }

    /**
     * The left label goes to the negative button slot and the right label to the positive slot.
     * The callback is captured by both listeners and may be null; then a tap only closes the
     * dialog.
     */
    public void setDialogInterface(String left, String right, final IntObjectCallback callback) {
        setButton(BUTTON_NEGATIVE, left, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The second argument is always null, so the flag is the only thing the receiver
                // gets.
                if (callback != null) callback.onSuccess(flag, null);
            }
        });
        setButton(BUTTON_POSITIVE, right, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) callback.onFailure(flag, null);
            }
        });
    }
}
