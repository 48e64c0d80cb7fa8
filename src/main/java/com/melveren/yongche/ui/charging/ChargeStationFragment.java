/*
 * Shows the details of one charging station and lets the user start a charging scan, navigate to
 * the station in an external map app, or browse its photos. The station arrives through the
 * newInstance arguments, is kept across recreation in saved state, and can be replaced while the
 * fragment is started by an EventBus post of a PileStationInfo. updateUI both stores and renders
 * that post. onCreate must run before onCreateView so the first render has the restored station,
 * and the click handlers read the same field to decide what to do.
 */
package com.melveren.yongche.ui.charging;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.callback.ValueCallback;
import com.melveren.yongche.map.navigation.NavigationHelper;
import com.melveren.yongche.model.response.PileStationInfo;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.ObjectUtils;
import com.melveren.yongche.ui.authority.SignInActivity;
import com.melveren.yongche.widgets.MapNaivDialog;
import com.melveren.yongche.widgets.RoundImageView;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeStationFragment extends Fragment {
    /**
     * Bundle key shared by the arguments and the saved state, so both paths in onCreate read the
     * station the same way.
     */
    private static final String PILE_INFO_KEY = "pileinfo";
    public static final String TAG = "ChargeStationFragment";
    /**
     * Station currently shown. When it is null, updateUI blanks the views, and the navigation
     * callback and the picture viewer return without acting.
     */
    private PileStationInfo pileStationInfo;

    @BindView(R.id.ivImage)
    RoundImageView ivImage;
    @BindView(R.id.tvImageNumber)
    TextView tvImageNumber;
    @BindView(R.id.tvStationName)
    TextView tvStationName;
    @BindView(R.id.tvOperatorName)
    TextView tvOperatorName;
    @BindView(R.id.tvStationTypeName)
    TextView tvStationTypeName;
    @BindView(R.id.tvOpenTime)
    TextView tvOpenTime;
    @BindView(R.id.tvSlow)
    TextView tvSlow;
    @BindView(R.id.tvFast)
    TextView tvFast;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvParkingPrice)
    TextView tvParkingPrice;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvB4)
    TextView tvIntroB;
    @BindView(R.id.tvStationIntro)
    TextView tvStationIntro;
    @BindView(R.id.nav_tag)
    LinearLayout llNavTag;
    @BindView(R.id.tvNavi)
    TextView tvNavi;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;

    /**
     * Passes the station through the arguments bundle rather than a constructor, so the system can
     * recreate the fragment with the same data.
     */
    public static ChargeStationFragment newInstance(PileStationInfo pileStationInfo) {
        ChargeStationFragment fragment = new ChargeStationFragment();
        Bundle args = new Bundle();
        args.putParcelable(PILE_INFO_KEY, pileStationInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the arguments because updateUI may have replaced the
        // station after creation, and onSaveInstanceState stores that newer value.
        if (savedInstanceState != null) {
            pileStationInfo = savedInstanceState.getParcelable(PILE_INFO_KEY);
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                pileStationInfo = bundle.getParcelable(PILE_INFO_KEY);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipping null leaves the key out of the bundle; on restore getParcelable then yields
        // null and the blank layout is shown.
        if (pileStationInfo != null) {
            outState.putParcelable(PILE_INFO_KEY, pileStationInfo);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cahrging_station, container, false);
        // Binding must come before updateUI because it fills the view fields that updateUI writes
        // to.
        ButterKnife.bind(this, view);
        // The first render uses whatever onCreate restored; later renders come from EventBus
        // posts.
        updateUI(pileStationInfo);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Stations are delivered only between onStart and onStop, so posts made while the fragment
        // is stopped do not reach it; keep this call paired with the unregister in onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Serves both as the EventBus handler and as the direct render call. MAIN thread mode is
     * required because it touches views. It overwrites the stored station, so a posted null blanks
     * the screen and the later clicks act on nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(final PileStationInfo pileStationInfo) {
        this.pileStationInfo = pileStationInfo;
        if (this.pileStationInfo != null) {
            Glide.with(this).load(R.drawable.charge_station_image_placeholder).into(ivImage);
            ArrayList<String> images = this.pileStationInfo.getImageArray();
            // A missing or empty photo list blanks the count; three URLs would show "3".
            if (images == null || images.size() <= 0) {
                tvImageNumber.setText("");
            } else {
                tvImageNumber.setText(String.valueOf(images.size()));
            }
            //充电站名称
            tvStationName.setText(ObjectUtils.nullToEmpty(this.pileStationInfo.getStationName()));
            String operatorName = this.pileStationInfo.getOperatorName();
            // A missing operator, type or opening time uses INVISIBLE rather than GONE, so the
            // label keeps its space and the layout does not shift between stations.
            if (TextUtils.isEmpty(operatorName)) {
                tvOperatorName.setVisibility(View.INVISIBLE);
                tvOperatorName.setText("");
            } else {
                tvOperatorName.setVisibility(View.VISIBLE);
                tvOperatorName.setText(operatorName);
            }
            String stationTypeName = this.pileStationInfo.getStationTypeName();
            if (TextUtils.isEmpty(stationTypeName)) {
                tvStationTypeName.setVisibility(View.INVISIBLE);
                tvStationTypeName.setText("");
            } else {
                tvStationTypeName.setText(stationTypeName);
                tvStationTypeName.setVisibility(View.VISIBLE);
            }
            String openTime = this.pileStationInfo.getOpenTime();
            if (TextUtils.isEmpty(openTime)) {
                tvOpenTime.setVisibility(View.INVISIBLE);
                tvOpenTime.setText("");
            } else {
                tvOpenTime.setText(openTime);
                tvOpenTime.setVisibility(View.VISIBLE);
            }
            // Shows free over total piles. For example, 3 free of 10 slow piles gives "空闲3 / 共10".
            // Locale.CHINA fixes the number formatting regardless of the device locale.
            tvSlow.setText(String.format(Locale.CHINA, "空闲%d / 共%d", this.pileStationInfo.getAvailableSlow(), this.pileStationInfo.getSlowPileNum()));
            tvFast.setText(String.format(Locale.CHINA, "空闲%d / 共%d", this.pileStationInfo.getAvailableFast(), this.pileStationInfo.getFastPileNum()));
            ArrayList<PileStationInfo.Prices> prices = this.pileStationInfo.getPrices();
            if (prices != null && prices.size() > 0) {
                StringBuilder builder = new StringBuilder();
                // Builds one line per price period, with a newline before every entry but the
                // first. For example, 00:00-08:00 at 0.5 and 0.8 gives "00:00-08:00 电费0.50元/度 服务费
                // 0.80元/度", since %.2f pads to two decimals.
                for (int i = 0; i < prices.size(); i++) {
                    if (i > 0) {
                        builder.append("\n");
                    }
                    builder.append(String.format(Locale.CHINA, "%s-%s 电费%.2f元/度 服务费 %.2f元/度", prices.get(i).getStartTime(),
                            prices.get(i).getEndTime(), prices.get(i).getElecPrice(), prices.get(i).getServicePrice()));
                }
                tvPrice.setText(builder.toString());
            } else {
                tvPrice.setText("");
            }
            tvParkingPrice.setText(pileStationInfo.getParkingPrice() + "元");
            tvAddress.setText(ObjectUtils.nullToEmpty(this.pileStationInfo.getAddress()));
            // The intro text and its label tvIntroB, bound to tvB4, are hidden together with GONE,
            // which removes their space when there is no intro.
            if (TextUtils.isEmpty(pileStationInfo.getStationIntro())) {
                tvStationIntro.setVisibility(View.GONE);
                tvIntroB.setVisibility(View.GONE);
            } else {
                tvIntroB.setVisibility(View.VISIBLE);
                tvStationIntro.setVisibility(View.VISIBLE);
                tvStationIntro.setText(pileStationInfo.getStationIntro());
            }
            // An empty phone number or distance falls back to fixed placeholder text instead of a
            // blank label.
            tvPhoneNum.setText(TextUtils.isEmpty(pileStationInfo.getTelephone())?"暂无":pileStationInfo.getTelephone());
            tvNavi.setText(TextUtils.isEmpty(pileStationInfo.getDistance())?"距离未知":pileStationInfo.getDistance());

        } else {
            // With no station, the empty URL loads nothing, so Glide shows the placeholder
            // drawable. The count reads "1" while the other station labels are blanked or hidden.
            Glide.with(this).load("").placeholder(R.drawable.img_promotino_hor).into(ivImage);
            tvImageNumber.setText("1");
            tvStationName.setText("");
            tvOperatorName.setVisibility(View.INVISIBLE);
            tvOperatorName.setText("");
            tvStationTypeName.setVisibility(View.INVISIBLE);
            tvStationTypeName.setText("");
            tvOpenTime.setVisibility(View.INVISIBLE);
            tvOpenTime.setText("");
            tvSlow.setText("");
            tvFast.setText("");
            tvPrice.setText("");
            tvParkingPrice.setText("");
            tvAddress.setText("");
            tvStationIntro.setVisibility(View.GONE);
            tvIntroB.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.rlInto)
    public void toScan() {
        // A logged-in user goes straight to the scan screen. Otherwise the sign-in screen opens
        // and no scan starts.
        if(MainAppcation.getInstance().getLoginUser() != null) {
            startActivity(new Intent(getActivity(), ScanChargingActivity.class));
        }else {
            startActivity(new Intent(getActivity(), SignInActivity.class));
        }
    }

    @OnClick(R.id.nav_tag)
    void nav() {
        // The dialog reports the chosen map as an integer: 2 handles Baidu, 1 handles Amap, and
        // any other value does nothing. The station is read when the user picks, so a station
        // posted while the dialog is open is the one used.
        new MapNaivDialog(getContext(), new ValueCallback<Integer>() {
            @Override
            public void onValue(Integer mapType) {
                if (pileStationInfo == null) {
                    return;
                }
                if (mapType == 2) {
                    //判断是否安装百度地图
                    if (NavigationHelper.getInstance().isBaiduInstalled()) {
                        LatLng mylatlng = MainAppcation.getInstance().getMyLatLng();
                        // A route needs the user's current position, so without a location fix a
                        // toast asks the user to retry later.
                        if (mylatlng == null) {
                            AppUtils2.showToast("找不到您的定位信息，请稍后再试！");
                            return;
                        } else {
                            // The origin is the user's latitude and longitude as strings with a
                            // fixed label, and the destination is the station's coordinates and
                            // name. The trailing 2 is passed the same way to both map apps.
                            NavigationHelper.getInstance().navigateByBaidu(getContext(),
                                    String.valueOf(mylatlng.latitude),
                                    String.valueOf(mylatlng.longitude),
                                    "我的位置",
                                    pileStationInfo.getLat(),
                                    pileStationInfo.getLng(),
                                    pileStationInfo.getStationName(), 2);
                        }

                    } else {
                        NavigationHelper.getInstance().openMarket(getContext(), "com.baidu.BaiduMap");
                    }

                } else if (mapType == 1) {
                    //判断是否安装高德地图
                    if (NavigationHelper.getInstance().isAmapInstalled()) {
                        LatLng mylatlng = MainAppcation.getInstance().getMyLatLng();
                        if (mylatlng == null) {
                            AppUtils2.showToast("找不到您的定位信息，请稍后再试！");
                            return;
                        } else {
                            NavigationHelper.getInstance().navigateByAmap(getContext(),
                                    String.valueOf(mylatlng.latitude),
                                    String.valueOf(mylatlng.longitude),
                                    "我的位置",
                                    pileStationInfo.getLat(),
                                    pileStationInfo.getLng(),
                                    pileStationInfo.getStationName(), 2);
                        }
                    } else {
                        NavigationHelper.getInstance().openMarket(getContext(), "com.autonavi.minimap");
                    }

                }
            }
        }).show();
        if (pileStationInfo != null) {
            int cityId;
            try {
                cityId = Integer.parseInt(pileStationInfo.getCityId());
            } catch (Exception e) {
            }
        }
    }

    @OnClick({R.id.ivImage, R.id.tvImageNumber})
    void showStationPictures() {
        // Opens the viewer only when the station has at least one picture. The list is passed
        // under INTENT_PICTURE_LIST, which ChargeStationPictureActivity reads back.
        if (pileStationInfo != null) {
            ArrayList<String> pictures = pileStationInfo.getImageArray();
            if (pictures == null || pictures.size() == 0) {
                return;
            }
            Intent intent = new Intent(getContext(), ChargeStationPictureActivity.class);
            intent.putStringArrayListExtra(ChargeStationPictureActivity.INTENT_PICTURE_LIST, pictures);
            startActivity(intent);
            int cityId;
            try {
                cityId = Integer.parseInt(pileStationInfo.getCityId());
            } catch (Exception e) {
            }
        }
    }
}
