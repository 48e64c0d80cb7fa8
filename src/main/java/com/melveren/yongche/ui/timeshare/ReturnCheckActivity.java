/*
 * Runs the after-use vehicle check screen. The user photographs up to six car positions, and each
 * photo is compressed and uploaded to Qiniu. The returned key and upload time are stored per
 * position, and all keys are submitted for the order. onCreate reads the intent extras, lays out
 * the screen from them and requests an upload token; a photo tap opens the camera only once that
 * token is present. currentPhotoSlot carries the tapped position from launchCamera through
 * takeSuccess to uploadImage, which fills that slot's key, time and thumbnail. The screen finishes
 * with RESULT_OK and an intent holding the order number and a needImgFeedback flag, either after a
 * successful submit or after the user skips feedback.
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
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
import com.melveren.yongche.model.BaseCallback;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.TimeShareModel;
import com.melveren.yongche.model.UserModel;
import com.melveren.yongche.model.request.ReturnCheckRequest;
import com.melveren.yongche.params.OrderParams;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.widgets.CommonDialog;

import java.io.File;

import org.json.JSONObject;

/**
 * Extends BasePhotoActivity, which supplies getTakePhoto(); takeSuccess and takeFail override its
 * capture callbacks.
 */
public class ReturnCheckActivity extends BasePhotoActivity {


