/*
 * Shows the about screen with the installed version name and a contact row, and runs an update
 * check when asked. onCreate binds the throttled back button, looks up the views, fills them, then
 * attaches click handling. That order matters because initData and initEvent use the fields that
 * initView sets. Tapping the check-update row asks CommonModel for the latest version; when an
 * update exists the result is stored in versionInfo and a dialog offers it. Confirming that dialog
 * requests storage permission, and once granted downloadApk passes the stored versionInfo to
 * AppUpdater while a progress dialog tracks the download.
 */
package com.melveren.yongche.ui.setting;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.callback.SimpleCallback;
import com.melveren.yongche.callback.ValueCallback;
import com.melveren.yongche.model.CommonModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.response.ResponseVersion;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.update.AppUpdater;
import com.melveren.yongche.widgets.CustomLayout;
import com.melveren.yongche.widgets.NewVersionDialog;
import com.melveren.yongche.widgets.PhoneDialog;
import com.melveren.yongche.widgets.UpdateAppDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * 关于我们
 */
public class AboutOurSelfActivity extends BaseActivity implements View.OnClickListener {
    private CustomLayout checkAppLayout,// 检测更新
            connectUsLayout; // 联系我们

    private TextView versionText;
    private static JoinPoint.StaticPart clickJoinPoint;
    /**
     * Set only when the server reports an update; downloadApk reads its URL and version name from
     * here, so it must be assigned before the download starts.
     */
    ResponseVersion.VersionInfo versionInfo;

    static {
        // Runs once at class load, so clickJoinPoint exists before any onClick call builds a
        // JoinPoint from it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AboutOurSelfActivity.java", AboutOurSelfActivity.class);
        // Describes onClick (public, one View parameter, returns void) as a method-execution join
        // point; onClick combines it with the clicked view on every call.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.melveren.yongche.ui.setting.AboutOurSelfActivity", "android.view.View", "arg0", "", "void"), 92);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutourself);
        bindBackButton();
        initView();
        initData();
        initEvent();
    }

    private void bindBackButton() {
        // throttleFirst lets only the first tap in each two-second window through, so rapid taps
        // call finish once; the subscription is registered with BaseActivity through
        // addDisposable.
        addDisposable(RxView.clicks(findViewById(R.id.back))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        finish();
                    }
                }));

        ((TextView)findViewById(R.id.title)).setText("关于我们");
    }

    public void initView() {
        versionText = (TextView) findViewById(R.id.tv_text);
        checkAppLayout = (CustomLayout) findViewById(R.id.cl_check_app);
        connectUsLayout = (CustomLayout) findViewById(R.id.cl_connect_us);
    }

    public void initData() {
        // The row and the header show the same version name, the header with a "V" prefix, so a
        // version name of 2.1.0 is shown as V2.1.0.
        checkAppLayout.setText2(AppUtils2.getVersionName());
        versionText.setText("V" + AppUtils2.getVersionName());
        connectUsLayout.setText2("400-000-0000");

        connectUsLayout.setImg2DrawableLeft(R.drawable.guanyu_dianhua_icon);
    }

    public void initEvent() {
        checkAppLayout.setOnClickListener(this);
        connectUsLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Built before the switch so the finally block can report the click whichever case runs,
        // even if it throws.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.cl_check_app:
                    // The loading indicator stays up until a callback calls hideLoading, which
                    // both the error and the success path do.
                    showLoading();
                    CommonModel.getInstance().getAppVersion(new ModelCallBack() {
                        @Override
                        public void error(int code, String msg) {
                            hideLoading();
                        }

                        @Override
                        public void success(@NonNull Object object) {
                            ResponseVersion res = (ResponseVersion)object;
                            handleVersion(res);
                        }

                        public void handleVersion(@NonNull ResponseVersion version){
                            hideLoading();
                            // Only the value 1 counts as an available update; any other value
                            // shows the already-latest toast, and versionInfo keeps its earlier
                            // value.
                            if (version.getHasVersionUpdate() == 1){
                                versionInfo = version.getVersionInfo();
                                showUpdateDialog(versionInfo);
                            } else {
                                AppUtils2.showToast("已是最新版本");

                            }
                        }
                    });
                    break;
                    case R.id.cl_connect_us:
                        new PhoneDialog(this).show();
                        break;
            }
        } finally {
            // Runs after every click, whatever branch was taken, passing the join point to the
            // click aspect.
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }

    }

    private void showUpdateDialog(ResponseVersion.VersionInfo versionInfo) {
        // With a null versionInfo nothing is shown, so a response flagged as an update but
        // carrying no details ends silently.
        if (versionInfo != null){
            NewVersionDialog dialog = new NewVersionDialog(this, versionInfo, new
                    ValueCallback<ResponseVersion.VersionInfo>() {
                        @Override
                        public void onValue(ResponseVersion.VersionInfo versionInfo) {
                            // The value handed to onValue is not used; downloadApk reads the
                            // versionInfo field instead.
                            requestStoragePermission();
                        }
                    }, new SimpleCallback() {
                @Override
                public void onDone() {

                }
            });

            dialog.show();
        }
    }

    private void requestStoragePermission() {
        // Both storage permissions are requested in one call and the answer arrives as a Boolean.
        // True starts the download; false opens a dialog that asks the user to grant storage
        // access.
        getPermissionHelper().request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
                .permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(
                            @io.reactivex.annotations.NonNull Boolean granted) throws Exception {
                        if (granted) {
                            downloadApk();
                        } else {
                            showPermissionDialog(AboutOurSelfActivity.this,"设置权限","您没有授权使用存储卡权限，是否去授权？",null);
                        }
                    }
                });
    }

    private void downloadApk() {
        // Cancelling the progress dialog only sets the updater's cancelled flag; stopping the
        // download is left to AppUpdater.
        final UpdateAppDialog dialog = new UpdateAppDialog(this, null, new SimpleCallback() {
            @Override
            public void onDone() {
                AppUpdater.getInstance()
                        .setCancelled(true);
            }
        });
        AppUpdater.getInstance()
                .start(versionInfo.getUrl(), "yongche-android" + versionInfo.getVersionName(), new AppUpdater.UpdateListener() {
                    @Override
                    public void onStart() {
                        // The progress dialog appears only once the updater signals onStart; each
                        // onProgress percentage is then passed to it.
                        dialog.show();
                    }

                    @Override
                    public void onProgress(int percentage) {
                        dialog.setProgress(percentage);
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // An error only shows the message as a toast; the progress dialog is not
                        // dismissed here.
                        AppUtils2.showToast(errorMsg);
                    }
                });
    }
}
