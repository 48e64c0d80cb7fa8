package com.melveren.yongche.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * How coupons are used.
 */
public class YHQTipDialog extends AlertDialog {

    public YHQTipDialog(Context context) {
        super(context);
        setTitle("优惠券使用说明");
        setMessage("每笔订单限用一张优惠券；优惠券不找零、不兑现；过期自动失效。");
        setButton(BUTTON_POSITIVE, "知道了", (DialogInterface.OnClickListener) null);
    }
}
