/*
 * Offers to turn on notifications; the confirm button opens this app's system details page and
 * then runs the optional callback, while cancel only closes the dialog.
 */
package com.melveren.yongche.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.melveren.yongche.callback.SimpleCallback;

/**
 * Asks to turn notifications on; the confirm button opens the app's settings page.
 */
public class NotificationTipDialog extends AlertDialog {

    public NotificationTipDialog(final Context context, final SimpleCallback callback) {
        super(context);
        setTitle("开启通知");
        setMessage("开启通知，及时收到订单和用车消息。");
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, "去开启", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A "package:" URI with the app's own package name selects this app's details
                // page.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", context.getPackageName(), null));
                // Needed because the context may not be an Activity, and starting an activity from
                // a non-Activity context without a new task fails.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                if (callback != null) callback.onDone();
            }
        });
    }
}
