/*
 * Screen for viewing and editing the signed-in user's profile. On creation it shows the cached
 * user's nickname, then fetches a fresh profile from the server and caches it. Tapping a row opens
 * an input dialog; results come back through a callback that updates the row's text and records
 * the value in one shared request object. The save button sends that request and, on success,
 * updates the cached nickname and closes the screen. The logout row asks for confirmation, calls
 * logout, clears the cached user and opens the main screen.
 */
package com.melveren.yongche;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.callback.IntStringCallback;
import com.melveren.yongche.callback.SimpleCallback;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.UserModel;
import com.melveren.yongche.model.request.Change_user_infoRequest;
import com.melveren.yongche.model.response.UserInfo;
import com.melveren.yongche.tools.AppUtils;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.ui.authority.CheckPhoneActivity;
import com.melveren.yongche.ui.main.EmptyMarker;
import com.melveren.yongche.ui.main.MainActivity;
import com.melveren.yongche.widgets.CustomLayout;
import com.melveren.yongche.widgets.DateTimePickDialog;
import com.melveren.yongche.widgets.NameDialog;
import com.melveren.yongche.widgets.TipDialog;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 修改用户信息
 */
public class ChangeUserInfoActivity extends BaseActivity implements View.OnClickListener {
    private CustomLayout nameLayout;
    private CustomLayout birthdayLayout;
    private CustomLayout sexLayout;
    private CustomLayout emailLayout;
    private CustomLayout phoneLayout;
    private CustomLayout cardLayout;
    private CustomLayout qqLayout;
    private TextView saveView;
    /**
     * Shared by the nickname, sex and birthday dialogs; the int key passed to each dialog tells
     * the callback which row and request field to update.
     */
    private IntStringCallback inputListener;
    /**
     * Collects only the fields changed on this screen; saveUserInfo sends it as a whole, and
     * failed saves leave it intact for a retry.
     */
    private Change_user_infoRequest changeUserInfoRequest;
    /**
     * The most recent nickname dialog, kept so the shared callback can dismiss it.
     */
    private NameDialog nameDialog;
    /**
     * Kept in a field so its own anonymous callback can dismiss it after valid input.
     */
    private NameDialog qqDialog;
    /**
     * Starts as the cached user and is replaced by the server result, which may be null.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeuserinfo);
        // The title bar must be set up before the rows, so the save button is wired before any
        // data is loaded.
        initTitleBar();
        initView();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // throttleFirst passes only the first back tap in each 2-second window, so rapid taps call
        // finish once.
        addDisposable(RxView.clicks(findViewById(R.id.back)).throttleFirst(2, TimeUnit.SECONDS).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                finish();
            }
        }));
        ((TextView) findViewById(R.id.title)).setText("个人信息");
        // The title bar's right text view becomes the save button; onClick reaches it through
        // R.id.right_title.
        saveView = (TextView) findViewById(R.id.right_title);
        ((ImageView) findViewById(R.id.right)).setVisibility(View.GONE);
        saveView.setVisibility(View.VISIBLE);
        saveView.setText("保存");
        saveView.setTextColor(0xffffffff);
        saveView.setOnClickListener(this);
    }

    /**
     * The request object is created before loadUserInfo and the listener. The listener is assigned
     * last, which works because dialogs open only on later clicks.
     */
    public void initView() {
        nameLayout = (CustomLayout) findViewById(R.id.cl_name);
        sexLayout = (CustomLayout) findViewById(R.id.cl_sex);
        birthdayLayout = (CustomLayout) findViewById(R.id.cl_birthday);
        emailLayout = (CustomLayout) findViewById(R.id.cl_email);
        phoneLayout = (CustomLayout) findViewById(R.id.cl_phone);
        cardLayout = (CustomLayout) findViewById(R.id.cl_card);
        qqLayout = (CustomLayout) findViewById(R.id.cl_qq);
        TextView tuichu = (TextView) findViewById(R.id.tuichu);

        nameLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
        tuichu.setOnClickListener(this);
        /** 提交信息的类.*/
        changeUserInfoRequest = new Change_user_infoRequest();
        // 设置基本信息
        loadUserInfo();

        /** 输入对话框的对外接口.*/
        inputListener = new IntStringCallback() {
            // Dismisses nameDialog whenever it is non-null, whatever the key. Results from the sex
            // or birthday pickers also dismiss a previously opened nickname dialog.
            @Override
            public void onResult(int key, String content) {

                /** 关闭弹窗.*/
                if (nameDialog != null)
                    nameDialog.dismiss();
                /** 这里是有哪个方法调用了弹窗.*/
                switch (key) {
                    // Key 1: the nickname goes to both the row and the request.
                    case 1:
                        nameLayout.setText2(content);
                        // 录入昵称.
                        changeUserInfoRequest.setUser_nickname(content);

                        break;
                    case 2:
                        sexLayout.setText2(content);
                        // Only the exact text "男" maps to 1; any other text maps to 2. For
                        // example, "女" gives 2.
                        if (content.equals("男"))
                            changeUserInfoRequest.setSex(1);
                        else
                            changeUserInfoRequest.setSex(2);
                        break;
                    case 3:
                        birthdayLayout.setText2(content);
                        // 录入生日.
                        changeUserInfoRequest.setBirthday(content);
                        break;

                    case 4:
                        // Key 4 stores the QQ text here without the isQqNumber check that the QQ
                        // row's own callback applies.
                        qqLayout.setText2(content);
                        // 录入QQ.
                        changeUserInfoRequest.setQq(content);
                        break;
                }
            }
        };
    }

