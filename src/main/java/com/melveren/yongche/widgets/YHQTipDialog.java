package com.melveren.yongche.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The coupon notes opened from the list's title bar; the first commit holds no rule text for it,
 * so it stays plain.
 */
public class YHQTipDialog extends AlertDialog {

    public YHQTipDialog(Context context) {
        super(context);
        setTitle("优惠券使用说明");
        setButton(BUTTON_POSITIVE, "知道了", (DialogInterface.OnClickListener) null);
    }
}
