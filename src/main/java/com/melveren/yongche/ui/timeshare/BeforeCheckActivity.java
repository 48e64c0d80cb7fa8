/*
 * Collects pre-trip photos of a time-share car for one order and submits them to the server.
 * Tapping one of four image slots records that slot in currentSlot and opens the camera through
 * TakePhoto. takeSuccess then hands the compressed file to uploadImage, whose Qiniu completion
 * shows a thumbnail and stores the returned key and upload time for that slot. The camera only
 * opens once an upload token from fetchUploadToken is present. submitImages sends the keys with
 * the order number and returns needImgFeedback=true through setResult, while a TSCancelOrderEvent
 * received while open shows a dialog that leads to MainActivity.
 */
package com.melveren.yongche.ui.timeshare;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BasePhotoActivity;
import com.melveren.yongche.callback.SimpleCallback;
import com.melveren.yongche.common.utils.GlideRoundTransform;
import com.melveren.yongche.message.TSCancelOrderEvent;
import com.melveren.yongche.model.BaseCallback;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.TimeShareModel;
import com.melveren.yongche.model.UserModel;
import com.melveren.yongche.model.request.BeforeCheckRequest;
import com.melveren.yongche.params.OrderParams;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.ui.main.MainActivity;
import com.melveren.yongche.widgets.CommonDialog;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class BeforeCheckActivity extends BasePhotoActivity {
    /**
     * Intent extra keys read in readIntentExtras: the order number, and an optional message shown
     * in a dialog when the screen opens.
     */
    public static final String INTENT_ORDER_SN = "orderSn";
    public static final String INTENT_SHOW_TIP = "showTip";
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.actiob_bar)
    FrameLayout actiobBar;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivDeadAstern)
    ImageView ivDeadAstern;
    @BindView(R.id.ivOther)
    ImageView ivOther;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;

    private static final String POS_FIRST = "first";
    private static final String POS_SECOND = "second";
    private static final String POS_THIRD = "thrid";
    private static final String POS_FOURTH = "fouth";
    /**
     * Holds one of the POS_ constants from launchCamera until the photo comes back. takeSuccess
     * compares against it, so while it is still the initial empty string a returned photo is not
     * uploaded.
     */
    private String currentSlot = "";//要上传图片的位置
    /**
     * Stays empty until fetchUploadToken succeeds, and slot taps only open the camera once it is
     * set.
     */
    private String uploadToken = "";
    private String orderSn = "";
    /**
     * Qiniu keys for each slot, where empty means not uploaded. submitImages requires the first
     * three, while damagePartKey is optional.
     */
    private String leftFrontKey = "";
    private String rightFrontKey = "";
    private String centerBackKey = "";
    private String damagePartKey = "";
    /**
     * Upload times as digit strings, each set together with its matching key and cleared with it
     * in resetImages.
     */
    private String leftUploadTime = "";
    private String rightUploadTime = "";
    private String centerUploadTime = "";
    private String damageUploadTime = "";
    private String tipMessage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_check);
        ButterKnife.bind(this);
        // Registration is guarded because EventBus throws when the same subscriber registers
        // twice; onDestroy undoes it.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        // Extras are read first so that tipMessage is already set when showTipIfNeeded checks it.
        readIntentExtras();
        showTipIfNeeded();
    }

    /**
     * Starts the token request and, independently, shows the start tip when one was passed; the
     * dialog does not wait for the token.
     */
    private void showTipIfNeeded() {
        fetchUploadToken();
        if (!TextUtils.isEmpty(tipMessage)) {
            new CommonDialog.Builder(this).message(tipMessage).bottomText("确定", null).build().show();
        }
    }

    private void readIntentExtras() {
        // Either extra is null when the caller omits it, and a null orderSn goes into the submit
        // request as is.
        orderSn = getIntent().getStringExtra(INTENT_ORDER_SN);
        tipMessage = getIntent().getStringExtra(INTENT_SHOW_TIP);
    }

    @OnClick({R.id.tvSubmit, R.id.tvQuestion, R.id.ivLeft, R.id.ivRight, R.id.ivDeadAstern, R.id.ivOther, R.id.back})
    public void Onclick(View v) {
        if (v.getId() == R.id.tvSubmit) {//上传
            submitImages();
        } else if (v.getId() == R.id.tvQuestion) {//反馈
            // Asks whether to skip feedback. The left choice skips and closes the screen, while
            // the right choice only calls hideLoading and stays here so the user can take photos.
            new CommonDialog.Builder(this)
                    .message("若车辆有问题，未拍照反馈，\n可能将影响你的用车信用")
                    .leftText("暂不反馈", new SimpleCallback() {
                        @Override
                        public void onDone() {
                            Intent returnIntent = new Intent();
                            // Skipping feedback clears the before_take_picture preference and
                            // returns needImgFeedback=false. finish() only schedules the close, so
                            // buildSkipBeforeFeedbackParams after it still runs.
                            PreferenceHelper.saveBoolean("before_take_picture", false);
                            returnIntent.putExtra("needImgFeedback", false);
                            setResult(RESULT_OK, returnIntent);
                            finish();
                            OrderParams.buildSkipBeforeFeedbackParams(BeforeCheckActivity.this);
                        }
                    }).rightText("拍照反馈", new SimpleCallback() {
                @Override
                public void onDone() {
                    hideLoading();
                }
            }).build().show();
        }  else if (v.getId() == R.id.ivLeft) {
            // Without a token the tap only starts a new token request and does not open the
            // camera, so the user has to tap again once it arrives. The same guard precedes each
            // of the four slots.
            if (TextUtils.isEmpty(uploadToken)) {
                fetchUploadToken();
                return;
            }
            launchCamera(POS_FIRST);
        } else if (v.getId() == R.id.ivRight) {
            if (TextUtils.isEmpty(uploadToken)) {
                fetchUploadToken();
                return;
            }
            launchCamera(POS_SECOND);
        } else if (v.getId() == R.id.ivDeadAstern) {
            if (TextUtils.isEmpty(uploadToken)) {
                fetchUploadToken();
                return;
            }
            launchCamera(POS_THIRD);
        } else if (v.getId() == R.id.ivOther) {
            if (TextUtils.isEmpty(uploadToken)) {
                fetchUploadToken();
                return;
            }
            launchCamera(POS_FOURTH);
        } else if (v.getId() == R.id.back) {//返回
            finish();
        }
    }

    private void submitImages() {
        // The three required slots are checked in the order left-front, right-front, center-back.
        // The first missing one produces a toast and stops the submission.
        if (TextUtils.isEmpty(leftFrontKey)) {
            AppUtils2.showToast("请先上传左前照片");
            return;
        } else if (TextUtils.isEmpty(rightFrontKey)) {
            AppUtils2.showToast("请先上传右前照片");
            return;
        } else if (TextUtils.isEmpty(centerBackKey)) {
            AppUtils2.showToast("请先上传正后照片");
            return;
        }
        BeforeCheckRequest beforeCheckRequest = new BeforeCheckRequest();
        beforeCheckRequest.setOrderSn(orderSn);
        beforeCheckRequest.setLeftFront(leftFrontKey);
        beforeCheckRequest.setLeftUploadTime(leftUploadTime);
        beforeCheckRequest.setRightFront(rightFrontKey);
        beforeCheckRequest.setRightUploadTime(rightUploadTime);
        beforeCheckRequest.setCenterBack(centerBackKey);
        beforeCheckRequest.setCenterUploadTime(centerUploadTime);
        // The fourth (damage) photo is optional; its key and time are added only when it was
        // uploaded.
        if (!TextUtils.isEmpty(damagePartKey)) {
            beforeCheckRequest.setDamagePart(damagePartKey);
            beforeCheckRequest.setDamageUploadTime(damageUploadTime);
        }
        // The loading indicator is hidden again in both callbacks.
        showLoading();
        TimeShareModel.getInstance().doBeforeCheckUploadImg(beforeCheckRequest, new BaseCallback() {
            @Override
            public void success() {
                hideLoading();
                Intent returnIntent = new Intent();
                // needImgFeedback=true tells the caller the photos were submitted, as opposed to
                // the false returned by the skip path.
                returnIntent.putExtra("needImgFeedback", true);
                setResult(RESULT_OK, returnIntent);
                finish();
            }

            @Override
            public void error(int errno, String desc) {
                hideLoading();
                // Error 600024 gets a dialog whose confirmation clears all four slots, so the user
                // must photograph again. Every other error shows the server description as a toast
                // and keeps the uploaded photos.
                if (errno == 600024) {
                    new CommonDialog.Builder(BeforeCheckActivity.this).message(desc).bottomText("确定", new SimpleCallback() {
                        @Override
                        public void onDone() {
                            resetImages();
                            hideLoading();
                        }
                    }).build().show();
                } else {
                    AppUtils2.showToast(desc);
                }
            }
        });
    }

    /**
     * Restores the placeholder drawables and empties every key and time. This returns the screen
     * to its initial state, so submitImages rejects until new uploads finish.
     */
    private void resetImages() {
        Glide.with(this).load(Integer.valueOf(R.drawable.timeshare_qianpic_rf)).into(ivLeft);
        Glide.with(this).load(Integer.valueOf(R.drawable.timeshare_qianpic_lf)).into(ivRight);
        Glide.with(this).load(Integer.valueOf(R.drawable.timeshare_qianpic_bearastern)).into(ivDeadAstern);
        Glide.with(this).load(Integer.valueOf(R.drawable.timeshare_houpic_qita)).into(ivOther);
        leftFrontKey = "";
        rightFrontKey = "";
        centerBackKey = "";
        damagePartKey = "";
        leftUploadTime = "";
        rightUploadTime = "";
        centerUploadTime = "";
        damageUploadTime = "";
    }

    private void launchCamera(String slot) {
        // The slot is recorded before capture because takeSuccess receives only the image, not
        // which slot it belongs to.
        currentSlot = slot;
        // The capture target is a file named by the current time in milliseconds under temp on
        // external storage, so each shot gets a new file. The parent directory is created on first
        // use.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.getParentFile().mkdirs();
        }
        Uri imgUri = Uri.fromFile(file);
        TakePhoto takePhoto = getTakePhoto();
        // Compression limits the result to 100 * 1024 = 102400 bytes and 800 pixels, and
        // takeSuccess uploads the compressed path rather than the original.
        CompressConfig compressConfig = new CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(800).create();
        takePhoto.onEnableCompress(compressConfig, false);
        // The result comes back later through takeSuccess or takeFail.
        takePhoto.onPickFromCapture(imgUri);
    }

    @Override
    public void takeSuccess(TResult result) {
        if (result != null) {
            // Only the compressed path is used; when it is empty a toast is shown and nothing is
            // uploaded.
            String compressPath = result.getImage().getCompressPath();
            if (!TextUtils.isEmpty(compressPath)) {
                // Each recognised slot passes its own constant to uploadImage. An unrecognised
                // currentSlot uploads nothing.
                if (currentSlot.equals(POS_FIRST)) {
                    uploadImage(compressPath, POS_FIRST);
                } else if (currentSlot.equals(POS_SECOND)) {
                    uploadImage(compressPath, POS_SECOND);
                } else if (currentSlot.equals(POS_THIRD)) {
                    uploadImage(compressPath, POS_THIRD);
                } else if (currentSlot.equals(POS_FOURTH)) {
                    uploadImage(compressPath, POS_FOURTH);
                }
            } else {
                AppUtils2.showToast("压缩图片路径为空");
            }
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        AppUtils2.showToast(msg);
    }

    /**
     * The request is asynchronous. The token is stored only on success, and an error just shows a
     * toast, leaving uploadToken as it was.
     */
    private void fetchUploadToken() {
        UserModel.getInstance().getQiNiuTokenFeedback(new ModelCallBack() {
            @Override
            public void success(Object data) {
                setUploadToken((String) data);
            }

            public void setUploadToken(String data) {
                uploadToken = data;
            }

            @Override
            public void error(int errno, String desc) {
                AppUtils2.showToast(desc);
            }
        });
    }

    private void uploadImage(final String filePath, final String slot) {
        // No key is passed to put, so the key saved for the slot is read from the JSON response.
        // filePath and slot are final, so the handler uses this call's values even if currentSlot
        // has changed meanwhile.
        MainAppcation.getInstance().getUploadManager().put(filePath, null, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // A completion that arrives after the activity is destroyed is ignored, so neither
                // Glide nor the fields are touched. The check needs API 17, so older devices skip
                // it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
                    return;
                }
                // On success the local compressed file is shown with center crop and rounded
                // corners, and the slot's key and time are stored.
                if (info.isOK()) {
                    if (slot.equals(POS_FIRST)) {
                        Glide.with(BeforeCheckActivity.this).load(filePath)
                                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CenterCrop(BeforeCheckActivity.this),
                                new GlideRoundTransform(BeforeCheckActivity.this, 2)}).into(ivLeft);
                        leftFrontKey = response.optString("key");
                        // info.timeStamp is multiplied by 1000 and stored as text; for example,
                        // 1500 becomes "1500000". The same scaling is used for every slot.
                        leftUploadTime = String.valueOf(info.timeStamp * 1000);
                    } else if (slot.equals(POS_SECOND)) {
                        Glide.with(BeforeCheckActivity.this).load(filePath)
                                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CenterCrop(BeforeCheckActivity.this),
                                new GlideRoundTransform(BeforeCheckActivity.this, 2)}).into(ivRight);
                        rightFrontKey = response.optString("key");
                        rightUploadTime = String.valueOf(info.timeStamp * 1000);
                    } else if (slot.equals(POS_THIRD)) {
                        Glide.with(BeforeCheckActivity.this).load(filePath)
                                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CenterCrop(BeforeCheckActivity.this),
                                new GlideRoundTransform(BeforeCheckActivity.this, 2)}).into(ivDeadAstern);
                        centerBackKey = response.optString("key");
                        centerUploadTime = String.valueOf(info.timeStamp * 1000);
                    } else if (slot.equals(POS_FOURTH)) {
                        Glide.with(BeforeCheckActivity.this).load(filePath)
                                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CenterCrop(BeforeCheckActivity.this),
                                new GlideRoundTransform(BeforeCheckActivity.this, 2)}).into(ivOther);
                        damagePartKey = response.optString("key");
                        damageUploadTime = String.valueOf(info.timeStamp * 1000);
                    }
                } else {
                    // A failed upload keeps the slot's earlier key and image in place and only
                    // posts a retry toast to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils2.showToast("上传失败请重试");
                        }
                    });
                    return;
                }
            }
        }, null);
    }

    /**
     * Runs on the main thread for each TSCancelOrderEvent posted while this activity is
     * registered. Confirming the dialog starts MainActivity but does not finish this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelOrderEvent(TSCancelOrderEvent message) {
        new CommonDialog.Builder(this)
                .message("预定倒计时结束，订单已自动取消")
                .bottomText("确定", new SimpleCallback() {
                    @Override
                    public void onDone() {
                        Intent intent = new Intent(BeforeCheckActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                }).build().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding on to the destroyed activity.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }
}
