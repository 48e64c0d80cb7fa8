/*
 * Splash screen that asks for the location permission and, whether it is granted or denied, waits
 * one second and then opens MainActivity with any push payload from its intent. Navigation goes
 * through SplashHandler, which calls navigateNext only while canNavigate is true and the activity
 * is not finishing. A tap on the ad sets adClicked, so navigateNext also opens the ad link in a
 * web view.
 */
package com.melveren.yongche.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.ButterKnife;

import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.model.response.ADInfo;
import com.melveren.yongche.model.response.JPushNotifaction;
import com.melveren.yongche.model.response.ResponseVersion;
import com.melveren.yongche.presenter.ViewRef;
import com.melveren.yongche.tools.ObjectUtils;
import com.melveren.yongche.tools.StatusBarHelper;
import com.melveren.yongche.ui.main.MainActivity;
import com.melveren.yongche.webview.CommentWebviewActivity;
import com.melveren.yongche.widgets.CountDownProgressView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.lang.ref.WeakReference;

public class WelcomeScreenActivity extends BaseActivity implements View.OnClickListener, SplashMarker {
    private static final String TAG = "WelcomeScreenActivity";

    private static final int MSG_START_MAIN = 102;

    private SplashHandler handler = new SplashHandler(this);

    private ViewRef presenter = new ViewRef(this);
    private CountDownProgressView skipView;
    ADInfo adInfo;
    /**
     * Cleared by a tv_skip click, so a navigation message already queued finds it false and does
     * nothing.
     */
    private boolean canNavigate = true;
    private ResponseVersion.VersionInfo versionInfo;
    /**
     * Set by an ad tap. It stops the countdown's finish from posting navigation and makes
     * navigateNext open the ad link.
     */
    private boolean adClicked = false;
    private JPushNotifaction pushNotification;
    private int countdown = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_welcome);
        ButterKnife.bind(this);
        initView();//初始化视图
        requestPermissions();//申请权限
    }

    private void requestPermissions() {
        AndPermission.with(this).runtime().permission(Permission.Group.LOCATION).onGranted(permissions -> startSplashDelay()).onDenied(permissions -> {
            //不给授予权限也要进入应用
            startSplashDelay();
        }).start();
    }


    @Override
    public void setStatusBar() {
        StatusBarHelper.setLightStatusBar(this);
    }

    public void initView() {
        skipView = (CountDownProgressView) findViewById(R.id.tv_skip);
        skipView.setOnClickListener(this);
        skipView.setVisibility(View.GONE);
        skipView.setProgressListener(new CountDownProgressView.OnProgressListener() {
            @Override
            public void onProgress(int progress) {
                // Shows one more than progress, so progress 2 displays "3s".
                skipView.setTexts(progress + 1 + "s");
            }

            @Override
            public void onProgressFinish() {
                // When the countdown ends without an ad tap, navigation is posted with no delay,
                // so it still goes through SplashHandler's checks.
                if (!adClicked)
                    handler.sendEmptyMessageDelayed(MSG_START_MAIN, 0);
            }
        });
        // Replaces the listener set on this view above, so a tap here stops the countdown and
        // posts navigation instead of reaching onClick's tv_skip case.
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipView.stop();
                handler.sendEmptyMessageDelayed(MSG_START_MAIN, 0);
            }
        });
    }

    /**
     * The payload read here is attached to every MainActivity intent in navigateNext. The 1000 ms
     * delay gives the one-second splash.
     */
    private void startSplashDelay() {
        //读取推送数据，1秒后跳转
        pushNotification = (JPushNotifaction) getIntent().getSerializableExtra("bean");
        handler.sendEmptyMessageDelayed(MSG_START_MAIN, 1000);
    }

    /**
     * Static, and holds the activity only through a WeakReference, so a queued message does not
     * keep a destroyed activity reachable. Once the activity has been collected, a message does
     * nothing.
     */
    private static class SplashHandler extends Handler {
        WeakReference<WelcomeScreenActivity> activityRef;

        SplashHandler(WelcomeScreenActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WelcomeScreenActivity activity = activityRef.get();
            if (activity == null) return;

            switch (msg.what) {
                case MSG_START_MAIN:
                    // Both checks stop a second navigation: canNavigate is false after a skip
                    // click, and isFinishing is true once navigateNext has called finish.
                    if (activity.canNavigate && !activity.isFinishing()) {
                        activity.navigateNext();
                    }
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Drops every pending message, including a delayed MSG_START_MAIN, so no navigation runs
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Every branch starts MainActivity with the push payload and the welcome transition, then
     * finishes. Only when the ad was tapped and adInfo is set does it also open
     * CommentWebviewActivity with the ad's name and link; that activity is started second, so it
     * sits above the main screen.
     */
    protected void navigateNext() {
        if (adClicked) {
            if (adInfo != null) {
                //1、先跳转到首页
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("bean", pushNotification);
                startActivity(intent);
                overridePendingTransition(R.anim.welcome_activity_in, R.anim.welcome_activity_out);
                //2、首页跳转到外链接
                Intent intentAD = new Intent(this, CommentWebviewActivity.class);
                intentAD.putExtra("title", ObjectUtils.nullToEmpty(adInfo.getName()));
                intentAD.putExtra("url", adInfo.getLink());
                startActivity(intentAD);
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("bean", pushNotification);
                startActivity(intent);
                overridePendingTransition(R.anim.welcome_activity_in, R.anim.welcome_activity_out);
            }
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("bean", pushNotification);
            startActivity(intent);
            overridePendingTransition(R.anim.welcome_activity_in, R.anim.welcome_activity_out);
        }
        //关闭自己
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_skip:
                // Cleared before navigating, so the one-second message still queued does nothing
                // when it arrives.
                canNavigate = false;
                navigateNext();
                break;
            case R.id.iv_ad:
                // Stopping the countdown with adClicked already set keeps onProgressFinish from
                // posting another navigation.
                adClicked = true;
                skipView.stop();
                navigateNext();
                break;
            case R.id.lin:
                navigateNext();
                break;
        }
    }


}
