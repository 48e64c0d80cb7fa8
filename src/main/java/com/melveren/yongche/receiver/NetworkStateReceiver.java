/*
 * Listens for connectivity broadcasts and shows a toast each time one arrives while there is no
 * active connected network; a broadcast that reports a connection shows nothing.
 */
package com.melveren.yongche.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melveren.yongche.tools.AppUtils2;

/**
 * Registered by MainActivity for CONNECTIVITY_ACTION. When the connection is lost the user is told
 * once; nothing is shown while it stays connected.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both count as disconnected, so either one
        // shows the toast.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            AppUtils2.showToast("网络连接已断开，请检查网络设置");
        }
    }
}
