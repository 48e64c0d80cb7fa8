/*
 * Receives JPush broadcasts and routes them by action. Custom messages, arriving notifications and
 * tapped notifications each go to their own handler, connection changes are logged, and
 * registration and rich-push actions do nothing. Each handler reads the JSON in the EXTRA_EXTRA
 * bundle field, parses it (fastjson for custom messages, Gson for notifications) and switches on a
 * numeric type. Custom messages and most arriving notifications become EventBus events for
 * subscribed screens. Tapped notifications start an activity with FLAG_ACTIVITY_NEW_TASK, which
 * Android requires when starting an activity from a non-activity context such as a receiver's.
 */
package com.melveren.yongche.receiver;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.melveren.yongche.CompanyUserActivity;
import com.melveren.yongche.DialogActivity;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.lifecycle.ActivityLifecycleManager;
import com.melveren.yongche.message.JPushChargeOperation;
import com.melveren.yongche.message.JPushShortRentOperation;
import com.melveren.yongche.message.MainDataChangeEvent;
import com.melveren.yongche.message.RefreshEvent;
import com.melveren.yongche.model.response.JPushCustomMessage;
import com.melveren.yongche.model.response.JPushNotifaction;
import com.melveren.yongche.model.response.UserInfo;
import com.melveren.yongche.service.MusicService;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.tools.ResponseLogger;
import com.melveren.yongche.ui.WelcomeScreenActivity;
import com.melveren.yongche.ui.charging.ChargeOrderDetailActivity;
import com.melveren.yongche.ui.message.ActivityListDetailsActivity;
import com.melveren.yongche.ui.message.MyAssetDetailsActivity;
import com.melveren.yongche.ui.order.ChargeUnPayActivity;
import com.melveren.yongche.webview.CommentWebviewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 1.接收JPush推送自定义消息
 *               2.接收极光推送通知
 *               3.处理用户点击打开的通知
 */
