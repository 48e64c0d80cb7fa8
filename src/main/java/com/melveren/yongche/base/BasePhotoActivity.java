/*
 * Base activity for pages that take or pick photos through the TakePhoto library, with a shared
 * loading dialog and registration with MainAppcation. onCreate, onActivityResult and
 * onSaveInstanceState pass their data to the TakePhoto instance, the last two before calling
 * super. Permission checks go through invoke, which keeps the InvokeParam when the result is WAIT
 * so that onRequestPermissionsResult can hand it to PermissionManager.handlePermissionsResult.
 * takeSuccess, takeFail and takeCancel are empty hooks.
 */
package com.melveren.yongche.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.tools.StatusBarHelper;
import com.melveren.yongche.widgets.LoadingDialog;
import com.zhy.autolayout.AutoLayoutActivity;

public class BasePhotoActivity extends AutoLayoutActivity implements TakePhoto.TakeResultListener,
        InvokeListener, BaseInterface {
    private TakePhoto takePhoto;
    /**
     * Kept only while a permission request is pending (WAIT), for use in
     * onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;
    protected LoadingDialog loadingDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getTakePhoto creates the instance on first use, so it exists before saved state is
        // passed into it.
        getTakePhoto().onCreate(savedInstanceState);
        // Registered here and removed in onDestroy; finishActivity calls finish for callers
        // holding this as a BaseInterface.
        MainAppcation.getInstance().addBaseInterFace(this);

        initHelper();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);

    }

    protected void initHelper() {
        StatusBarHelper.setStatusBarColor(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Nulling the field makes a later showLoading build a new dialog.
            loadingDialog = null;
        }
        MainAppcation.getInstance().removeBaseInterFace(this);
    }

    protected void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // A dialog that is already showing is dismissed first and then shown again.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void takeSuccess(TResult result) {

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type =
                PermissionManager.checkPermission(TContextWrap.of(this),
                        invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type =
                PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }


    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wraps a TakePhotoImpl through TakePhotoInvocationHandler bound to this activity,
            // which is also the InvokeListener whose invoke checks permissions.
            takePhoto =
                    (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this,
                            this));
        }
        // Options are rebuilt and applied on every call, with image correction turned on.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
        return takePhoto;
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public Object dataChang(int updateId, Object object) {
        // Ignores the update and returns null, unlike BaseFragment, which returns the object.
        return null;
    }
}
