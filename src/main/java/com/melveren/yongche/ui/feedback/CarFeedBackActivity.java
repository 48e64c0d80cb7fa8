/*
 * Collects a vehicle problem report: a plate number, one or more problem categories, an optional
 * description and up to six photos, then hands it to a background task. Categories load from the
 * user model when the screen is created and are laid out three per row as toggleable text views,
 * whose checked state lives in view tags that submit() reads back. The photo grid is backed by
 * imagePaths, where the string "last" marks the add-photo cell; photo results, EventBus delete
 * messages and submit() all edit or read that list. Scanning a car QR code can fill and lock the
 * plate field, and SubmitHandler reports the upload outcome on the main thread.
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
import android.view.LayoutInflater;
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
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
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
import com.melveren.yongche.model.StationModel;
import com.melveren.yongche.model.UserModel;
import com.melveren.yongche.model.request.Feedback_Problem_CategoryRequest;
import com.melveren.yongche.model.request.NewGetCarInfoByIdRequest;
import com.melveren.yongche.model.request.UserFeedbackRequest;
import com.melveren.yongche.model.response.CarInfo;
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
 * 车辆反馈ui类
 *
 */
public class CarFeedBackActivity extends BasePhotoActivity implements BaseInterface, ChildClickListener {

    /**
     * Most entries removeImage allows before it restores the add cell; takeSuccess trims the list
     * to the same count of six.
     */
    private static final int MAX_IMAGES = 6;

    @BindView(R.id.number)
    EditText number;//车牌号码
    @BindView(R.id.scan)
    ImageView scan;//扫一扫
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;//图片列表
    @BindView(R.id.ll_container)
    LinearLayout mContainer;//反馈信息列表的父容器
    @BindView(R.id.tv_comment_show_frame)
    TextView mShowFrame;//输入事件总显示区域
    @BindView(R.id.ll_comment_ui)
    LinearLayout mCommentFrame;//输入事件区域
    @BindView(R.id.tv_size)
    TextView mTextSize;//输入事件总可输入的数
    @BindView(R.id.edit_description) EditText description;//输入框
    @BindView(R.id.tv_submit) TextView submit;//提交

