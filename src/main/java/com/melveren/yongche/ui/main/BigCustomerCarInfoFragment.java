/*
 * Shows a card for one business-customer car chosen from a map cluster: plate, distance, range,
 * battery, model, seats and image, plus controls to reserve, navigate or use it. newInstance
 * computes the distance and stores it with the car in the arguments. initData reads them back, and
 * fetchData fills the views. Clicks go through onClick, which also reports to the analytics
 * aspect. Reserving calls BigCustomerModel.subscribe, using the car posts a PinEvent, and
 * PinBigCustomerResultEvent failures are handled while the fragment is started.
 */
package com.melveren.yongche.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseFragment;
import com.melveren.yongche.callback.SimpleCallback;
import com.melveren.yongche.map.cluster.ClusterItem;
import com.melveren.yongche.message.MainDataChangeEvent;
import com.melveren.yongche.message.PinBigCustomerResultEvent;
import com.melveren.yongche.message.PinEvent;
import com.melveren.yongche.model.BigCustomerModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.request.Big_customerSubscribeRequest;
import com.melveren.yongche.model.request.Big_customer_rent_carRequest;
import com.melveren.yongche.model.response.AppConfig;
import com.melveren.yongche.model.response.CarInfo;
import com.melveren.yongche.model.response.CustomHeightBean;
import com.melveren.yongche.model.response.DaKeHuYuYueBean;
import com.melveren.yongche.tools.AppUtils;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.DisplayOptions;
import com.melveren.yongche.ui.navi.CustomNaviActivity;
import com.melveren.yongche.ui.setting.ShowURLActivity;
import com.melveren.yongche.widgets.TipDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BigCustomerCarInfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Built once in the static initializer; each onClick call wraps it in a fresh join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    private TextView batteryText;
    private TextView distanceText;
    private TextView enduranceText;
    private TextView genreText;
    private TextView imgStatusText;
    private TextView nameText;
    private TextView seatText;
    private ImageView batteryIcon;
    private ImageView carImage;
    private ImageView goButton;

    private LinearLayout bottomLayout;
    private LinearLayout cancelLayout;
    private LinearLayout topLayout;
    private LinearLayout useCarLayout;
    /**
     * Distance string from the arguments, already in km but without the unit; it is "0" when no
     * location was known at creation.
     */
    private String distance;
    private CarInfo carInfo;

    static {
        initStaticParts();
    }

    // Join point metadata used by the analytics click aspect.
    private static void initStaticParts() {
        Factory factory = new Factory("BigCustomerCarInfoFragment.java", BigCustomerCarInfoFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.melveren.yongche.ui.main.BigCustomerCarInfoFragment", "android.view.View", "v",
                "", "void"), 172);
    }

    /**
     * item must be a CarInfo, since it is cast for the bundle. The distance is the straight line
     * from the user's last known position in metres divided by 1000, then formatted by
     * AppUtils.formatPrice; a car 2500 m away passes 2.5. Without a known position the string
     * stays "0".
     */
    public static BigCustomerCarInfoFragment newInstance(ClusterItem item) {
        String dis = "0";
        LatLng myLatLng = MainAppcation.getInstance().getMyLatLng();
        if (myLatLng != null) {
            dis = "" + AppUtils.formatPrice(AMapUtils.calculateLineDistance(myLatLng, item.getClusterLatLng()) / 1000.0F);
        }

        BigCustomerCarInfoFragment fragment = new BigCustomerCarInfoFragment();
        Bundle args = new Bundle();
        args.putString("juli", dis);
        // CarInfo is stored as a Serializable so initData can restore it when the fragment is
        // recreated from its arguments.
        args.putSerializable("bean", (CarInfo) item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bigcustomer_carinfo;
    }

    @Override
    protected void prepareData() {

    }

    @Override
    public void initViews() {
        nameText = (TextView) findViewById(R.id.name);
        distanceText = (TextView) findViewById(R.id.text1);
        enduranceText = (TextView) findViewById(R.id.tv_endurance);
        batteryText = (TextView) findViewById(R.id.tv_dianliang);
        useCarLayout = (LinearLayout) findViewById(R.id.iv_use_car);
        cancelLayout = (LinearLayout) findViewById(R.id.quxiao);
        topLayout = (LinearLayout) findViewById(R.id.layout);
        carImage = (ImageView) findViewById(R.id.img);
        goButton = (ImageView) findViewById(R.id.go);
        batteryIcon = (ImageView) findViewById(R.id.iv_dianliang);
        imgStatusText = (TextView) findViewById(R.id.imgstatus);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom);
        genreText = (TextView) findViewById(R.id.chexing);
        seatText = (TextView) findViewById(R.id.seat);
        userVisible = true;
    }

    @Override
    public void onLayoutReady() {
        // Heights are read here, after layout, because before layout getHeight returns 0. The
        // event passes the top and bottom layout heights to the host with flag 0.
        super.onLayoutReady();
        CustomHeightBean bean = new CustomHeightBean();
        bean.ExitOffset = topLayout.getHeight();
        bean.MaxOffset = bottomLayout.getHeight();
        bean.flag = 0;
        EventBus.getDefault().post(new MainDataChangeEvent(9, bean));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so pinResultMessage misses results posted
        // while the fragment is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Relies on carInfo and distance, which initData reads from the arguments, so the fragment
     * must be built through newInstance or carInfo is null.
     */
    @Override
    public void fetchData() {
        nameText.setText(carInfo.getCarNumber());
        distanceText.setText(distance + "km");
        enduranceText.setText(carInfo.getEndurance() + "km");
        batteryText.setText(carInfo.getDianLiang() + "%");
        // The battery icon has four bands: below 30, 30 to 70 inclusive, above 70 but not full,
        // and exactly 100. For example, 30 takes dianliang2 and 71 takes dianliang_icon.
        if (carInfo.getDianLiang() < 30) {
            batteryIcon.setImageResource(R.drawable.dianliang3);
        } else if (carInfo.getDianLiang() > 70) {
            if (carInfo.getDianLiang() != 100) {
                batteryIcon.setImageResource(R.drawable.dianliang_icon);
            } else {
                batteryIcon.setImageResource(R.drawable.mandian);
            }
        } else {
            batteryIcon.setImageResource(R.drawable.dianliang2);
        }
        genreText.setText(carInfo.getCar_genre_name());
        seatText.setText(carInfo.getCarSeat() + "座");
        ImageLoader.getInstance().displayImage(carInfo.getCar_genre_img(), carImage, DisplayOptions.placeholderOptions(R.drawable.moren));

        showLoadingView();
    }

    /**
     * Chooses the panel by getIsRent. A value of 0 hides both action layouts and shows the
     * disabled reason; any other value shows the actions and hides the reason. It is also rerun
     * after a 3001 error to redraw the panel.
     */
    private void showLoadingView() {
        if (carInfo.getIsRent() == 0) {
            imgStatusText.setVisibility(View.VISIBLE);
            useCarLayout.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.GONE);
            imgStatusText.setText(carInfo.getDisabled_reason());
        } else {
            imgStatusText.setVisibility(View.GONE);
            useCarLayout.setVisibility(View.VISIBLE);
            cancelLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setListeners() {
        useCarLayout.setOnClickListener(this);
        goButton.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point captures this click's view so the aspect in finally can report it.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                switch (v.getId()) {
                    case R.id.quxiao:
                        // quxiao leads to hideLoadingView, which asks for confirmation and then
                        // reserves the car.
                        hideLoadingView();
                        break;
                    case R.id.go:
                        {
                            LatLng myLatLng = MainAppcation.getInstance().getMyLatLng();
                            // Navigation needs both ends; without a current position a toast is
                            // shown instead of starting CustomNaviActivity.
                            if (myLatLng != null) {
                                Intent intent = new Intent(MainAppcation.getInstance(), CustomNaviActivity.class);
                                NaviLatLng endLatLng = new NaviLatLng(carInfo.getLatitude(), carInfo.getLongitude());
                                intent.putExtra("mStartLatlng", new NaviLatLng(myLatLng.latitude, myLatLng.longitude));
                                intent.putExtra("mEndLatlng", endLatLng);
                                startActivity(intent);
                                break;
                            }
                            AppUtils2.showToast("导航失败，未获取到您的位置信息!");
                            break;
                        }
                    case R.id.iv_use_car:
                        captureState();
                        break;
                    case R.id.text4:
                        {
                            Intent intent = new Intent(MainAppcation.getInstance(), ShowURLActivity.class);
                            intent.putExtra("url", "https://test.app.carshare.example:8543/v26/web/billing-content");
                            intent.putExtra("title", "计费方式");
                            startActivity(intent);
                            break;
                        }
                    default:
                        break;
                }
            } finally {
                // Runs whether the handler returns or throws, so every click through onClick
                // reaches the analytics aspect.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the original throwable without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * With a user from getUser_2, it asks for confirmation and reserves only on onDone; without
     * one, it just shows the loading indicator.
     */
    private void hideLoadingView() {
        if (MainAppcation.getInstance().getUser_2() != null) {
            String tip = "车辆将为您保留15分钟，逾期将自动取消预约，请尽快前往";
            AppConfig appConfig = MainAppcation.getInstance().getAppConfig();
            if (appConfig != null) {
                // The hold time is the config value divided by 60, so 900 puts 15 in the tip. A
                // negative result or a missing config keeps the fixed text.
                int min = appConfig.getSubscribeTimes() / 60;
                if (min >= 0) {
                    tip = "提示: 车辆将为您保留" + min + "分钟，逾期将自动取消预约，请尽快前往。";
                }
            }
            new TipDialog(getActivity(), "温馨提示", tip, new SimpleCallback() {
                @Override
                public void onDone() {
                    BigCustomerCarInfoFragment.this.applyRestoredState();
                }
            }).show();
            return;
        }
        showLoading();
    }

    private void applyRestoredState() {
        // Sends a subscribe request for this car; the loading shown here is hidden on both success
        // and error.
        Big_customerSubscribeRequest request = new Big_customerSubscribeRequest();
        request.setCar_id(carInfo.getCarId());
        showLoading();
        BigCustomerModel.getInstance().subscribe(request, new ModelCallBack() {
            @Override
            public void success(Object data) {
                handleSubscribe((DaKeHuYuYueBean) data);
            }

            public void handleSubscribe(DaKeHuYuYueBean bean) {
                BigCustomerCarInfoFragment.this.hideLoading();
                // Passes the reservation result to the host as a flag 6 payload on event 9.
                CustomHeightBean data = new CustomHeightBean();
                data.flag = 6;
                data.data = bean;
                EventBus.getDefault().post(new MainDataChangeEvent(9, data));
            }

            @Override
            public void error(int errorCode, String msg) {
                BigCustomerCarInfoFragment.this.hideLoading();
                // Code 3001 marks the car subscribed and redraws the panel, 10002 posts event 7
                // with no payload, and other codes only hide the loading indicator.
                switch (errorCode) {
                    case 3001:
                        carInfo.setIs_subscribe(1);
                        showLoadingView();
                        return;
                    case 10002:
                        EventBus.getDefault().post(new MainDataChangeEvent(7, null));
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * With a user, it posts a rent event for this car; otherwise it only shows the loading
     * indicator.
     */
    private void captureState() {
        if (MainAppcation.getInstance().getUser_2() != null) {
            sendRentEvent();
        } else {
            showLoading();
        }
    }

    private void sendRentEvent() {
        Big_customer_rent_carRequest data = new Big_customer_rent_carRequest();
        data.setCar_id(carInfo.getCarId());
        // The rent request travels in a PinEvent of type 2 to its EventBus subscriber.
        PinEvent event = new PinEvent(2);
        event.setBigCustomerRequest(data);
        EventBus.getDefault().post(event);
    }

    /**
     * Delivered on the main thread so views can be touched. Successful results are ignored, and
     * failures use the same codes as the subscribe error path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pinResultMessage(PinBigCustomerResultEvent bean) {
        if (!bean.isOk()) {
            switch (bean.getErrCode()) {
                case 3001:
                    carInfo.setIs_subscribe(1);
                    showLoadingView();
                    return;
                case 10002:
                    EventBus.getDefault().post(new MainDataChangeEvent(7, null));
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Null arguments leave both fields null, and fetchData would then throw.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.distance = bundle.getString("juli");
            this.carInfo = (CarInfo) bundle.getSerializable("bean");
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
