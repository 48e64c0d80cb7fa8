/*
 * Keeps a list of photo paths that is shared with the grid adapter and ends with a "last" marker
 * for the add-photo cell; every change to the list is followed by notifyDataSetChanged. Photos
 * enter through takeSuccess and leave through GridImageDeleteMessage events, which are received
 * only between onStart and onStop. The map picker's result supplies the coordinates that submit
 * requires. submit then copies the list, drops the marker and encodes the photos on the executor
 * before sending one FeedbackNewNetworkRequest.
 */
package com.melveren.yongche.ui.feedback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.melveren.yongche.R;
import com.melveren.yongche.adapter.GridRecyclerAdapter;
import com.melveren.yongche.base.BasePhotoActivity;
import com.melveren.yongche.callback.ChildClickListener;
import com.melveren.yongche.dialog.SelectPhotoDialog;
import com.melveren.yongche.message.GridImageDeleteMessage;
import com.melveren.yongche.model.UserModel;
import com.melveren.yongche.model.request.FeedbackNewNetworkRequest;
import com.melveren.yongche.task.ExecutorManager;
import com.melveren.yongche.tools.BitmapUtils;
import com.melveren.yongche.tools.AppUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Recommends a place for a new station: the area picked on the map (SelectAreaActivity), a
 * contact phone, a reason and up to six photos go to the server in one request.
 */
