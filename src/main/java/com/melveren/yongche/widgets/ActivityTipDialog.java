/*
 * A plain AlertDialog set at construction; the button's null listener only lets the button close
 * the dialog.
 */
package com.melveren.yongche.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Tells that the tapped activity has no detail page.
 */
public class ActivityTipDialog extends AlertDialog {

    public ActivityTipDialog(Context context) {
        super(context);
        setTitle("活动提示");
        setMessage("该活动暂无详情，请留意活动通知。");
        setButton(BUTTON_POSITIVE, "知道了", (DialogInterface.OnClickListener) null);
    }
}
