/*
 * Shows a station's details: name, address, opening hours, type, parking count, phone, description
 * and an image banner. onCreate binds the views and sets up the banner with a one-page
 * placeholder. It then takes the station from a Parcelable extra or, failing that, loads it by id
 * through StationModel. Both paths end in showNetworkInfo and store networkInfo, which the
 * navigation and phone handlers need before they act. With type 1 the screen also shows a right
 * menu and, guarded by a stored preference flag, a one-time guide popup anchored on it.
 */
package com.melveren.yongche.ui.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.callback.SimpleCallback;
import com.melveren.yongche.callback.ValueCallback;
import com.melveren.yongche.map.navigation.NavigationHelper;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.StationModel;
import com.melveren.yongche.model.response.NetworkInfo;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.MyImageLoader;
import com.melveren.yongche.tools.ObjectUtils;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.tools.ScreenUtils;
import com.melveren.yongche.widgets.CommonDialog;
import com.melveren.yongche.widgets.MapNaivDialog;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NetworkDetailActivity extends BaseActivity {
    @BindView(R.id.tv_right)
    TextView menuRight;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_phone)
    TextView mNetworkPhone;
    @BindView(R.id.ivNaviIcon)
    ImageView ivNaviIcon;
    private static final int REQUEST_CODE = 112;

    /**
     * Null until a station arrives from the intent or the network; navi and callPhone do nothing
     * while it is null.
     */
    private NetworkInfo networkInfo;
    private PopupWindow changeNetworkPopup;

    private TextView nameView;
    private TextView addressView;
    private TextView openingHoursView;
    private TextView hasPeopleView;
    private TextView carPortView;

    private TextView descriptionView;

    public static final int TYPE_SHOW_RIGHT_MENU = 1;
    public static final int TYPE_SLRENT_DETAIL = 3;
    public static String INTENT_NETWORK_INFO = "network_info";
    public static String INTENT_NETWORK_ID = "network_id";
    public static String INTENT_TYPE = "type";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_detail);
        ButterKnife.bind(this);

        initViews();
        loadNetworkInfo();
    }

    private void initViews() {
        int type = getIntent().getIntExtra(INTENT_TYPE, 0);
        // Only TYPE_SHOW_RIGHT_MENU shows the right menu; any other type, including the default 0,
        // hides it.
        if (type==TYPE_SHOW_RIGHT_MENU) {
            menuRight.setVisibility(View.VISIBLE);
            // The flag is cleared before the popup is posted, so the guide shows at most once,
            // even if the screen is left before the delay ends.
            boolean showGuide = PreferenceHelper.getBoolean("show_guide_net_guide");
            if (showGuide) {
                PreferenceHelper.saveBoolean("show_guide_net_guide",false);
                menuRight.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After the 1.5 second delay the window may be gone, and a popup cannot be
                        // shown without a window token, so the popup is skipped in that case.
                        if (menuRight.getWindowToken() != null) {
                            showChangeNetworkPopup(menuRight);
                        }
                    }
                },1500);
            }
        } else {
            menuRight.setVisibility(View.GONE);
        }

        // The banner height is changed only when ScreenUtils returns a positive value; otherwise
        // the layout's own height stays.
        int height = ScreenUtils.getBannerHeight((Context) this);
        if (height>0) {
            ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
            layoutParams.height = height;
            mBanner.setLayoutParams(layoutParams);
        }

        //设置banner样式
        mBanner.setBannerStyle(1);
        //设置图片加载器
        mBanner.setImageLoader(new MyImageLoader());
        //不自动轮播
        mBanner.isAutoPlay(false);
        //设置图片集合
        List<String> images = new ArrayList<>();
        // A single empty entry gives the banner one page before the station's images are known;
        // showNetworkInfo later swaps in the real list through update.
        images.add("");
        mBanner.setImages(images);
        //开始轮播
        mBanner.start();

        nameView = (TextView) findViewById(R.id.tv_network_name);
        addressView = (TextView) findViewById(R.id.tv_network_address);
        openingHoursView = (TextView) findViewById(R.id.tv_opening_hours);
        hasPeopleView = (TextView) findViewById(R.id.tv_has_people);
        carPortView = (TextView) findViewById(R.id.tv_car_port);
        descriptionView = (TextView) findViewById(R.id.tv_description_value);
    }

    private void loadNetworkInfo() {
        // The Parcelable extra wins over the id: the id is read only when no station object was
        // passed, and -1 means neither was given.
        networkInfo = getIntent().getParcelableExtra(INTENT_NETWORK_INFO);
        if (networkInfo != null) {
            showNetworkInfo(networkInfo);
        } else {
            int networkId = getIntent().getIntExtra(INTENT_NETWORK_ID, -1);
            if (networkId != -1) {
                // The load is asynchronous, so the views keep their initial content until success
                // calls showNetworkInfo.
                StationModel.getInstance().stationDetail(networkId, new ModelCallBack() {
                    @Override
                    public void success(Object data) {
                        onNetworkLoaded((NetworkInfo) data);
                    }

                    public void onNetworkLoaded(NetworkInfo networkInfo) {
                        NetworkDetailActivity.this.networkInfo = networkInfo;
                        showNetworkInfo(NetworkDetailActivity.this.networkInfo);
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        // On error the screen stays open with the message shown, unlike the
                        // missing-id case, which finishes.
                        AppUtils2.showToast(message);
                    }
                });
            } else {
                AppUtils2.showToast("加载网点详情失败！");
                finish();
            }
        }

    }

    private void showNetworkInfo(NetworkInfo info) {
        // A null station leaves every view unchanged.
        if (info != null) {
            nameView.setText(ObjectUtils.nullToEmpty(info.getName()));
            addressView.setText(ObjectUtils.nullToEmpty(info.getAddress()));
            String openingHoursText = info.getOpeningHours();
            if(!TextUtils.isEmpty(openingHoursText)) {
                openingHoursView.setText(openingHoursText);
            } else {
                openingHoursView.setText("时间不详");
            }
            if (TextUtils.isEmpty(info.getTypeName())) {
                hasPeopleView.setVisibility(View.GONE);
            } else {
                hasPeopleView.setVisibility(View.VISIBLE);
                hasPeopleView.setText(info.getTypeName());
            }
            int parkings = info.getParkings();
            // A count of 0 or less hides the view; for 12 the text reads 12个车位.
            if (parkings > 0) {
                carPortView.setVisibility(View.VISIBLE);
                carPortView.setText(String.format(Locale.CHINA, "%d个车位", parkings));
            } else {
                carPortView.setVisibility(View.GONE);
            }
            mNetworkPhone.setText(ObjectUtils.nullToEmpty(info.getPhone()));
            descriptionView.setText(ObjectUtils.nullToEmpty(info.getIntro()));
            List<String> imgs = info.getImgs();
            // A null or empty image list becomes one empty entry, so the banner keeps one page, as
            // it had at setup.
            if (imgs == null) {
                imgs = new ArrayList<>();
            }
            if (imgs.size() == 0) {
                imgs.add("");
            }
            mBanner.update(imgs);
        }
    }

    @OnClick(R.id.iv_left)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.tv_right)
    void menuRight() {
    }

    @OnClick(R.id.tv_navi)
    void navi() {
        if (networkInfo != null) {
            MapNaivDialog mapNaviDialog = new MapNaivDialog(this, new ValueCallback<Integer>() {
                @Override
                public void onValue(Integer value) {
                    // 2 picks Baidu and 1 picks AMap; any other value does nothing. If the chosen
                    // app is not installed, its store page opens instead, and a missing current
                    // location stops with a toast.
                    if (value == 2) {
                        boolean installedBaidu = NavigationHelper.getInstance().isBaiduInstalled();
                        if (installedBaidu) {
                            LatLng myLatLng = MainAppcation.getInstance().getMyLatLng();
                            if(myLatLng==null) {
                                AppUtils2.showToast("找不到您的定位信息，请稍后再试！");
                                return;
                            }
                            // The station location is passed index 1 then index 0, in the same
                            // slot order as the user's latitude and longitude.
                            NavigationHelper.getInstance().navigateByBaidu(NetworkDetailActivity.this, String.valueOf(myLatLng.latitude), String.valueOf(myLatLng.longitude), "我的位置"
                                    , String.valueOf(networkInfo.getLocation()[1]), String.valueOf(networkInfo.getLocation()[0]), networkInfo.getName(), 2);
                        } else {
                            NavigationHelper.getInstance().openMarket(NetworkDetailActivity.this, "com.baidu.BaiduMap");
                        }
                    } else if (value == 1) {
                        boolean installedAmap = NavigationHelper.getInstance().isAmapInstalled();
                        if (installedAmap) {
                            LatLng myLatLng = MainAppcation.getInstance().getMyLatLng();
                            if(myLatLng==null) {
                                AppUtils2.showToast("找不到您的定位信息，请稍后再试！");
                                return;
                            }
                            NavigationHelper.getInstance().navigateByAmap(NetworkDetailActivity.this, String.valueOf(myLatLng.latitude), String.valueOf(myLatLng.longitude), "我的位置"
                                    , String.valueOf(networkInfo.getLocation()[1]), String.valueOf(networkInfo.getLocation()[0]), networkInfo.getName(), 2);
                        } else {
                            NavigationHelper.getInstance().openMarket(NetworkDetailActivity.this, "com.autonavi.minimap");
                        }
                    }
                }
            });
            mapNaviDialog.show();
        }
    }


    @OnClick(R.id.ivNaviIcon)
    void callPhone() {
        if (networkInfo != null) {
            final String phone = networkInfo.getPhone();
            // A null or empty phone number skips the dialog entirely.
            if (!TextUtils.isEmpty(phone)) {
                new CommonDialog.Builder(this)
                        .message(phone)
                        .leftText("取消", null)
                        .rightText("拨打", new SimpleCallback() {
                            @Override
                            public void onDone() {
                                // ACTION_DIAL only opens the dialer with the number filled in; it
                                // does not place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                //打开系统中相关的activity
                                startActivity(intent);
                            }
                        })
                        .build()
                        .show();
            }
        }
    }

    /**
     * Finishes directly, so the iv_left button and the system back key both close the screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    private void showChangeNetworkPopup(View anchor) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_change_network, null);
        // The last argument makes the popup focusable, but setFocusable(false) below sets it back
        // before the popup is shown.
        changeNetworkPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT, true);
        contentView.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tv_close is the popup's own dismiss control; onStop dismisses the popup too if
                // it is still showing.
                changeNetworkPopup.dismiss();
            }
        });
        changeNetworkPopup.setFocusable(false);
        changeNetworkPopup.setOutsideTouchable(false);
        changeNetworkPopup.setBackgroundDrawable(new BitmapDrawable());
        changeNetworkPopup.showAsDropDown(anchor, 0, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing when the activity stops keeps the popup from outliving its window.
        if (changeNetworkPopup != null && changeNetworkPopup.isShowing()) {
            changeNetworkPopup.dismiss();
        }
    }
}