public class RecommendNetworkActivity extends BasePhotoActivity implements ChildClickListener {
    /**
     * Caps the photos kept in the grid and also sizes the img1..img6 slots filled in submit, so a
     * change here needs matching request fields.
     */
    private static final int MAX_IMAGES = 6;
    private static final int MAX_REASON = 150;
    private static final int REQUEST_AREA = 1;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_location)
    TextView recommendLocation;
    @BindView(R.id.et_phone)
    EditText contactPhone;
    @BindView(R.id.tv_length)
    TextView textLength;
    @BindView(R.id.et_reason)
    EditText reason;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    /** Photo paths, ending with the "last" add-photo cell while fewer than six are picked. */
    private List<String> imagePaths;
    private GridRecyclerAdapter imageAdapter;
    /**
     * Stays null until the area picker returns; submit refuses to send while either coordinate is
     * empty.
     */
    private String latitude;
    private String longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_network);
        ButterKnife.bind(this);
        title.setText("推荐网点");
        // Counts the characters left, 150 at first.
        textLength.setText(String.valueOf(MAX_REASON));
        reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // After 12 characters this shows 138; the count is recomputed from the whole text
                // on every change.
                textLength.setText(String.valueOf(MAX_REASON - s.length()));
            }
        });
        // The adapter receives this same list object, so later adds and removes show up in the
        // grid once notifyDataSetChanged runs.
        imagePaths = new ArrayList<>();
        imagePaths.add("last");
        imageAdapter = new GridRecyclerAdapter(this, imagePaths);
        imageAdapter.setChildClickListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(imageAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop as a pair, so grid deletions are handled only
        // while the screen is started and the subscriber is never registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeImage(GridImageDeleteMessage message) {
        int position = message.getPosition();
        // A position outside the list is ignored, but the add cell is still restored and the grid
        // refreshed.
        if (position >= 0 && position < imagePaths.size()) {
            imagePaths.remove(position);
        }
        // Removing one of six photos leaves five and no add cell, so the marker is appended again
        // at the end; when the cell is already present, nothing is added.
        if (!imagePaths.contains("last")) {
            imagePaths.add("last");
        }
        imageAdapter.notifyDataSetChanged();
    }

    /** Only the add cell opens the picker. */
    @Override
    public void onChildClick(RecyclerView parent, View v, int position) {
        // NO_POSITION is -1 and would make the list lookup below throw.
        if (position == RecyclerView.NO_POSITION) return;
        if (!"last".equals(imagePaths.get(position))) {
            return;
        }
        // A fresh timestamped capture path is prepared each time the add cell is tapped, before
        // the dialog opens, even if the gallery is then chosen.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        final Uri imageUri = Uri.fromFile(file);
        SelectPhotoDialog dialog = new SelectPhotoDialog(this);
        dialog.show();
        dialog.setL(new SelectPhotoDialog.OnClickPhoto() {
            @Override
            public void takePhotoFromSrc() {
                compressingTakePhoto().onPickFromGallery();
            }

            @Override
            public void takePhotoFramCamera() {
                compressingTakePhoto().onPickFromCapture(imageUri);
            }
        });
    }

    private TakePhoto compressingTakePhoto() {
        TakePhoto takePhoto = getTakePhoto();
        // Applied again before each pick, so both gallery and camera results are compressed, here
        // to at most 100 * 1024 = 102400 bytes and 800 pixels.
        takePhoto.onEnableCompress(new CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(800).create(), false);
        return takePhoto;
    }

    /** New photos go in front; at six photos the add cell goes. */
    @Override
    public void takeSuccess(TResult result) {
        String compressPath = result == null ? null : result.getImage().getCompressPath();
        if (TextUtils.isEmpty(compressPath)) {
            AppUtils2.showToast("压缩图片路径为空");
            return;
        }
        // Adding at index 0 keeps the add cell last. With five photos the list grows from six to
        // seven entries, which is over MAX_IMAGES, so the cell is removed and six photos remain;
        // with two photos it grows from three to four and the cell stays.
        imagePaths.add(0, compressPath);
        if (imagePaths.size() > MAX_IMAGES) {
            imagePaths.remove("last");
        }
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        AppUtils2.showToast(msg);
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_location)
    void toSelectArea() {
        startActivityForResult(new Intent(this, SelectAreaActivity.class), REQUEST_AREA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves any earlier choice in place; the extras are read as
        // strings, matching the string fields of the request.
        if (requestCode == REQUEST_AREA && resultCode == RESULT_OK && data != null) {
            recommendLocation.setText(data.getStringExtra("address"));
            latitude = data.getStringExtra("latitude");
            longitude = data.getStringExtra("longitude");
        }
    }

    /** The area and the phone are required; the reason and the photos are not. */
    @OnClick(R.id.tv_submit)
    void submit() {
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            AppUtils2.showToast("请选择推荐网点位置");
            return;
        }
        String phone = contactPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            AppUtils2.showToast("请输入联系电话");
            return;
        }
        final FeedbackNewNetworkRequest request = new FeedbackNewNetworkRequest();
        request.address = recommendLocation.getText().toString();
        request.latitude = latitude;
        request.longitude = longitude;
        request.contact_phone = phone;
        // Sent untrimmed, and it may be empty.
        request.reason = reason.getText().toString();
        // The copy gives the background task a fixed set of paths even if the grid changes
        // meanwhile; the marker is removed from the copy only.
        final List<String> photos = new ArrayList<>(imagePaths);
        photos.remove("last");
        showLoading();
        // Photos are read and encoded off the main thread, into img1..img6 in list order.
        ExecutorManager.getInstance().execute(() -> {
            String[] images = new String[MAX_IMAGES];
            for (int i = 0; i < photos.size() && i < MAX_IMAGES; i++) {
                Bitmap bitmap = BitmapFactory.decodeFile(photos.get(i));
                // A file that fails to decode leaves its slot null without shifting the rest. With
                // three photos where the second fails, img1 and img3 are set and img2 is null;
                // slots beyond the photo count also stay null.
                if (bitmap != null) {
                    images[i] = "suffix:jpg;base64;" + BitmapUtils.bitmapToBase64(bitmap);
                }
            }
            request.img1 = images[0];
            request.img2 = images[1];
            request.img3 = images[2];
            request.img4 = images[3];
            request.img5 = images[4];
            request.img6 = images[5];
            UserModel.getInstance().feedbackNewNetwork(request, result -> {
                hideLoading();
                // An error code of 0 means success here. Any other code leaves the screen open
                // with the server's message, so the user can send again.
                if (result.getErrCode() == 0) {
                    AppUtils2.showToast("提交成功，感谢您的推荐");
                    finish();
                } else {
                    AppUtils2.showToast(result.getErrMsg());
                }
            });
        });
    }
}
