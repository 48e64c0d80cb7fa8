/*
 * Collects a fault report for a charging pile: a pile number typed in or read from a scanned QR
 * code, at least one problem category chosen from a server-loaded grid, an optional description
 * and one to six photos. onCreate binds the views, sets up the character counter and the photo
 * grid, and then requests the categories. imagePaths holds photo paths plus a "last" entry that
 * stands for the add cell; takeSuccess inserts photos and removeImage deletes them while keeping
 * that entry consistent. submit validates the input, fills a UserFeedbackRequest and runs it on an
 * executor, and FeedbackHandler reports the outcome and closes the screen on success.
 */
package com.melveren.yongche.ui.feedback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.melveren.yongche.MipcaActivityCapture;
import com.melveren.yongche.R;
import com.melveren.yongche.adapter.GridRecyclerAdapter;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BasePhotoActivity;
import com.melveren.yongche.base.BaseInterface;
import com.melveren.yongche.task.FeedbackRunnable;
import com.melveren.yongche.task.ExecutorManager;
import com.melveren.yongche.callback.ChildClickListener;
import com.melveren.yongche.dialog.SelectPhotoDialog;
import com.melveren.yongche.message.GridImageDeleteMessage;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.UserModel;
import com.melveren.yongche.model.request.Feedback_Problem_CategoryRequest;
import com.melveren.yongche.model.request.UserFeedbackRequest;
import com.melveren.yongche.model.response.ResponseFeedbackProblem;
import com.melveren.yongche.tools.AppUtils;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.ObjectUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * getTakePhoto, takeSuccess and takeFail come from BasePhotoActivity; ChildClickListener delivers
 * taps on photo grid cells.
 */
