/*
 * Collects three photos and the identity fields, then submits them in two steps. An upload runs on
 * a background executor and reports back through a main-thread Handler, and only a successful
 * upload answer leads to the auto-audit commit. The photos live in AuditDataHolder rather than in
 * this activity, and the holder is cleared only after the commit succeeds, so a failed attempt
 * keeps them for the next try. The loading indicator raised in submit is hidden on every exit
 * path: an upload failure, a bad or non-zero answer, and both commit outcomes.
 */
package com.melveren.yongche.ui.authority;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BasePhotoActivity;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.UserModel;
import com.melveren.yongche.model.request.AutoAuthorizeVo;
import com.melveren.yongche.model.request.UploadUserAuditImgReq;
import com.melveren.yongche.model.response.FacePlusDrivingWrapper;
import com.melveren.yongche.model.response.FacePlusIDWrapper;
import com.melveren.yongche.model.response.ResponseDriverBean;
import com.melveren.yongche.model.response.ResponseGetDriverLicenseReviewInfo;
import com.melveren.yongche.model.response.ResponseIdCardBean;
import com.melveren.yongche.task.ExecutorManager;
import com.melveren.yongche.task.UploadRunnable;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.AuditDataHolder;
import com.melveren.yongche.tools.BitmapUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证：拍摄身份证正面、驾驶证正副本，识别后提交审核
 * The pictures go into AuditDataHolder; the ID card and the licence front are read by Face++ and
 * what it recognises fills the entries, which the user may write where it gives nothing. Submit
 * uploads the pictures and the identity (UploadRunnable), commits the auto-audit with the uploaded
 * addresses and opens AuthorizeVerifyActivity.
 */
public class AuthorizeActivity extends BasePhotoActivity implements View.OnClickListener {

    private ImageView identityFront, licenceFront, licenceCounterpart;
    private EditText name, idNumber, address, birthday, licenceNumber, expire;
    private TextView review;
    /** The picture the camera was opened for. */
    private int taking;

