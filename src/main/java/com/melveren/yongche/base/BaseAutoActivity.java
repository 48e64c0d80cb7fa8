package com.melveren.yongche.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.tools.StatusBarHelper;
import com.melveren.yongche.widgets.LoadingDialog;
import com.zhy.autolayout.AutoLayoutActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Activity base on AutoLayoutActivity. Like BasePhotoActivity it stays registered with
 * MainAppcation from onCreate until onDestroy; it disposes the subscriptions handed to
 * addDisposable when it is destroyed.
 */
public class BaseAutoActivity extends AutoLayoutActivity implements BaseInterface {
    protected LoadingDialog loadingDialog;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainAppcation.getInstance().addBaseInterFace(this);
        StatusBarHelper.setStatusBarColor(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        disposables.clear();
        MainAppcation.getInstance().removeBaseInterFace(this);
    }

    protected void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public Object dataChang(int updateId, Object object) {
        return null;
    }
}