  @BindView(R.id.back)
  ImageView back;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.fl_title)
  FrameLayout flTitle;
  @BindView(R.id.ivLeft)
  ImageView ivLeft;
  @BindView(R.id.ivRight)
  ImageView ivRight;
  @BindView(R.id.ivFrontRow)
  ImageView ivFrontRow;
  @BindView(R.id.ivBackRow)
  ImageView ivBackRow;
  @BindView(R.id.ivOther)
  ImageView ivOther;
  @BindView(R.id.ivMidBack)
  ImageView ivMidBack;
  @BindView(R.id.btn_commit)
  TextView btnCommit;
  @BindView(R.id.btn_no_commit)
  TextView btnNoCommit;
  /**
   * flBackRow and flHolder are shown alternately by initViews, depending on seatNum.
   */
  @BindView(R.id.fl_back_row)
  FrameLayout flBackRow;
  @BindView(R.id.fl_holder)
  FrameLayout flHolder;
  @BindView(R.id.tv_tips)
  TextView tvTips;

  /**
   * Slot identifiers written to currentPhotoSlot and compared in takeSuccess and uploadImage.
   * ivLeft, ivRight, ivMidBack, ivFrontRow, ivBackRow and ivOther map to the first through sixth
   * keys in that order, so the front row is fourth and the back row fifth.
   */
  private static final String FIRST_SLOT_KEY = "first";
  private static final String SECOND_SLOT_KEY = "second";
  private static final String THIRD_SLOT_KEY = "thrid";
  private static final String FOURTH_SLOT_KEY = "fouth";
  private static final String FIFTH_SLOT_KEY = "fifth";
  private static final String SIXTH_SLOT_KEY = "sixth";

  /**
   * Order number from the intent. getStringExtra yields null when the extra is absent, and the
   * value is passed unchanged into the request and into the result intent.
   */
  private String orderSn = "";

  /**
   * Keys returned by the upload for each slot. An empty string means no photo has been uploaded
   * yet; submitCheck tests for this and resetImages restores it.
   */
  private String leftFrontImageKey = "";
  private String rightFrontImageKey = "";
  private String centerBackImageKey = "";
  private String frontRowImageKey = "";
  private String backRowImageKey = "";
  private String otherImageKey = "";

  /**
   * Upload times paired with the keys above. Each is stored as the decimal string of the response
   * timestamp times 1000 and is sent only alongside its key.
   */
  private String leftUploadTime = "";
  private String rightUploadTime = "";
  private String centerUploadTime = "";
  private String frontRowUploadTime = "";

  private String backRowUploadTime = "";
  private String otherUploadTime = "";

  public static final String INTENT_ORDER_SN = "orderSn";
  public static final String INTENT_SHOW_TIP = "showTip";
  public static final String INTENT_SEAT_NUM = "seatNum";
  public static final String INTENT_IS_CASUAL = "isCasual";
  /**
   * Upload token; while it is empty, photo taps request a new one instead of opening the camera.
   */
  private String qiniuToken = "";

  /**
   * Slot of the capture in progress, set by launchCamera and read by takeSuccess when the photo
   * returns; it stays empty until the first camera launch.
   */
  private String currentPhotoSlot = "";

  private String showTip = null;

  /**
   * Seat count from the intent, 0 when the extra is missing. A value above 2 both shows and
   * requires the back-row photo.
   */
  private int seatNum = 0;
  /**
   * When true, the tip text is hidden and the skip-feedback button is offered.
   */
  private boolean isCasual = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_return_check);
    ButterKnife.bind(this);
    // Must run before initViews, which reads showTip, seatNum and isCasual.
    loadIntentExtras();
    initViews();
    // The token is requested up front so the first photo tap can go straight to the camera; a
    // failure here only shows a toast.
    fetchQiniuToken();
  }

  private void initViews() {
    title.setText("用车后检查");
    if (!TextUtils.isEmpty(showTip)) {
      new CommonDialog.Builder(this)
          .message(showTip)
          .bottomText("确定", null)
          .build()
          .show();
    }
    // Example: seatNum 5 shows the back-row frame and hides the holder, while seatNum 2 or the
    // default 0 does the reverse.
    if (seatNum > 2) {
      flBackRow.setVisibility(View.VISIBLE);
      flHolder.setVisibility(View.GONE);
    } else {
      flBackRow.setVisibility(View.GONE);
      flHolder.setVisibility(View.VISIBLE);
    }

    //如果不是随意还单
    if(!isCasual){
      tvTips.setVisibility(View.VISIBLE);
      btnNoCommit.setVisibility(View.GONE);
    } else {
      tvTips.setVisibility(View.GONE);
      btnNoCommit.setVisibility(View.VISIBLE);
    }
  }

  private void loadIntentExtras() {
    orderSn = getIntent().getStringExtra(INTENT_ORDER_SN);
    showTip = getIntent().getStringExtra(INTENT_SHOW_TIP);
    seatNum = getIntent().getIntExtra(INTENT_SEAT_NUM, 0);
    isCasual = getIntent().getBooleanExtra(INTENT_IS_CASUAL, false);
  }

  @OnClick({
      R.id.back, R.id.btn_commit, R.id.ivLeft, R.id.ivOther, R.id.ivRight, R.id.ivMidBack,
      R.id.ivBackRow, R.id.ivFrontRow, R.id.btn_no_commit
  })
  public void Onclick(View view) {
    // Every photo tap follows the same rule. Without a token it only refetches, so the user must
    // tap again once the token arrives; with a token it opens the camera for that view's slot.
    if (view.getId() == R.id.ivLeft) {
      if (TextUtils.isEmpty(qiniuToken)) {
        fetchQiniuToken();
      } else {
        launchCamera(FIRST_SLOT_KEY);
      }
    } else if (view.getId() == R.id.ivRight) {
      if (TextUtils.isEmpty(qiniuToken)) {
        fetchQiniuToken();
      } else {
        launchCamera(SECOND_SLOT_KEY);
      }
    } else if (view.getId() == R.id.ivMidBack) {
      if (TextUtils.isEmpty(qiniuToken)) {
        fetchQiniuToken();
      } else {
        launchCamera(THIRD_SLOT_KEY);
      }
    } else if (view.getId() == R.id.ivBackRow) {
      if (TextUtils.isEmpty(qiniuToken)) {
        fetchQiniuToken();
      } else {
        launchCamera(FIFTH_SLOT_KEY);
      }
    } else if (view.getId() == R.id.ivOther) {
      if (TextUtils.isEmpty(qiniuToken)) {
        fetchQiniuToken();
      } else {
        launchCamera(SIXTH_SLOT_KEY);
      }
    } else if (view.getId() == R.id.ivFrontRow) {
      if (TextUtils.isEmpty(qiniuToken)) {
        fetchQiniuToken();
      } else {
        launchCamera(FOURTH_SLOT_KEY);
      }
    } else if (view.getId() == R.id.back) {
      finish();
    } else if (view.getId() == R.id.btn_commit) {
      submitCheck();
    } else if (view.getId() == R.id.btn_no_commit) {
      // Skip-feedback dialog, reachable only when isCasual has made this button visible.
      new CommonDialog.Builder(ReturnCheckActivity.this)
          .message("若车辆有问题，未拍照反馈，\n可能将影响你的用车信用")
          .leftText("暂不反馈", new SimpleCallback() {
            // Skipping clears the after_take_picture preference and returns RESULT_OK with
            // needImgFeedback false. OrderParams is called after finish has already been
            // requested.
            @Override public void onDone() {
              Intent intentSuccess = new Intent();
              PreferenceHelper.saveBoolean("after_take_picture", false);
              intentSuccess.putExtra("needImgFeedback", false);
              intentSuccess.putExtra(ReturnCheckActivity.INTENT_ORDER_SN, orderSn);
              setResult(RESULT_OK, intentSuccess);
              finish();
              OrderParams.buildSkipReturnFeedbackParams(ReturnCheckActivity.this);
            }
          }).rightText("拍照反馈", new SimpleCallback() {
        // Choosing to take photos only calls hideLoading; the activity stays open for capturing.
        @Override public void onDone() {
          hideLoading();
        }
      }).build().show();
    }
  }

  /**
   * 校验必传照片后提交还车检查
   */
  private void submitCheck() {
    // Checks run in a fixed order, and only the first missing photo is reported. The other photo
    // is never required, and the back row is required only when seatNum is above 2, matching the
    // visibility set in initViews.
    if (TextUtils.isEmpty(leftFrontImageKey)) {
      AppUtils2.showToast("请先上传左前照片");
    } else if (TextUtils.isEmpty(rightFrontImageKey)) {
      AppUtils2.showToast("请先上传右前照片");
    } else if (TextUtils.isEmpty(centerBackImageKey)) {
      AppUtils2.showToast("请先上传正后方照片");
    } else if (TextUtils.isEmpty(frontRowImageKey)) {
      AppUtils2.showToast("请先上传前排照片");
    } else if (seatNum > 2 && TextUtils.isEmpty(backRowImageKey)) {
      AppUtils2.showToast("请先上传后排照片");
    } else {
      showLoading();
      ReturnCheckRequest request = new ReturnCheckRequest();
      request.setOrderSn(orderSn);
      request.setLeftFront(leftFrontImageKey);
      request.setLeftUploadTime(leftUploadTime);
      request.setRightFront(rightFrontImageKey);
      request.setRightUploadTime(rightUploadTime);
      request.setCenterBack(centerBackImageKey);
      request.setCenterUploadTime(centerUploadTime);
      request.setFrontRow(frontRowImageKey);
      request.setFrontUploadTime(frontRowUploadTime);
      // Optional slots are added only when uploaded, so their setters are never called with empty
      // strings.
      if (!TextUtils.isEmpty(backRowImageKey)) {
        request.setBackRow(backRowImageKey);
        request.setBackUploadTime(backRowUploadTime);
      }
      if (!TextUtils.isEmpty(otherImageKey)) {
        request.setOther(otherImageKey);
        request.setOtherUploadTime(otherUploadTime);
      }
      // On success the result carries needImgFeedback true, which separates this path from the
      // skip path.
      TimeShareModel.getInstance().doReturnCheckUploadImg(request, new BaseCallback() {
        @Override public void success() {
          hideLoading();
          Intent intentSuccess = new Intent();
          intentSuccess.putExtra(INTENT_ORDER_SN, orderSn);
          intentSuccess.putExtra("needImgFeedback", true);
          setResult(RESULT_OK, intentSuccess);
          finish();
        }

        @Override public void error(int code, String message) {
          hideLoading();
          // For error code 600024, the server message appears in a dialog whose confirm button
          // calls resetImages, clearing every photo and key so everything must be retaken. Any
          // other code only shows a toast.
          if (code == 600024) {
            new CommonDialog.Builder(ReturnCheckActivity.this)
                .message(message)
                .bottomText("确定", new SimpleCallback() {
                  @Override public void onDone() {
                    resetImages();
                    hideLoading();
                  }
                }).build().show();
          } else {
            AppUtils2.showToast(message);
          }
        }
      });
    }
  }

  /**
   * Restores each thumbnail to a drawable and empties all six keys and times, so submitCheck
   * rejects until the required photos are taken again.
   */
  private void resetImages() {
    Glide.with(this)
        .load(Integer.valueOf(R.drawable.timeshare_houpic_rf))
        .into(ivLeft);
    Glide.with(this)
        .load(Integer.valueOf(R.drawable.timeshare_houpic_lf))
        .into(ivRight);
    Glide.with(this)
        .load(Integer.valueOf(R.drawable.timeshare_houpic_fr))
        .into(ivFrontRow);
    Glide.with(this)
        .load(Integer.valueOf(R.drawable.timeshare_houpic_br))
        .into(ivBackRow);
    Glide.with(this)
        .load(Integer.valueOf(R.drawable.timeshare_houpic_bearastern))
        .into(ivMidBack);
    Glide.with(this)
        .load(Integer.valueOf(R.drawable.timeshare_houpic_qita))
        .into(ivOther);
    leftFrontImageKey = "";
    rightFrontImageKey = "";
    centerBackImageKey = "";
    frontRowImageKey = "";
    backRowImageKey = "";
    otherImageKey = "";
    leftUploadTime = "";
    rightUploadTime = "";
    centerUploadTime = "";
    frontRowUploadTime = "";
    backRowUploadTime = "";
    otherUploadTime = "";
  }

  /**
   * The slot must be recorded before capture because takeSuccess receives only the image and
   * routes it by this field.
   */
  private void launchCamera(String slot) {
    currentPhotoSlot = slot;
    // The file is named by the current millisecond under a temp folder on external storage, and
    // missing parent folders are created first.
    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" +
        System.currentTimeMillis() + ".jpg");
    if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
    Uri imageUri = Uri.fromFile(file);
    TakePhoto photo = getTakePhoto();
    // Compression limits are 100 * 1024 = 102400 for size and 800 for pixels, applied before
    // takeSuccess receives the compressed path.
    CompressConfig config = new CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(800).create();
    photo.onEnableCompress(config, false);
    photo.onPickFromCapture(imageUri);
  }

  private void fetchQiniuToken() {
    UserModel.getInstance().getQiNiuTokenFeedback(new ModelCallBack() {
      @Override public void success(Object response) {
        // The response is cast to String, so a response of any other type throws
        // ClassCastException here.
        setQiniuToken((String) response);
      }

      public void setQiniuToken(String qiniuToken) {
        ReturnCheckActivity.this.qiniuToken = qiniuToken;
      }

      @Override public void error(int code, String message) {
        AppUtils2.showToast(message);
      }
    });
  }

  /**
   * 上传文件至七牛及加载图片
   */
  private void uploadImage(final String localPath, final String slot) {
    // Passes a null key and no options, and the stored key is read back from the response's key
    // field instead.
    MainAppcation.getInstance().getUploadManager().put(localPath, null, qiniuToken,
        new UpCompletionHandler() {
          @Override public void complete(String key, ResponseInfo info, JSONObject response) {
            // On API 17 and above, returns early once the activity is destroyed, so no thumbnail
            // load or field update reaches a finished screen; below API 17 the check is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
              return;
            }
            // On success, the local compressed file is shown centre-cropped with rounded corners,
            // and the slot's key and time are set. For example, timeStamp 1500000000 is stored as
            // "1500000000000". An unmatched slot changes nothing.
            if (info.isOK()) {
              if (slot.equals(FIRST_SLOT_KEY)) {
                Glide.with(ReturnCheckActivity.this).load(localPath)
                    .transform(new BitmapTransformation[] {
                        new CenterCrop(ReturnCheckActivity.this), new GlideRoundTransform(ReturnCheckActivity.this,2)
                    }).into(ivLeft);
                // optString returns an empty string when key is absent, so the slot would still
                // count as missing in submitCheck.
                leftFrontImageKey = response.optString("key");
                leftUploadTime = String.valueOf(info.timeStamp * 1000L);
              } else if (slot.equals(SECOND_SLOT_KEY)) {
                Glide.with(ReturnCheckActivity.this).load(localPath)
                    .transform(new BitmapTransformation[] {new CenterCrop(ReturnCheckActivity.this), new GlideRoundTransform(ReturnCheckActivity.this,2)})
                    .into(ivRight);
                rightFrontImageKey = response.optString("key");
                rightUploadTime = String.valueOf(info.timeStamp * 1000L);
              } else if (slot.equals(THIRD_SLOT_KEY)) {
                Glide.with(ReturnCheckActivity.this).load(localPath)
                    .transform(new BitmapTransformation[] {new CenterCrop(ReturnCheckActivity.this), new GlideRoundTransform(ReturnCheckActivity.this,2)})
                    .into(ivMidBack);
                centerBackImageKey = response.optString("key");
                centerUploadTime = String.valueOf(info.timeStamp * 1000L);
              } else if (slot.equals(FOURTH_SLOT_KEY)) {
                Glide.with(ReturnCheckActivity.this).load(localPath)
                    .transform(new BitmapTransformation[] {new CenterCrop(ReturnCheckActivity.this), new GlideRoundTransform(ReturnCheckActivity.this,2)})
                    .into(ivFrontRow);
                frontRowImageKey = response.optString("key");
                frontRowUploadTime = String.valueOf(info.timeStamp * 1000L);
              } else if (slot.equals(FIFTH_SLOT_KEY)) {
                Glide.with(ReturnCheckActivity.this).load(localPath)
                    .transform(new BitmapTransformation[] {new CenterCrop(ReturnCheckActivity.this), new GlideRoundTransform(ReturnCheckActivity.this,2)})
                    .into(ivBackRow);
                backRowImageKey = response.optString("key");
                backRowUploadTime = String.valueOf(info.timeStamp * 1000L);
              } else if (slot.equals(SIXTH_SLOT_KEY)) {
                Glide.with(ReturnCheckActivity.this).load(localPath)
                    .transform(new BitmapTransformation[] {new CenterCrop(ReturnCheckActivity.this), new GlideRoundTransform(ReturnCheckActivity.this,2)})
                    .into(ivOther);
                otherImageKey = response.optString("key");
                otherUploadTime = String.valueOf(info.timeStamp * 1000L);
              }
            } else {
              // A failed upload leaves any earlier key for this slot in place, so a previous
              // successful photo still counts.
              runOnUiThread(new Runnable() {
                @Override public void run() {
                  AppUtils2.showToast("上传失败请重试");
                }
              });
            }
          }
        }, null);
  }

  @Override public void takeSuccess(TResult result) {
    if (result != null) {
      // A null result is ignored. An empty compressed path only shows a toast and uploads nothing.
      String compressPath = result.getImage().getCompressPath();
      if (!TextUtils.isEmpty(compressPath)) {
        // Routes by the slot recorded in launchCamera; an empty or unknown slot falls through
        // without uploading.
        if (currentPhotoSlot.equals(FIRST_SLOT_KEY)) {
          uploadImage(compressPath, FIRST_SLOT_KEY);
        } else if (currentPhotoSlot.equals(SECOND_SLOT_KEY)) {
          uploadImage(compressPath, SECOND_SLOT_KEY);
        } else if (currentPhotoSlot.equals(THIRD_SLOT_KEY)) {
          uploadImage(compressPath, THIRD_SLOT_KEY);
        } else if (currentPhotoSlot.equals(FOURTH_SLOT_KEY)) {
          uploadImage(compressPath, FOURTH_SLOT_KEY);
        } else if (currentPhotoSlot.equals(FIFTH_SLOT_KEY)) {
          uploadImage(compressPath, FIFTH_SLOT_KEY);
        } else if (currentPhotoSlot.equals(SIXTH_SLOT_KEY)) {
          uploadImage(compressPath, SIXTH_SLOT_KEY);
        }
      } else {
        AppUtils2.showToast("压缩图片路径为空");
      }
    }
  }

  /**
   * A capture or compression failure only shows the library's message, and the slot keeps its
   * previous state.
   */
  @Override public void takeFail(TResult result, String msg) {
    AppUtils2.showToast(msg);
  }

}
