/*
 * Runs the abnormal car-return screen, where the user must take a photo before the return is
 * submitted. The reason, reason type and order number come from intent extras. Tapping the photo
 * slot captures a compressed picture, and takeSuccess stores its path in slot 1 and enables the
 * submit button. Confirming the submit dialog fetches an upload token and uploads every non-empty
 * slot. Each upload's completion posts a message to a main-thread handler, which on success sends
 * the return request with slot 1's uploaded key and then finishes the screen with RESULT_OK. The
 * path and key arrays have three slots, but this code only fills index 1.
 */
package com.melveren.yongche.ui.timeshare;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseInterface;
import com.melveren.yongche.base.BasePhotoActivity;
import com.melveren.yongche.callback.SimpleCallback;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.TimeShareModel;
import com.melveren.yongche.model.UserModel;
import com.melveren.yongche.model.request.ExceptionReturnCarRequest;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.widgets.CommonDialog;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class AbnormalReturnCarActivity extends BasePhotoActivity implements BaseInterface {

    @BindView(R.id.iv_2)
    ImageView image2;
    @BindView(R.id.tv_submit)
    TextView mTextView;

    /**
     * Records which view started the capture, because takeSuccess gets no view and uses this id to
     * decide which slot receives the photo.
     */
    private int clickedViewId;
    /**
     * Reset to false before each submission and set to true by an upload completion. The handler
     * checks it before submitting.
     */
    private boolean uploadFinished = false;
    private String reasonType = "";
    private String reason = "";
    private String orderSn = "";
    /**
     * Slot-indexed and allocated with three entries in onCreate. The same index is used in
     * imagePaths and uploadedKeys.
     */
    private String[] imagePaths;
    private String[] uploadedKeys;
    /**
     * Kept as a field because uploadImageAt reads the token from here, not from a parameter.
     */
    private String uploadToken;
    /**
     * Created during field initialisation on the main thread, so it binds to the main looper and
     * upload callbacks reach the UI through it.
     */
    private ReturnCarHandler handler = new ReturnCarHandler(AbnormalReturnCarActivity.this);
    public static final String INTENT_REASONTYPE = "reasonType";
    public static final String INTENT_REASON = "reason";
    public static final String INTENT_ORDER_SN = "orderSn";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abnormal_return_car);
        ButterKnife.bind(this);
        // getStringExtra returns null for a missing extra, which replaces the empty-string
        // defaults.
        readIntentExtras();
        imagePaths = new String[3];
        uploadedKeys = new String[3];
        // The arrays must exist before this call reads imagePaths[1]. Slot 1 starts empty, so the
        // button starts grey and unclickable.
        updateSubmitButton();
    }

    private void readIntentExtras() {
        reason = getIntent().getStringExtra(INTENT_REASON);
        reasonType = getIntent().getStringExtra(INTENT_REASONTYPE);
        orderSn = getIntent().getStringExtra(INTENT_ORDER_SN);
    }

    @OnClick(R.id.back)
    void back(View v) {
        finish();
    }

    @OnClick(R.id.iv_2)
    void takePhoto(View view) {
        clickedViewId = view.getId();

        //保存获取的图片
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        TakePhoto takePhoto = getTakePhoto();
        //设置压缩规则，最大100kb
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(100 * 1024)
                .setMaxPixel(800)
                .create();
        takePhoto.onEnableCompress(config, false);
        // The result arrives asynchronously in takeSuccess.
        takePhoto.onPickFromCapture(imageUri);
    }

    @OnClick(R.id.tv_submit)
    void submit(View v) {
        // Checked again here even though the button is unclickable while slot 1 is empty.
        if (TextUtils.isEmpty(imagePaths[1])) {
            Toast.makeText(this, "有必填照片未上传", Toast.LENGTH_SHORT).show();
        } else {
            new CommonDialog.Builder(AbnormalReturnCarActivity.this)
                    .message("提交照片后，订单将直接还车")
                    .leftText("取消", null)
                    .rightText("确定", new SimpleCallback() {
                        @Override
                        public void onDone() {
                            showLoading();
                            uploadFinished = false;
                            // The dialog stays behind a loading indicator until the token error,
                            // an upload failure, or the final request hides it.
                            getQiniuToken();
                        }
                    })
                    .build().show();
        }
    }

    public void getQiniuToken() {
        UserModel.getInstance().getQiNiuTokenFeedback(new ModelCallBack() {
            @Override
            public void success(Object object) {
                String token = (String) object;
                uploadToken = token;
                uploadImage(token);
            }

            @Override
            public void error(int code, String msg) {
                AppUtils2.showToast(msg);
                hideLoading();
            }
        });
    }

    public void uploadImage(String token) {
        // Starts one upload per non-empty slot, all at once, and each completion posts its own
        // message. With only slot 1 filled, exactly one message is posted.
        for (int i = 0; i < imagePaths.length; i++) {
            if (!TextUtils.isEmpty(imagePaths[i])) {
                uploadImageAt(i);
            }
        }
    }

    private void uploadImageAt(int index) {
        // No key is passed, so the stored key is read back from the response JSON. The callback's
        // slot index comes from the captured index parameter.
        MainAppcation.getInstance().getUploadManager().put(imagePaths[index], null, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    String imgKey = response.optString("key");
                    uploadedKeys[index] = imgKey;
                    uploadFinished = true;
                    handler.sendEmptyMessage(ReturnCarHandler.MSG_UPLOAD_SUCCESS);
                } else {
                    // Marks the slot with "error", and the failure message then hides loading and
                    // shows a toast instead of submitting.
                    uploadedKeys[index] = "error";
                    uploadFinished = true;
                    handler.sendEmptyMessage(ReturnCarHandler.MSG_UPLOAD_FAILED);
                }
            }
        }, null);
    }

    private void submitReturnCar() {
        ExceptionReturnCarRequest request = new ExceptionReturnCarRequest();
        // Only slot 1's key is sent as the request image. An empty key stops here with a toast.
        if (TextUtils.isEmpty(uploadedKeys[1])) {
            AppUtils2.showToast("请先上传图片");
        } else {
            request.setOrderSn(orderSn);
            request.setUserId(String.valueOf(MainAppcation.getInstance().getUser_2().getUserId()));
            request.setImg(uploadedKeys[1]);
            request.setReasonType(reasonType);
            request.setReason(reason);
            request.setWithCasualStation(true);
            TimeShareModel.getInstance().exceptionReturnCar(request, new ModelCallBack() {
                @Override
                public void success(Object data) {
                    String json = (String) data;
                    hideLoading();
                    Toast.makeText(AbnormalReturnCarActivity.this,"还车成功",Toast.LENGTH_SHORT).show();
                    // Saves the preference flag and sets RESULT_OK for the caller before closing.
                    PreferenceHelper.saveBoolean("after_take_picture",true);
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void error(int code, String msg) {
                    hideLoading();
                    AppUtils2.showToast(msg);
                }
            });
        }
    }

    private void updateSubmitButton() {
        // The submit button is styled and clickable only once slot 1 has a path.
        if (!TextUtils.isEmpty(imagePaths[1])) {
            mTextView.setBackgroundResource(R.drawable.common_rectangle_black_corner_shape);
            mTextView.setClickable(true);
        } else {
            mTextView.setBackgroundResource(R.drawable.common_rectangle_gray_corner_shape);
            mTextView.setClickable(false);
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        if (result != null) {
            // Uses the compressed path, so both the preview and the later upload use the
            // compressed file.
            String imagePath = result.getImage().getCompressPath();
            switch (clickedViewId) {
                case R.id.iv_2:
                    imagePaths[1] = imagePath;
                    Glide.with(this).load(imagePath).into(image2);
                    updateSubmitButton();
                    break;
            }
        }
    }

    /**
     * Static with a weak reference, so pending messages don't keep a finished activity alive.
     * Messages arriving after it is collected are dropped.
     */
    private static class ReturnCarHandler extends Handler {
        WeakReference<AbnormalReturnCarActivity> activityRef;
        /**
         * The upload completion callbacks use these what-codes to report success or failure.
         */
        public static final int MSG_UPLOAD_SUCCESS = 30;
        public static final int MSG_UPLOAD_FAILED = 31;

        public ReturnCarHandler(AbnormalReturnCarActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AbnormalReturnCarActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_UPLOAD_SUCCESS:
                        activity.updateSubmitButton();
                        // The return is submitted only from a success message. A failure shows
                        // a toast and hides the loading indicator.
                        if (activity.uploadFinished) {
                            activity.submitReturnCar();
                        }
                        break;
                    case MSG_UPLOAD_FAILED:
                        activity.hideLoading();
                        AppUtils2.showToast("照片上传失败");
                        break;
                }
            }
        }
    }
}