    /**
     * Does nothing while userInfo is null, so the row keeps its previous text. An empty nickname
     * is shown as a single space.
     */
    private void updateNicknameView() {
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.getUserNickname())) {
                nameLayout.setText2(" ");
            } else {
                nameLayout.setText2(userInfo.getUserNickname());
            }
        }
    }

    /**
     * 加载用户基本信息.
     */
    private void loadUserInfo() {
        // The cached user is displayed immediately, before the network request replaces it.
        userInfo = MainAppcation.getInstance().getUser_2();
        updateNicknameView();
        showLoading();
        UserModel.getInstance().getUserInfo(new ModelCallBack() {
            @Override
            public void success(Object obj) {
                onUserInfoLoaded((UserInfo) obj);
            }

            // Only a non-null result is written to the cache. userInfo is assigned even when the
            // result is null, and updateNicknameView then skips the update.
            public void onUserInfoLoaded(UserInfo bean) {
                hideLoading();
                if (bean != null)
                    MainAppcation.getInstance().saveUser(bean);
                userInfo = bean;
                updateNicknameView();
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                // On failure the cached profile stays on screen; only the loading indicator is
                // hidden.
                hideLoading();
            }
        });
    }

    /**
     * 请求退出登录.
     */
    public void logoutRequest() {
        // 登出服务.
        showLoading();
        UserModel.getInstance().logout(new ModelCallBack() {
            @Override
            public void success(Object obj) {
                // The logout result is cast to String.
                onLogoutSuccess((String) obj);
            }

            public void onLogoutSuccess(String res) {
                hideLoading();
                // The user is cleared locally only after the server confirms logout. This activity
                // is not finished here.
                MainAppcation.getInstance().clearUser();
                Intent i = new Intent(MainAppcation.getInstance(), MainActivity.class);
                startActivity(i);
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                // A failed logout only hides the loading indicator, so the user stays signed in.
                hideLoading();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id; rows and the save button all share this listener.
        switch (view.getId()) {
            case R.id.right_title:
                saveUserInfo();
                break;
            case R.id.cl_name:
                /** 昵称输入对话框.*/
                nameDialog = new NameDialog(ChangeUserInfoActivity.this, "请输入你的昵称", inputListener, 1);
                nameDialog.show();
                break;
            case R.id.cl_sex:
                // Sex and birthday both use DateTimePickDialog and are told apart only by keys 2
                // and 3, which come back through inputListener.
                new DateTimePickDialog(ChangeUserInfoActivity.this, inputListener, 2).show();
                break;
            case R.id.cl_birthday:
                new DateTimePickDialog(ChangeUserInfoActivity.this, inputListener, 3).show();
                break;
            case R.id.cl_qq:
                // The QQ row uses its own callback, so the 2 passed below is ignored. Invalid
                // input shows a toast and leaves the dialog open for correction.
                qqDialog = new NameDialog(ChangeUserInfoActivity.this, "请输入你的QQ", new IntStringCallback() {
                    @Override
                    public void onResult(int key, String content) {
                        if (AppUtils.isQqNumber(content)) {
                            qqLayout.setText2(content);
                            changeUserInfoRequest.setQq(content);
                            qqDialog.dismiss();
                        } else {
                            AppUtils2.showToast("请输入正确的QQ号码");
                        }
                    }
                }, 2);
                qqDialog.show();
                // Prefills the QQ entered earlier in this session; this runs after show().
                if (changeUserInfoRequest.getQq() != null) {
                    qqDialog.setContent(changeUserInfoRequest.getQq().toString());
                }
                break;
            case R.id.cl_phone:
                // Phone changes go to a separate screen and never touch the request object.
                startActivity(new Intent(this, CheckPhoneActivity.class));
                break;
            case R.id.cl_card:
                // The card row only shows a toast.
                AppUtils2.showToast("审核通过后，营业点领取");
                break;
            case R.id.tuichu:
                // Logout runs only after the user confirms in the TipDialog.
                TipDialog tipDialog = new TipDialog(ChangeUserInfoActivity.this, "温馨提示", "您确定退出登录吗?", new SimpleCallback() {
                    @Override
                    public void onDone() {
                        logoutRequest();
                    }
                });
                tipDialog.show();
                break;
        }
    }

    /**
     * 保存用户信息.
     */
    private void saveUserInfo() {
        // The request is sent even if no field was changed.
        showLoading();
        UserModel.getInstance().changeUserInfo(changeUserInfoRequest, new ModelCallBack() {
            @Override
            public void success(Object obj) {
                onSaveSuccess((String) obj);
            }

            public void onSaveSuccess(String res) {
                hideLoading();
                AppUtils2.showToast("保存成功");
                // 修改了昵称时重新保存本地用户信息.
                if (changeUserInfoRequest.getUser_nickname() != null && !changeUserInfoRequest.getUser_nickname().toString().equals("")) {
                    UserInfo mUserInfo = MainAppcation.getInstance().getUser_2();
                    mUserInfo.setUserNickname(changeUserInfoRequest.getUser_nickname().toString());
                    MainAppcation.getInstance().saveUser(mUserInfo);
                }
                // After the cache update, calls the application's notifyDataSetChanged with
                // EmptyMarker.class and code 12, then closes the screen.
                MainAppcation.getInstance().notifyDataSetChanged(EmptyMarker.class, 12);
                finish();
            }

            @Override
            public void error(int errorCode, String errorMsg) {
                hideLoading();
                // Shows the server's message, or "保存失败" when it is empty. The screen stays open
                // with the edits still in the request.
                AppUtils2.showToast(TextUtils.isEmpty(errorMsg) ? "保存失败" : errorMsg);
            }
        });
    }
}
