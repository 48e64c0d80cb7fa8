/*
 * Shared activity base. In onCreate it registers with MainAppcation, so broadcasts and
 * reMoveAllBaseInterFace reach it, and then colours the status bar. The loading dialog,
 * subscriptions and permission helper are each created on first use and reused. onDestroy
 * dismisses both dialogs, disposes the subscriptions and unregisters, undoing what onCreate and
 * later calls set up. Permission prompts go through AndPermission, RxPermissions or a dialog that
 * leads to system settings.
 */
package com.melveren.yongche.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.compat.rom.SettingPermission;
import com.melveren.yongche.callback.SimpleCallback;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.tools.StatusBarHelper;
import com.melveren.yongche.widgets.LoadingDialog;
import com.melveren.yongche.widgets.PermissionDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base for the app's activities. It stays registered with MainAppcation from onCreate until
 * onDestroy, owns the loading dialogs, and disposes the subscriptions handed to addDisposable when
 * it is destroyed.
 */
public class BaseActivity extends AppCompatActivity implements BaseInterface {
    /**
     * Created on first showLoading and reused afterwards; hideLoading keeps the object.
     */
    protected LoadingDialog loadingDialog;
    /**
     * Shown while a payment is being started; PayManager dismisses it when the payment cannot start.
     */
    protected LoadingDialog payDialog;
    /**
     * Created on the first addDisposable; stays null when nothing subscribes.
     */
    private CompositeDisposable disposables;
    /**
     * Created on the first getPermissionHelper call.
     */
    private RxPermissions permissionHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes first in onCreate, so a subclass can receive dataChang as soon as its
        // own onCreate continues.
        MainAppcation.getInstance().addBaseInterFace(this);
        setStatusBar();
    }

    /**
     * Colours the status bar; subclasses that draw their own bar override this.
     */
    public void setStatusBar() {
        StatusBarHelper.setStatusBarColor(this);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs before the cleanup, so a subclass override that calls super last
        // sees the dialogs still set.
        super.onDestroy();
        // A subclass may clear loadingDialog first to keep it from being dismissed here.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (payDialog != null) {
            payDialog.dismiss();
            payDialog = null;
        }
        if (disposables != null) {
            // clear disposes every held subscription and keeps the composite usable.
            disposables.clear();
        }
        // Unregistering last means broadcasts can still reach this screen while its dialogs are
        // being dismissed.
        MainAppcation.getInstance().removeBaseInterFace(this);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // The check keeps repeated calls from showing the same dialog twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Keeps the subscription until the activity is destroyed.
     */
    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Asks once for the location and camera permissions. granted runs when all are given, denied
     * otherwise; either way the first-use request is then done.
     */
    public void requestPermissions(final Runnable granted, final Runnable denied) {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.LOCATION, Permission.Group.CAMERA)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The first-use flag is cleared before the callback on both paths, so the
                        // request counts as done whatever the user picks.
                        PreferenceHelper.saveBoolean(PreferenceHelper.firstTimeUse, false);
                        // granted and denied must not be null, because whichever path runs calls
                        // its Runnable directly.
                        granted.run();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        PreferenceHelper.saveBoolean(PreferenceHelper.firstTimeUse, false);
                        denied.run();
                    }
                })
                .start();
    }

    public RxPermissions getPermissionHelper() {
        if (permissionHelper == null) {
            permissionHelper = new RxPermissions(this);
        }
        return permissionHelper;
    }

    /**
     * Explains a missing permission. Confirming opens the app's permission settings; cancel, which
     * may be null, runs when the user declines.
     */
    public void showPermissionDialog(final Activity activity, String title, String message, SimpleCallback cancel) {
        // The dialog's confirm action opens settings for the activity that was passed in, which
        // need not be this one.
        new PermissionDialog(activity, title, message, new SimpleCallback() {
            @Override
            public void onDone() {
                new SettingPermission().gotoPermissionSetting(activity);
            }
        }, cancel).show();
    }

    @Override
    public void finishActivity() {
        // Called by MainAppcation.reMoveAllBaseInterFace to close every registered screen.
        finish();
    }

    @Override
    public Object dataChang(int updateId, Object object) {
        // Broadcasts are ignored by default; screens that react to notifyDataSetChanged override
        // this.
        return null;
    }
}