public class PileFeedBackActivity extends BasePhotoActivity
    implements BaseInterface, ChildClickListener {

  @BindView(R.id.scan)
  ImageView scan;

  @BindView(R.id.number)
  EditText number; //电器编号

  @BindView(R.id.tv_size)
  TextView mTextSize;

  @BindView(R.id.ll_container)
  LinearLayout mContainer;
  @BindView(R.id.tv_comment_show_frame)
  TextView mShowFrame;
  @BindView(R.id.edit_description)
  EditText description; //描述
  @BindView(R.id.ll_comment_ui)
  LinearLayout mCommentFrame;
  @BindView(R.id.tv_submit)
  TextView submit;

  @BindView(R.id.recycler)
  RecyclerView mRecyclerView;

  private GridRecyclerAdapter imageAdapter;
  /**
   * Handed to the adapter at setup and afterwards only changed in place, each change followed by
   * notifyDataSetChanged.
   */
  private List<String> imagePaths;
  /**
   * Caps real photos; with the add entry present the list holds at most MAX_IMAGES + 1 items.
   */
  private static final int MAX_IMAGES = 6;

  /**
   * Every category cell bound so far, in display order; a cell's checked state and its category
   * live in its view tags, which submit reads.
   */
  private List<TextView> categoryViews;

  private UserFeedbackRequest feedbackRequest;

  /**
   * Holds the pile number and the chosen category descriptions, built during submit.
   */
  private JSONObject requestJson;

  /**
   * Static and holding only a weak reference, so a pending result does not keep a closed activity
   * alive; if the activity is gone the message is dropped without a toast.
   */
  public static class FeedbackHandler extends Handler {

    public static final int SUCCESS_WHAT = 0X40;
    public static final int FAILURE_WHAT = 0X41;

    WeakReference<PileFeedBackActivity> activityRef;

    FeedbackHandler(PileFeedBackActivity callback) {
      this.activityRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      PileFeedBackActivity activity = activityRef.get();
      if (activity != null) {
        activity.hideLoading();
        // Loading is hidden for every message code; any other code does nothing more.
        switch (msg.what) {
          case SUCCESS_WHAT:
            AppUtils2.showToast("提交成功，感谢您的反馈");
            if (activity.requestJson != null) {
            }

            activity.finish();
            break;
          case FAILURE_WHAT:
            // A failure message must carry a non-null obj, since its text is shown directly.
            AppUtils2.showToast(msg.obj.toString());
            break;
          default:
            break;
        }
      }
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pile_feed_back);
    ButterKnife.bind(this);
    setupDescription();
    loadCategories();
  }

  private void setupDescription() {
    // The counter starts at 150 and shows 150 minus the current length, so typing 12 characters
    // shows 138.
    mTextSize.setText("150");
    description.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        int length = s.toString().length();
        mTextSize.setText(String.valueOf(150 - length));
      }
    });
    setupImageGrid();
  }

  private void setupImageGrid() {
    imagePaths = new ArrayList<>();
    // The grid starts with only the add entry, so it shows just the add cell.
    imagePaths.add("last");
    imageAdapter = new GridRecyclerAdapter(this, imagePaths);
    imageAdapter.setChildClickListener(this);
    mRecyclerView.setAdapter(imageAdapter);

    // Four columns, so six photos fill two rows.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
    mRecyclerView.setLayoutManager(gridLayoutManager);
  }

  private void loadCategories() {

    categoryViews = new ArrayList<>();

    Feedback_Problem_CategoryRequest categoryRequest = new Feedback_Problem_CategoryRequest();
    // Type 2 matches the problem_type that submit sends.
    categoryRequest.setProblem_type(2);
    // Both callback branches hide this loading indicator.
    showLoading();
    UserModel.getInstance()
        .userFeedbackProblemCategory(categoryRequest, new ModelCallBack() {
          @Override public void success(Object results) {
            // The result is expected to be a JSON array string; a null or empty parse leaves the
            // category container untouched.
            handleResponse((String) results);
          }

          public void handleResponse(String result) {
            hideLoading();
            List<ResponseFeedbackProblem> categoryList =
                JSON.parseArray(result, ResponseFeedbackProblem.class);
            if (categoryList != null && categoryList.size() > 0) {
              showCategories(categoryList);
            }
          }

          @Override public void error(int code, String msg) {
            hideLoading();
            AppUtils2.showToast(msg);
          }
        });

    number.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // Only switches the submit background to the active color; emptying the field leaves the
      // color as it is.
      @Override public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s.toString())) {
          submit.setBackgroundColor(getResources().getColor(R.color.feedback_submit_color_submit));
        }
      }
    });
  }

  private void showCategories(List<ResponseFeedbackProblem> categoryList) {

    if (categoryList == null || categoryList.size() == 0) return;

    // Clearing both the rows and categoryViews keeps a rebuild from leaving stale cells that
    // submit would still read.
    mContainer.removeAllViews();
    categoryViews.clear();

    int count = categoryList.size();
    // Rows of three: for 7 items unitRows is 3 and the rows are [0,3), [3,6) and subList(6,7); for
    // 6 items the last row is full, so the third pass breaks; for 2 items one row takes
    // subList(0,2).
    int unitRows = count / 3 + 1;
    boolean isLastFull = ((count % 3) == 0);

    for (int i = 0; i < unitRows; i++) {

      List<ResponseFeedbackProblem> list = null;
      if (i == unitRows - 1) {
        if (isLastFull) {
          break;
        } else {
          list = categoryList.subList(3 * i, count);
        }
      } else {
        list = categoryList.subList(3 * i, 3 * (i + 1));
      }
      addCategoryRow(list);
    }
  }

  private void addCategoryRow(List<ResponseFeedbackProblem> itemList) {

    if (itemList == null || itemList.size() == 0) return;

    // Each row layout holds three cells; cells past the end of itemList keep their layout state
    // and get no click listener.
    View itemView = getLayoutInflater().inflate(R.layout.feedback_category_item, null);

    for (int i = 0; i < itemList.size(); i++) {
      if (i == 0) {
        categoryViews.add(
            bindCategoryView((TextView) itemView.findViewById(R.id.tv_text_1), itemList.get(i)));
      } else if (i == 1) {
        categoryViews.add(
            bindCategoryView((TextView) itemView.findViewById(R.id.tv_text_2), itemList.get(i)));
      } else if (i == 2) {
        categoryViews.add(
            bindCategoryView((TextView) itemView.findViewById(R.id.tv_text_3), itemList.get(i)));
      }
    }
    mContainer.addView(itemView);
  }

  private TextView bindCategoryView(TextView itemView, ResponseFeedbackProblem category) {

    // A null category keeps its space as INVISIBLE so the columns stay aligned, and the click
    // handler ignores it because it checks visibility first.
    if (category != null) {
      itemView.setBackgroundResource(R.drawable.feedback_unit_normal);
      itemView.setVisibility(View.VISIBLE);
      itemView.setText(ObjectUtils.nullToEmpty(category.problem_descript));
      itemView.setTag(R.id.tag_feedback_bean, category);
      // Starts unchecked; each tap flips this tag and swaps the background between normal and
      // checked.
      itemView.setTag(R.id.tag_feedback_checked, false);
    } else {
      itemView.setBackgroundResource(R.drawable.feedback_unit_dismiss);
      itemView.setVisibility(View.INVISIBLE);
    }
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (v.getVisibility() == View.VISIBLE) {
          if ((boolean) v.getTag(R.id.tag_feedback_checked)) {
            v.setTag(R.id.tag_feedback_checked, false);
            v.setBackgroundResource(R.drawable.feedback_unit_normal);
          } else {
            v.setTag(R.id.tag_feedback_checked, true);
            v.setBackgroundResource(R.drawable.feedback_unit_checked);
          }
        }
      }
    });

    return itemView;
  }

  /**
   * Delivered on the main thread, and only between onStart and onStop while this activity is
   * registered; the position comes from the message.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void removeImage(GridImageDeleteMessage message) {
    int position = message.getPosition();
    if (position <= imagePaths.size()) {
      imagePaths.remove(position);
      imageAdapter.notifyDataSetChanged();
    }
    // Restores the add entry once there is room: with six photos and no add entry, removing one
    // leaves 5 items, 5 is at most 5, so "last" is appended at the end.
    if (imagePaths.size() <= MAX_IMAGES - 1) {
      boolean isLast = false;
      for (String path : imagePaths) {
        if ("last".equals(path)) {
          isLast = true;
        }
      }
      if (!isLast) {
        imagePaths.add("last");
      }
    }
  }

  @Override public void onChildClick(RecyclerView parent, View itemView, int position) {
    // Ignores taps on a cell whose adapter position is no longer known.
    if (position == RecyclerView.NO_POSITION) return;
    String path = imagePaths.get(position);
    if ("last".equals(path)) {
      // A uniquely named file under the external storage temp folder receives the camera shot; the
      // gallery branch does not use it.
      File file =
          new File(Environment.getExternalStorageDirectory(),
              "/temp/" + System.currentTimeMillis() + ".jpg");
      if (!file.getParentFile().exists()) {
        file.getParentFile().mkdirs();
      }
      Uri imageUri = Uri.fromFile(file);
      showPhotoPicker(imageUri);
    }
  }

  private void showPhotoPicker(final Uri imageUri) {
    SelectPhotoDialog selectPhotoDialog = new SelectPhotoDialog(PileFeedBackActivity.this);
    selectPhotoDialog.show();
    selectPhotoDialog.setL(new SelectPhotoDialog.OnClickPhoto() {
      @Override public void takePhotoFromSrc() {
        TakePhoto takePhoto = getTakePhoto();
        // Both sources compress to at most 100 KB and 800 pixels; the result arrives through
        // takeSuccess or takeFail.
        CompressConfig config =
            new CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(800).create();
        takePhoto.onEnableCompress(config, false);
        takePhoto.onPickFromGallery();
      }

      @Override public void takePhotoFramCamera() {
        TakePhoto takePhoto = getTakePhoto();
        CompressConfig config =
            new CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(800).create();
        takePhoto.onEnableCompress(config, false);
        takePhoto.onPickFromCapture(imageUri);
      }
    });
  }

  @Override public void takeSuccess(TResult result) {
    if (result != null) {
      String compressPath = result.getImage().getCompressPath();
      if (!TextUtils.isEmpty(compressPath)) {
        // Inserting at index 0 keeps the add entry last; with five photos plus it the list reaches
        // 7, so the first six, all photos, are kept and the add cell disappears when the grid is
        // full.
        imagePaths.add(0, compressPath);
        if (imagePaths.size() >= MAX_IMAGES + 1) {
          List<String> tempList = new ArrayList<>();
          for (int i = 0; i < MAX_IMAGES; i++) {
            tempList.add(imagePaths.get(i));
          }
          imagePaths.clear();
          imagePaths.addAll(tempList);
        }
        imageAdapter.notifyDataSetChanged();
      } else {
        // An empty compressed path leaves the photo list unchanged.
        AppUtils2.showToast("压缩图片路径为空");
      }
    }
  }

  @Override public void takeFail(TResult result, String msg) {
    AppUtils2.showToast(msg);
  }

  @OnClick(R.id.back) void back() {
    finish();
  }

  @OnClick(R.id.scan) void scan() {
    Intent intent = new Intent(MainAppcation.getInstance(), MipcaActivityCapture.class);
    // onActivityResult accepts only this request code 2 and a result bundle carrying flag 3.
    intent.putExtra("flag", 3);
    startActivityForResult(intent, 2);
  }

  @OnClick(R.id.tv_comment_show_frame) void inputDescription(View view) {
    mShowFrame.setVisibility(View.GONE);
    mCommentFrame.setVisibility(View.VISIBLE);
    showSoftInputFromWindow(description);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK && requestCode == 2) {
      Bundle bundle = data.getExtras();
      if (bundle != null && bundle.getString("result") != null) {
        String result = bundle.getString("result", "");
        // Only these two link prefixes are parsed; the link must give t equal to 2, and the part
        // of y after the first '#' becomes the locked pile number. A y without '#' or a parse
        // failure ends in the catch and its error toast.
        if (result.startsWith("http://www.carshare.example/download/app.html?")
            || result.startsWith("hlht://")) {
          JSONObject json = AppUtils.parseAppLink(result);
          try {
            if (bundle.getInt("flag") == 3) {
              if (json.getInt("t") == 2) {
                String[] sn = json.getString("y").split("#");
                number.setText(sn[1]);
                number.setEnabled(false);
                submit.setBackgroundColor(getResources().getColor(R.color.feedback_submit_color_submit));
              } else {
                AppUtils2.showToast("请切换至车辆扫码");
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
            AppUtils2.showToast("二维码错误");
          }
        } else {
          AppUtils2.showToast("二维码错误");
        }
      }
    }
  }

  @OnClick(R.id.tv_submit) void submit(View view) {

    // This local string shadows the EditText field, which is reached through this.number.
    String number = this.number.getText().toString();
    if (TextUtils.isEmpty(number)) {
      AppUtils2.showToast("请输入充电桩编号");
      return;
    }

    // A new request on each submit, so a retry carries no categories or images from the previous
    // attempt.
    feedbackRequest = new UserFeedbackRequest();
    feedbackRequest.problem_type = 2;
    feedbackRequest.charging_equipment_interface_id = number;
    feedbackRequest.setProblemCategoryIds(new ArrayList<String>());
    feedbackRequest.setProblem_descript(new ArrayList<String>());
    // Checked categories are collected in display order, with ids as strings and descriptions in
    // two parallel lists.
    for (TextView itemView : categoryViews) {
      if ((Boolean) itemView.getTag(R.id.tag_feedback_checked)) {
        ResponseFeedbackProblem category =
            (ResponseFeedbackProblem) itemView.getTag(R.id.tag_feedback_bean);
        feedbackRequest.getProblemCategoryIds().add(String.valueOf(category.user_feedback_problem_category_id));
        feedbackRequest.getProblem_descript().add(category.problem_descript);
      }
    }
    if (feedbackRequest.getProblemCategoryIds().size() == 0) {
      AppUtils2.showToast("请至少选择一项原因");
      return;
    }

    // The description is optional; when empty, user_feedback_problem stays unset.
    String problemDescript = description.getText().toString();
    if (!TextUtils.isEmpty(problemDescript)) {
      feedbackRequest.user_feedback_problem = problemDescript;
    }

    if (imagePaths == null || imagePaths.size() == 0) {
      AppUtils2.showToast("请至少上传一张照片");
      return;
    }
    // The add entry alone does not count as a photo.
    boolean hasPhoto = false;
    for (int i = 0; i < imagePaths.size(); i++) {
      if (!("last".equals(imagePaths.get(i)))) {
        hasPhoto = true;
        break;
      }
    }
    if (!hasPhoto) {
      AppUtils2.showToast("请至少上传一张照片");
      return;
    }
    // Removes the add cell from a copy, so the grid keeps it when the server refuses the report. Not
    // adjusting i works because there is at most one "last".
    List<String> imagePaths = new ArrayList<>(this.imagePaths);
    for (int i = 0; i < imagePaths.size(); i++) {
      if (("last".equals(imagePaths.get(i)))) {
        imagePaths.remove(i);
      }
    }
    // Photos fill img1 to img6 in grid order, newest first because takeSuccess inserts at the
    // front; the list never exceeds six photos, so the default branch sets nothing.
    for (int i = 0; i < imagePaths.size(); i++) {
      String path = imagePaths.get(i);
      switch (i) {
        case 0:
          feedbackRequest.img1 = path;
          break;
        case 1:
          feedbackRequest.img2 = path;
          break;
        case 2:
          feedbackRequest.img3 = path;
          break;
        case 3:
          feedbackRequest.img4 = path;
          break;
        case 4:
          feedbackRequest.img5 = path;
          break;
        case 5:
          feedbackRequest.img6 = path;
          break;
        default:
          break;
      }
    }
    try {
      requestJson = new JSONObject();
      requestJson.put("pileNumber", number);
      JSONArray jsonArray = new JSONArray();
      for (String des : feedbackRequest.getProblem_descript()) {
        jsonArray.put(des);
      }
      requestJson.put("serviceCenterChargeIssues", jsonArray);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Created on the main thread during the click, so its results are handled there; it hides the
    // loading shown next.
    FeedbackHandler handler = new FeedbackHandler(PileFeedBackActivity.this);
    showLoading();
    FeedbackRunnable feedbackRunnable = new FeedbackRunnable(handler, feedbackRequest);
    ExecutorManager.getInstance().execute(feedbackRunnable);
  }

  @Override protected void onStart() {
    super.onStart();
    // Paired with the unregister in onStop, so image deletions reach removeImage only while the
    // screen is started.
    EventBus.getDefault().register(this);
  }

  @Override protected void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  public void showSoftInputFromWindow(EditText editText) {
    // The field is made focusable before requesting focus so the soft keyboard can attach to it; a
    // missing input service skips the keyboard.
    editText.setFocusable(true);
    editText.setFocusableInTouchMode(true);
    editText.requestFocus();
    InputMethodManager imm = (InputMethodManager) editText.getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.showSoftInput(editText, 0);
    }
  }

}