    /**
     * Filled in category order by addCategoryRow; each entry carries its bean and checked flag as
     * tags for submit().
     */
    private List<TextView> problemViews;//问题分类视图
    private GridRecyclerAdapter imageAdapter;//图片适配器
    /**
     * Holds compressed file paths plus the "last" sentinel, which renders as the add cell; the
     * list object is shared with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<String> imagePaths;//图片路径集合

    private UserFeedbackRequest feedbackRequest;
    /**
     * Built in submit() from the plate and the selected problem descriptions; SubmitHandler checks
     * it on success.
     */
    private JSONObject carIssuesJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_feed_back);
        // Binding must come before the two init calls, which touch the bound views;
        // initDescriptionWatcher also builds the photo grid.
        ButterKnife.bind(this);
        initDescriptionWatcher();
        initFeedbackData();
    }

    private void initDescriptionWatcher() {
        mTextSize.setText("150");
        description.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                // Shows the characters remaining out of 150; for example, 20 typed characters
                // gives 150 - 20 = 130.
                mTextSize.setText(String.valueOf(150 - length));
            }
        });
        initImageList();
    }

    private void initImageList() {
        imagePaths = new ArrayList<>();
        // The list starts with only the sentinel, so the grid first shows a single add cell.
        imagePaths.add("last");
        imageAdapter = new GridRecyclerAdapter(this, imagePaths);
        imageAdapter.setChildClickListener(this);
        mRecyclerView.setAdapter(imageAdapter);
        // Four cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }

    private void initFeedbackData() {
        problemViews = new ArrayList<>();
        Feedback_Problem_CategoryRequest request = new Feedback_Problem_CategoryRequest();
        request.setProblem_type(1);
        // The loader is hidden in both the success and error callbacks.
        showLoading();
        UserModel.getInstance().userFeedbackProblemCategory(request, new ModelCallBack() {
            @Override public void success(Object object) {
                handleCategoryResponse((String) object);
            }

            public void handleCategoryResponse(String response) {
                hideLoading();
                // The response string is parsed as a JSON array of categories; a null or empty
                // result leaves the container unchanged.
                List<ResponseFeedbackProblem> problems = JSON.parseArray(response, ResponseFeedbackProblem.class);
                if (problems != null && problems.size() > 0) {
                    showCategories(problems);
                }
            }

            @Override public void error(int code, String msg) {
                hideLoading();
                AppUtils2.showToast(msg);
            }
        });

        number.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Turns the submit button to the active colour once the plate is non-empty; emptying
            // the field later leaves the colour as it is.
            @Override public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    submit.setBackgroundColor(getResources().getColor(R.color.feedback_submit_color_submit));
                }
            }
        });
    }

    private void showCategories(List<ResponseFeedbackProblem> datas) {
        if (datas != null && datas.size() != 0) {
            // Clearing both the container and problemViews keeps the tags that submit() reads in
            // step with what is on screen.
            mContainer.removeAllViews();
            problemViews.clear();
            int total = datas.size();
            // One row per full group of three, plus one more iteration, which breaks at once when
            // the total divides by three. For 7 items, rowCount is 3 and the rows are [0,3), [3,6)
            // and [6,7). For 6 items, rowCount is 3 and beyond is true, so the rows are [0,3) and
            // [3,6), then the loop breaks.
            int rowCount = total / 3 + 1;
            boolean beyond = (total % 3 == 0);
            for (int i = 0; i < rowCount; i++) {
                List<ResponseFeedbackProblem> list;
                if (i == rowCount - 1) {//表示已经到集合的末尾
                    if (beyond) {
                        break;
                    } else {
                        list = datas.subList(3 * i, total);
                    }
                } else {
                    list = datas.subList(3 * i, 3 * (i + 1));
                }
                addCategoryRow(list);
            }
        }
    }

    private void addCategoryRow(List<ResponseFeedbackProblem> list) {
        if (list != null && list.size() != 0) {
            LayoutInflater inflater = getLayoutInflater();
            // Each row layout holds three text slots; a row with fewer than three beans binds only
            // its first slots and leaves the others as the layout defines them.
            View view = inflater.inflate(R.layout.feedback_category_item, null);
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    problemViews.add(bindCategoryView((TextView) view.findViewById(R.id.tv_text_1), list.get(0)));
                } else if (i == 1) {
                    problemViews.add(bindCategoryView((TextView) view.findViewById(R.id.tv_text_2), list.get(1)));
                } else if (i == 2) {
                    problemViews.add(bindCategoryView((TextView) view.findViewById(R.id.tv_text_3), list.get(2)));
                }
            }
            mContainer.addView(view);
        }
    }

    /**
     * 给控件设置内容
     * @param textView 控件
     * @param bean 数据
     * @return 控件
     */
    private TextView bindCategoryView(TextView textView, ResponseFeedbackProblem bean) {
        // A bound bean starts unchecked with the normal background; a null bean hides the cell,
        // but the cell still receives the listener.
        if (bean != null) {
            textView.setBackgroundResource(R.drawable.feedback_unit_normal);
            textView.setVisibility(View.VISIBLE);
            textView.setText(ObjectUtils.nullToEmpty(bean.problem_descript));
            textView.setTag(R.id.tag_feedback_bean, bean);
            textView.setTag(R.id.tag_feedback_checked, false);
        } else {
            textView.setBackgroundResource(R.drawable.feedback_unit_dismiss);
            textView.setVisibility(View.INVISIBLE);
        }

        //监听控件是否点击
        textView.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                // Hidden cells ignore clicks; a visible cell flips its boolean checked tag and
                // swaps between the normal and checked backgrounds.
                if (v.getVisibility() == View.VISIBLE) {
                    if ((boolean) v.getTag(R.id.tag_feedback_checked)) {
                        v.setTag(R.id.tag_feedback_checked, false);
                        v.setBackgroundResource(R.drawable.feedback_unit_normal);//Normal
                    } else {
                        v.setTag(R.id.tag_feedback_checked, true);
                        v.setBackgroundResource(R.drawable.feedback_unit_checked);//Checked
                    }
                }
            }
        });

        return textView;
    }

    /**
     * Delivered on the main thread, and only while the activity is started, since registration
     * spans onStart to onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeImage(GridImageDeleteMessage message) {
        int position = message.getPosition();
        if (position <= imagePaths.size()) {
            imagePaths.remove(position);
            imageAdapter.notifyDataSetChanged();
        }
        // With five or fewer entries left, the sentinel is appended again if it is absent. For
        // example, six photos and no add cell, minus one deletion, leaves five photos, and then
        // "last" is added.
        if (imagePaths.size() <= MAX_IMAGES - 1) {//图片未满时补回添加按钮
            boolean isTailLast = false;//是否存在"last"项
            for (String path : imagePaths) {
                if ("last".equals(path)) {
                    isTailLast = true;
                }
            }
            if (!isTailLast) {
                imagePaths.add("last");
            }
        }
    }

    @Override public void onChildClick(RecyclerView parentView, View childView, int position) {
        // Clicks on a row with no adapter position are ignored; only the sentinel cell opens the
        // picker.
        if (position == RecyclerView.NO_POSITION) return;
        if ("last".equals(imagePaths.get(position))) {//单击的是最后一项(按钮)，当做选择图片按钮
            // The camera target is a file named by timestamp under temp on external storage; its
            // parent directory is created first so the capture has somewhere to be written.
            File temp = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!temp.getParentFile().exists()) {
                temp.getParentFile().mkdirs();
            }
            showPhotoPicker(Uri.fromFile(temp));
        }
    }

    /**
     * Both choices compress with a max size of 100 * 1024 = 102400 and a max pixel of 800. Only
     * the camera path uses the supplied Uri; the gallery path picks an existing image.
     */
    private void showPhotoPicker(Uri selected) {
        SelectPhotoDialog dialog = new SelectPhotoDialog(this);
        dialog.show();
        dialog.setL(new SelectPhotoDialog.OnClickPhoto() {
            @Override public void takePhotoFromSrc() {
                TakePhoto takePhoto = getTakePhoto();
                CompressConfig config = new CompressConfig.Builder().setMaxSize(100 * 1024).
                        setMaxPixel(800).create();
                takePhoto.onEnableCompress(config, false);
                takePhoto.onPickFromGallery();
            }

            @Override public void takePhotoFramCamera() {
                TakePhoto takePhoto = getTakePhoto();
                CompressConfig config = new CompressConfig.Builder().setMaxSize(100 * 1024).
                        setMaxPixel(800).create();
                takePhoto.onEnableCompress(config, false);
                takePhoto.onPickFromCapture(selected);
            }

        });
    }

    /**
     * The compressed path is inserted at index 0, so the newest photo appears first and the
     * sentinel stays at the end.
     */
    @Override public void takeSuccess(TResult result) {
        if (result != null) {
            String compressPath = result.getImage().getCompressPath();
            if (!TextUtils.isEmpty(compressPath)) {
                imagePaths.add(0, compressPath);
                // Once seven entries exist, the first six are kept and the tail is dropped. Five
                // photos plus "last" plus a new photo makes seven, trimmed to six photos, so the
                // add cell disappears when the grid is full; removeImage brings it back.
                if (imagePaths.size() >= 7) {
                    List<String> temps = new ArrayList<>();
                    for (int i = 0; i < 6; i++) {
                        temps.add(imagePaths.get(i));
                    }
                    imagePaths.clear();
                    imagePaths.addAll(temps);
                }
                imageAdapter.notifyDataSetChanged();
            } else {
                AppUtils2.showToast("压缩图片路径为空");
            }
        }
    }

    @Override public void takeFail(TResult result, String msg) {
        AppUtils2.showToast(msg);
    }

    @OnClick(R.id.iv_back)
    void back(){
        finish();
    }

    /**
     * 扫描二维码
     */
    @OnClick(R.id.scan)
    void scan() {
        // The scanner is sent flag 2, and onActivityResult goes on only when the returned bundle
        // also carries flag 2; request code 2 identifies this scan there.
        Intent intent = new Intent(MainAppcation.getInstance(), MipcaActivityCapture.class);
        intent.putExtra("flag", 2);
        startActivityForResult(intent, 2);
    }

    /**
     * 反馈输入框
     */
    @OnClick(R.id.tv_comment_show_frame)
    void inputDescription(View view) {
        // Swaps the placeholder for the editor and raises the keyboard on it.
        mShowFrame.setVisibility(View.GONE);
        mCommentFrame.setVisibility(View.VISIBLE);
        showSoftInputFromWindow(description);
    }

    /**
     * 判断二维码是否识别成功
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled scans do nothing.
        if (resultCode == -1) {
            Bundle bundle;
            if (requestCode == 2 && (bundle = data.getExtras()) != null && bundle.getString("result") != null) {
                String resultStr = bundle.getString("result", "");
                // Only results with one of the two accepted link prefixes are parsed; anything
                // else is reported as an invalid code.
                if (resultStr.startsWith("http://www.carshare.example/download/app.html?") ||
                        resultStr.startsWith("hlht://")) {
                    JSONObject jsonObject = AppUtils.parseAppLink(resultStr);
                    try {
                        // A missing "t" or "y" key, or a null parse result, throws inside the try
                        // and shows the error toast; a flag other than 2 does nothing.
                        int flag = bundle.getInt("flag");
                        if (flag == 2) {
                            int type = jsonObject.getInt("t");
                            // Type 1 is a car code; any other type tells the user to switch to
                            // charging-pile scanning.
                            if (type == 1) {//车辆二维码
                                NewGetCarInfoByIdRequest request = new NewGetCarInfoByIdRequest();
                                request.setCarId(jsonObject.getInt("y"));
                                showLoading();
                                StationModel.getInstance().getCarInfoById(request, new ModelCallBack() {
                                    @Override public void success(Object object) {
                                        handleCarInfo((CarInfo) object);
                                    }

                                    public void handleCarInfo(CarInfo carInfo) {
                                        hideLoading();
                                        if (carInfo != null) {
                                            // The plate is filled in and locked so it matches the
                                            // scanned car, and submit is shown as active; a lookup
                                            // error only hides the loader.
                                            number.setText(carInfo.getCarNumber());
                                            number.setEnabled(false);
                                            submit.setBackgroundColor(getResources().getColor(R.color.feedback_submit_color_submit));
                                        }
                                    }

                                    @Override public void error(int code, String msg) {
                                        hideLoading();
                                    }
                                });
                            } else {
                                AppUtils2.showToast("请切换至电桩扫码");
                            }
                        }
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                        AppUtils2.showToast("二维码错误");
                    }
                } else {
                    AppUtils2.showToast("二维码错误");
                }
            }
        }
    }

    /**
     * 提交反馈
     */
    @OnClick(R.id.tv_submit)
    void submit(View v) {
        // Checks run in order and stop at the first failure: the plate, at least one checked
        // category, then at least one real photo; the description is optional.
        String number1 = number.getText().toString();
        if (TextUtils.isEmpty(number1)) {
            AppUtils2.showToast("请输入车牌号");
            return;
        }
        feedbackRequest = new UserFeedbackRequest();
        feedbackRequest.problem_type = 1;
        feedbackRequest.car_number = number1;
        feedbackRequest.setProblemCategoryIds(new ArrayList<String>());
        feedbackRequest.setProblem_descript(new ArrayList<String>());
        for (TextView view : problemViews) {
            // bindCategoryView set a boolean checked tag on each view in problemViews.
            boolean checked = (boolean) view.getTag(R.id.tag_feedback_checked);
            if (checked) {
                ResponseFeedbackProblem feedbackProblem = (ResponseFeedbackProblem) view.getTag(R.id.tag_feedback_bean);
                feedbackRequest.getProblemCategoryIds().add(String.valueOf(feedbackProblem.user_feedback_problem_category_id));
                feedbackRequest.getProblem_descript().add(feedbackProblem.problem_descript);
            }
        }
        if (feedbackRequest.getProblemCategoryIds().size() == 0) {
            AppUtils2.showToast("请至少选择一项原因");//至少选择一项反馈内容
            return;
        }

        String des = description.getText().toString();
        if (!TextUtils.isEmpty(des)) {
            feedbackRequest.user_feedback_problem = des;
        }

        if (imagePaths == null || imagePaths.size() == 0) {
            AppUtils2.showToast("请至少上传一张照片");//至少选择一张反馈照片
            return;
        } else {
            // The list can be non-empty yet hold only the sentinel, so a real path must be found
            // before going on.
            boolean needDelete = false;
            for (int i = 0; i < imagePaths.size(); i++) {
                if (!"last".equals(imagePaths.get(i))) {
                    needDelete = true;
                    break;
                }
            }
            if (!needDelete) {
                AppUtils2.showToast("请至少上传一张照片");//至少选择一张反馈照片
                return;
            }
        }
        // Strips the sentinel from a copy before the paths are mapped to img1..img6, so the grid keeps
        // its add cell when the server refuses the report.
        List<String> imagePaths = new ArrayList<>(this.imagePaths);
        for (int i = 0; i < imagePaths.size(); i++) {
            if ("last".equals(imagePaths.get(i))) {
                imagePaths.remove(i);
            }
        }

        // Paths map by position to img1..img6; takeSuccess keeps at most six entries, so every
        // photo gets a slot.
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
            }
        }

        //记录车辆问题列表
        try {
            // Records the plate and the selected descriptions as carNumber and a
            // serviceCenterCarIssues array.
            carIssuesJson = new JSONObject();
            carIssuesJson.put("carNumber", feedbackRequest.car_number);
            JSONArray typeArray = new JSONArray();
            for (String type : feedbackRequest.getProblem_descript()) {
                typeArray.put(type);
            }
            carIssuesJson.put("serviceCenterCarIssues", typeArray);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        //开始上传
        SubmitHandler handler = new SubmitHandler(this);
        showLoading();
        ExecutorManager.getInstance().execute(new FeedbackRunnable(handler, feedbackRequest));//开启上传图片事件
    }

    @Override protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 直接弹出输入法
     */
    public void showSoftInputFromWindow(EditText editText) {
        // The field is made focusable and given focus before the input method is asked to show,
        // because showSoftInput acts on the focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * Holds the activity weakly, so a pending message does not keep a finished screen alive; if
     * the activity has been collected, the message is dropped.
     */
    public static class SubmitHandler extends Handler {
        public static final int MSG_SUBMIT_SUCCESS = 62;
        public static final int MSG_SUBMIT_FAILED = 63;
        WeakReference<CarFeedBackActivity> activityRef;

        SubmitHandler(CarFeedBackActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CarFeedBackActivity bindActivity = activityRef.get();
            if (bindActivity != null) {
                // Every message, including an unrecognised code, hides the loader first.
                bindActivity.hideLoading();
                switch (msg.what) {
                    case MSG_SUBMIT_SUCCESS:
                        AppUtils2.showToast("提交成功，感谢您的反馈");
                        if (bindActivity.carIssuesJson != null) {
                        }
                        // Success closes the screen.
                        bindActivity.finish();
                        break;
                    case MSG_SUBMIT_FAILED:
                        // Failure shows msg.obj as text and keeps the form open so the user can
                        // try again.
                        AppUtils2.showToast(msg.obj.toString());
                        break;
                }
            }
        }
    }

}