public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JpushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras are read once and passed on; each handler calls getString on the bundle, so
        // it must not be null for these actions.
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {//注册成功

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {//接收自定义信息
            handleCustomMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {//收到通知信息
            handleNotificationReceived(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {//打开通知 交互处理
            handleNotificationOpened(context, bundle);
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {//网页rich push内容处理

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE,
                    false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }

    }

    private boolean isAppOnTop(Context context) {//本应用处于前台时为true
        boolean result = false;
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
                ComponentName cn = list.get(0).topActivity;
                String packageName = cn.getPackageName();
                if (!TextUtils.isEmpty(packageName) && packageName.equals(context.getPackageName())) {
                    result = true;
                }
            }
        }
        return result;
    }


    //处理自定义消息
    private void handleCustomMessage(Context context, Bundle bundle) {
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        // fastjson maps the payload onto JPushCustomMessage; getType() drives the switch below,
        // and types not listed there are ignored.
        JPushCustomMessage customMessage = JSON.parseObject(extra, JPushCustomMessage.class);

        if (customMessage == null) {
            ResponseLogger.logError(TAG, "onReceive: 接收JPush推送自定义消息 扩展字段为null");
            return;
        }

        switch (customMessage.getType()) {
            // Two channels are used here: an EventBus MainDataChangeEvent of kind 3 for
            // subscribers, and a direct notifyDataSetChanged to CompanyUserActivity through the
            // application with code 1 and the message.
            case 3001://公司用户审核回调
                MainDataChangeEvent event = new MainDataChangeEvent(3, customMessage);
                EventBus.getDefault().post(event);

                MainAppcation.getInstance().notifyDataSetChanged(CompanyUserActivity.class, 1, customMessage);
                break;
            case 3002://大客户用户审核回调

                // The status preference is reset to 0 and the cached user re-saved only when a
                // user is cached; the kind-3 event is posted either way.
                UserInfo info = MainAppcation.getInstance().getUser_2();
                if (info != null) {
                    PreferenceHelper.saveInt("big_customer_status_info", 0);
                    MainAppcation.getInstance().saveUser(info);
                }

                MainDataChangeEvent event2 = new MainDataChangeEvent(3,customMessage);
                EventBus.getDefault().post(event2);
                break;

            // Type 2001 maps to a charging event, while 2002 through 2007 map to short-rent
            // events; each event carries its own code so subscribers can tell them apart.
            case 2001:
                EventBus.getDefault().post(new JPushChargeOperation(2001));
                break;
            case 2002:
                EventBus.getDefault().post(new JPushShortRentOperation(2002));
                break;
            case 2003:
                EventBus.getDefault().post(new JPushShortRentOperation(2003));
                break;
            case 2004:
                EventBus.getDefault().post(new JPushShortRentOperation(2004));
                break;
            case 2005:
                EventBus.getDefault().post(new JPushShortRentOperation(2005));
                break;
            case 2006:
                EventBus.getDefault().post(new JPushShortRentOperation(2006));
                break;
            case 2007:
                EventBus.getDefault().post(new JPushShortRentOperation(2007));
                break;
            case 4001:
            case 4002:
            case 4003:
            case 4004:
                // This reuses the event variable declared under case 3001. All cases of a Java
                // switch share one scope, so the declaration is visible here even when that branch
                // did not run.
                event = new MainDataChangeEvent(3, customMessage);
                EventBus.getDefault().post(event);
                break;
            case 5001:
                EventBus.getDefault().post(new MainDataChangeEvent(3, customMessage));
                break;
            // These four types only ask subscribers to refresh; the event carries no payload.
            case 6001:
            case 6002:
            case 6003:
            case 6004:
                EventBus.getDefault().post(new RefreshEvent());
                break;
        }
    }

    //处理通知
    private void handleNotificationReceived(final Context context, Bundle bundle) {
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        // notification is final because the delayed Runnable for type 4 reads it after this method
        // has returned.
        final JPushNotifaction notification = new Gson().fromJson(extra, JPushNotifaction.class);

        if (notification == null) {
            ResponseLogger.logError(TAG, "onReceive: 接收极光推送通知 扩展消息为null");
            return;
        }

        switch (notification.getMessageType()) {
            case 4:
                // pushServiceTime is treated as seconds, so it is scaled to milliseconds and the
                // voice plays only within ten minutes of it. For example, 1,000,000 gives a limit
                // of 1,000,000,000 + 600,000 ms; a broadcast handled after that is skipped without
                // logging.
                long offsetMills = notification.pushServiceTime * 1000L;
                long limitPushTime = offsetMills + 10 * 60 * 1000;
                if (System.currentTimeMillis() <= limitPushTime) {
                    // The service start waits one second. Inside the Runnable the Voice payload is
                    // parsed from notification.data, and its voice value is passed to MusicService
                    // as the type extra.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            JPushNotifaction.Voice voice = JSON.parseObject(notification.data, JPushNotifaction.Voice.class);
                            Intent intent = new Intent(MainAppcation.getInstance(), MusicService.class);
                            intent.putExtra("type", voice.voice);
                            MainAppcation.getInstance().startService(intent);
                        }
                    }, 1000);
                }
                break;
            case 6:
                // Each id in the getUdeskSession list is removed from the notification tray and
                // the list is emptied. This notification's id is then added unless it is 0, so the
                // list holds at most the newest id. Subscribers then get a MainDataChangeEvent of
                // kind 2 with no payload.
                ArrayList<Integer> notifyIds = MainAppcation.getInstance().getUdeskSession();
                if (notifyIds.size() > 0) {
                    for (Integer notifyId : notifyIds) {
                        JPushInterface.clearNotificationById(context.getApplicationContext(), notifyId);
                        ResponseLogger.logInfo("getUdeskNotifications", "清除List一条通知：id为" + notifyId);
                    }
                    notifyIds.clear();
                }
                int id = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                if (id != 0) {
                    notifyIds.add(id);
                    ResponseLogger.logInfo("getUdeskNotifications", "加入List一条通知：id为" + id);
                }

                EventBus.getDefault().post(new MainDataChangeEvent(2, null));
                break;
            case 2002:
                EventBus.getDefault().post(new JPushChargeOperation(2002));
                break;
            case 2003:
                EventBus.getDefault().post(new JPushChargeOperation(2003));
                break;
            // Type 1001 does nothing on arrival; it is acted on only when tapped, in
            // handleNotificationOpened.
            case 1001:
                break;
            default:
                // On arrival, DialogActivity opens only for a non-zero messageId with messageType
                // field 5, and only while the application reports a top activity; any other case
                // does nothing.
                if (notification.messageId !=0) {
                    int type=notification.messageType;
                    if(type==5){
                        Activity activity = MainAppcation.getInstance().getTopActivity();
                        if (activity == null) {
                            return;
                        }
                        Intent i = new Intent(context, DialogActivity.class);
                        i.putExtra("bean",notification);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                }
                break;
        }
    }

    //用户点击通知后打开对应的窗口
    private void handleNotificationOpened(final Context context, Bundle bundle) {
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);

        JPushNotifaction notification = new Gson().fromJson(extra, JPushNotifaction.class);
        if (notification == null) {
            ResponseLogger.logError(TAG, "onReceive: 接收极光推送通知 用户点击打开了通知 扩展消息为null");
            return;
        }

        //开启相应的窗口
        Intent intent;
        switch (notification.getMessageType()) {
            case 1001:
                // The coupon page address is passed to the web view activity as the url extra.
                intent = new Intent(context, CommentWebviewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String url = "http://test.app.example:8080/#/coupon/available";
                intent.putExtra("url", url);
                context.startActivity(intent);
                break;
            case 5://自定义通知
                // With a top activity present the dialog opens and the break skips the rest.
                // Otherwise WelcomeScreenActivity starts in a new task with the same bean extra.
                if (MainAppcation.getInstance().getTopActivity() != null) {
                    intent = new Intent(context, DialogActivity.class);
                    intent.putExtra("bean", notification);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                }
                intent = new Intent(context, WelcomeScreenActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("bean", notification);
                context.startActivity(intent);
                break;
            case 2://活动列表
                intent = new Intent(context, ActivityListDetailsActivity.class);
                // The messageId is passed as decimal text, so 42 becomes "42", not as an int
                // extra.
                intent.putExtra("id", "" + notification.messageId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case 3://我的资产
                intent = new Intent(context, MyAssetDetailsActivity.class);
                intent.putExtra("id", "" + notification.messageId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case 2002://再次打开 未支付订单 窗口
                intent = new Intent(context, ChargeUnPayActivity.class);
                // Both order screens get the order number from getOrderSn() and backToMain set to
                // true.
                intent.putExtra("orderSn", notification.getOrderSn());
                intent.putExtra("backToMain", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case 2003://再次打开 充电订单详情
                intent = new Intent(context, ChargeOrderDetailActivity.class);
                intent.putExtra("orderSn", notification.getOrderSn());
                intent.putExtra("backToMain", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            default:
                // Any other type falls back to openMainIfLoggedIn, which starts nothing while the
                // app is in the foreground.
                openMainIfLoggedIn(context);
                break;
        }

    }

    /**
     * Starts WelcomeScreenActivity in a new task only when ActivityLifecycleManager reports the
     * app is in the background; no user or login state is read here.
     */
    private void openMainIfLoggedIn(Context context) {
        if (ActivityLifecycleManager.getInstance().isBackground()) {
            Intent intent = new Intent(context, WelcomeScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