    /**
     * Bound to the main looper, so the messages UploadRunnable sends from the executor thread are
     * handled on the UI thread, where hideLoading, the toasts and uploaded touch views. Message
     * codes other than the two upload results are ignored.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UploadRunnable.MSG_UPLOAD_FAILED) {
                hideLoading();
                AppUtils2.showToast("上传失败请重试");
            } else if (msg.what == UploadRunnable.MSG_UPLOAD_SUCCESS) {
                // On success the message object carries the response body as a String; a null body
                // becomes a parse failure in uploaded.
                uploaded((String) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorize);
        ((TextView) findViewById(R.id.title)).setText("实名认证");
        identityFront = (ImageView) findViewById(R.id.iv_identity_front);
        licenceFront = (ImageView) findViewById(R.id.iv_licence_front);
        licenceCounterpart = (ImageView) findViewById(R.id.iv_licence_counterpart);
        name = (EditText) findViewById(R.id.et_name);
        idNumber = (EditText) findViewById(R.id.et_id_number);
        address = (EditText) findViewById(R.id.et_address);
        birthday = (EditText) findViewById(R.id.et_birthday);
        licenceNumber = (EditText) findViewById(R.id.et_licence_number);
        expire = (EditText) findViewById(R.id.et_expire);
        review = (TextView) findViewById(R.id.tv_review);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        identityFront.setOnClickListener(this);
        licenceFront.setOnClickListener(this);
        licenceCounterpart.setOnClickListener(this);
        showReview();
    }

    /** The state of the user's last submission, as the server describes it. */
    private void showReview() {
        UserModel.getInstance().getDrivingLicenseExpireStatus(new ModelCallBack<String>() {
            @Override
            public void success(String data) {
                // Only the remark field is shown; the error branch puts the error message in the
                // same text view instead.
                ResponseGetDriverLicenseReviewInfo info = JSON.parseObject(data, ResponseGetDriverLicenseReviewInfo.class);
                review.setText(info.remark);
            }

            @Override
            public void error(int errCode, String errMsg) {
                review.setText(errMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
            default:
                // Only the three image views reach this branch, because back and submit are
                // handled above. Their id is remembered because the result arrives later in
                // takeSuccess without saying which picture it was for; before the first tap the
                // field is 0, which matches none of them.
                taking = v.getId();
                // Each capture gets a fresh file under a temp folder in external storage, named by
                // the current time in milliseconds; the parent directory is created on first use.
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                // The capture is compressed to at most 200 * 1024 = 204800 bytes and 1200 pixels,
                // and takeSuccess reads the compressed copy's path.
                getTakePhoto().onEnableCompress(new CompressConfig.Builder().setMaxSize(200 * 1024).setMaxPixel(1200).create(), false);
                getTakePhoto().onPickFromCapture(Uri.fromFile(file));
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // A null result, an empty compressed path and a file that cannot be decoded all end with
        // the toast and leave the stored pictures unchanged.
        String path = result == null ? null : result.getImage().getCompressPath();
        Bitmap bitmap = TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            AppUtils2.showToast("压缩图片路径为空");
            return;
        }
        if (taking == R.id.iv_identity_front) {
            AuditDataHolder.setFirstBitmap(bitmap);
            identityFront.setImageBitmap(bitmap);
            // Recognition runs after the picture is already stored and shown. A recognition error
            // is ignored and still leaves a usable picture and whatever the user typed; an empty
            // card list changes no entry.
            UserModel.getInstance().getFacePlusIDInfo(bitmap, new ModelCallBack<FacePlusIDWrapper>() {
                @Override
                public void success(FacePlusIDWrapper wrapper) {
                    if (wrapper.cards == null || wrapper.cards.isEmpty()) {
                        return;
                    }
                    ResponseIdCardBean.Card card = wrapper.cards.get(0);
                    fill(name, card.name);
                    fill(idNumber, card.id_card_number);
                    fill(address, card.address);
                    fill(birthday, card.birthday);
                }

                @Override
                public void error(int errCode, String errMsg) {
                }
            });
        } else if (taking == R.id.iv_licence_front) {
            AuditDataHolder.setSecondBitmap(bitmap);
            licenceFront.setImageBitmap(bitmap);
            UserModel.getInstance().getFacePlusDringingInfo(bitmap, new ModelCallBack<FacePlusDrivingWrapper>() {
                @Override
                public void success(FacePlusDrivingWrapper wrapper) {
                    if (wrapper.cards == null || wrapper.cards.isEmpty()) {
                        return;
                    }
                    ResponseDriverBean.Card card = wrapper.cards.get(0);
                    // The licence front fills only the number and the expiry date; name, ID
                    // number, address and birthday come from the ID card or from typing.
                    fill(licenceNumber, card.license_number);
                    fill(expire, card.valid_date);
                }

                @Override
                public void error(int errCode, String errMsg) {
                }
            });
        } else if (taking == R.id.iv_licence_counterpart) {
            AuditDataHolder.setThirdBitmap(bitmap);
            licenceCounterpart.setImageBitmap(bitmap);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        AppUtils2.showToast(msg);
    }

    /** What the OCR recognised replaces the entry; where it gives nothing, the user's entry stands. */
    private static void fill(EditText entry, String recognised) {
        if (!TextUtils.isEmpty(recognised)) {
            entry.setText(recognised);
        }
    }

    private void submit() {
        // All three pictures must be in the holder. The typed fields are not checked, so empty
        // entries are sent as empty strings.
        if (AuditDataHolder.getFirstBitmap() == null || AuditDataHolder.getSecondBitmap() == null
                || AuditDataHolder.getThirdBitmap() == null) {
            AppUtils2.showToast("请先上传图片");
            return;
        }
        // The request object comes from the holder and is filled in place. It gets the name, ID
        // number, address and expiry, but not the birthday or licence number, which go only into
        // the later commit.
        UploadUserAuditImgReq req = AuditDataHolder.getUploadReq();
        req.setIdentity_name(text(name));
        req.setIdentity(text(idNumber));
        req.setIdentity_address(text(address));
        req.setDriving_license_expire(text(expire));
        // The bitmaps are encoded here on the main thread before the upload task is handed to the
        // executor.
        req.setIdentity_front_img(image(AuditDataHolder.getFirstBitmap()));
        req.setDriving_licence_front_img(image(AuditDataHolder.getSecondBitmap()));
        req.setDriving_licence_counterpart_img(image(AuditDataHolder.getThirdBitmap()));
        showLoading();
        ExecutorManager.getInstance().execute(new UploadRunnable(handler, req));
    }

    /** The upload's answer ({code, msg, data}) holds the pictures' addresses, which the auto-audit takes. */
    private void uploaded(String body) {
        JSONObject data;
        try {
            // A null body becomes an empty string, so the JSONObject constructor throws
            // JSONException and lands in the same catch as malformed text.
            JSONObject answer = new JSONObject(body == null ? "" : body);
            // optInt gives 0 for a missing code, so an answer without one counts as success and
            // then depends on a data object. For {"code":1,"msg":"x"} the toast shows x and the
            // flow stops.
            if (answer.optInt("code") != 0) {
                hideLoading();
                AppUtils2.showToast(answer.optString("msg"));
                return;
            }
            // getJSONObject throws when data is missing or is not an object, and the catch reports
            // that as an upload failure.
            data = answer.getJSONObject("data");
        } catch (JSONException e) {
            hideLoading();
            AppUtils2.showToast("上传失败请重试");
            return;
        }
        AutoAuthorizeVo vo = new AutoAuthorizeVo();
        vo.setUserId(MainAppcation.getInstance().getUid());
        vo.setUserIdentityName(text(name));
        vo.setUserIdentityNumber(text(idNumber));
        vo.setUserIdentityNumberAddress(text(address));
        vo.setUserIdentityBirthday(text(birthday));
        vo.setDrivingLicenceNumber(text(licenceNumber));
        vo.setDrivingLicenseExpire(text(expire));
        // optString gives an empty string for a missing address, so a partial data object is still
        // committed with blanks rather than rejected.
        vo.setIdentityFrontImg(data.optString("identity_front_img"));
        vo.setDrivingLicenceFrontImg(data.optString("driving_licence_front_img"));
        vo.setDrivingLicenceCounterpartImg(data.optString("driving_licence_counterpart_img"));
        UserModel.getInstance().doAutoAuthorizeCommit(vo, new ModelCallBack<String>() {
            @Override
            public void success(String s) {
                hideLoading();
                // Because the holder is cleared only here, a failed commit keeps the pictures for
                // a retry; the error branch leaves both the holder and the form as they are.
                AuditDataHolder.clear();
                startActivity(new Intent(AuthorizeActivity.this, AuthorizeVerifyActivity.class));
                finish();
            }

            @Override
            public void error(int errCode, String errMsg) {
                hideLoading();
                AppUtils2.showToast(errMsg);
            }
        });
    }

    private static String text(EditText entry) {
        // Trimmed, so an entry of only spaces becomes the empty string.
        return entry.getText().toString().trim();
    }

    /** A picture as the v26 forms carry it. */
    private static String image(Bitmap bitmap) {
        // The "suffix:jpg;base64;" prefix goes in front of the text from BitmapUtils;
        // RecommendNetworkActivity builds its photo fields the same way.
        return "suffix:jpg;base64;" + BitmapUtils.bitmapToBase64(bitmap);
    }
}
