/*
 * Builds a dialog with no title or message of its own and one confirm button without a listener,
 * so pressing it only closes the dialog.
 */
package com.melveren.yongche.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The coupon notes opened from the list's title bar; the first commit holds no text for it, so it
 * stays plain: only the button of the first commit's other notes.
 */
public class YHQTipDialog extends AlertDialog {

    public YHQTipDialog(Context context) {
        super(context);
        setButton(BUTTON_POSITIVE, "我知道了", (DialogInterface.OnClickListener) null);
    }
}
