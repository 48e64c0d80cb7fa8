// Stand-in for the JPush push SDK's JPushMessageReceiver (not served by any registry): the base of
// the app's alias receiver. The push service is not rebuilt, so nothing calls it back.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
