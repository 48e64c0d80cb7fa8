/*
 * Drives the app's main map screen. Tabs for charging, big-customer, long rent and time-share
 * share one AMap map and one bottom sheet. onCreate wires the layout, the map, EventBus, a network
 * receiver and location, and then selects the charge tab. MapHelper reports map taps and marker
 * taps through the MapEventListener methods, while MainViewPresenter loads data whose results are
 * drawn by the MainView methods (the render*, show* and dismiss* members). The shared state that
 * steers most branches is flag_status, the id of the selected tab view, together with
 * locationMode, which is consumed once by the next location fix.
 */
package com.melveren.yongche.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.navi.model.NaviLatLng;
import com.jaeger.library.StatusBarUtil;
import com.melveren.yongche.DialogActivity;
import com.melveren.yongche.PanoramaActivity;
import com.melveren.yongche.PoiKeywordSearchActivity;
import com.melveren.yongche.R;
import com.melveren.yongche.adapter.FragmentViewPagerAdapter;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.base.BaseInterface;
import com.melveren.yongche.callback.CodeCallback;
import com.melveren.yongche.callback.IntStringCallback;
import com.melveren.yongche.common.marqueeview.ComplexItemEntity;
import com.melveren.yongche.common.marqueeview.ComplexViewMF;
import com.melveren.yongche.common.marqueeview.MarqueeFactory;
import com.melveren.yongche.common.marqueeview.MarqueeView;
import com.melveren.yongche.common.utils.Utils;
import com.melveren.yongche.dialog.NoticeTipDialog;
import com.melveren.yongche.map.MapEventListener;
import com.melveren.yongche.map.cluster.ClusterItem;
import com.melveren.yongche.map.helper.LocationHelper;
import com.melveren.yongche.message.ChangeAdCodeEvent;
import com.melveren.yongche.message.JPushShortRentOperation;
import com.melveren.yongche.message.MainDataChangeEvent;
import com.melveren.yongche.message.NetworkCarsWrapper;
import com.melveren.yongche.message.PinBigCustomerResultEvent;
import com.melveren.yongche.message.PinEvent;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.StationModel;
import com.melveren.yongche.model.request.Seek_carResponse;
import com.melveren.yongche.model.response.BigCustomerOrderBean;
import com.melveren.yongche.model.response.CarInfo;
import com.melveren.yongche.model.response.ChargingCurrentOrder;
import com.melveren.yongche.model.response.ChargingServiceList;
import com.melveren.yongche.model.response.CityZoom;
import com.melveren.yongche.model.response.CustomHeightBean;
import com.melveren.yongche.model.response.DaKeHuYuYueBean;
import com.melveren.yongche.model.response.InterFaceBigCustomerOrderBeanAble;
import com.melveren.yongche.model.response.JPushCustomMessage;
import com.melveren.yongche.model.response.JPushNotifaction;
import com.melveren.yongche.model.response.NoticeResponse;
import com.melveren.yongche.model.response.PileCoord;
import com.melveren.yongche.model.response.PileStationInfo;
import com.melveren.yongche.model.response.ResponseBigCustomerOrder;
import com.melveren.yongche.model.response.ResponseSearchHistory;
import com.melveren.yongche.model.response.StationCars;
import com.melveren.yongche.model.response.TimeShareNotice;
import com.melveren.yongche.receiver.NetworkStateReceiver;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.BitmapUtils;
import com.melveren.yongche.tools.Logger;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.tools.PrefsUtils;
import com.melveren.yongche.tools.StatusBarHelper;
import com.melveren.yongche.ui.authority.SignInActivity;
import com.melveren.yongche.ui.charging.ChargeStationFragment;
import com.melveren.yongche.ui.charging.ChargingActivity;
import com.melveren.yongche.ui.charging.ScanChargingActivity;
import com.melveren.yongche.ui.main.map.MapHelper;
import com.melveren.yongche.ui.main.presenter.MainViewPresenter;
import com.melveren.yongche.ui.main.view.MainView;
import com.melveren.yongche.ui.message.ActivityListDetailsActivity;
import com.melveren.yongche.ui.message.MessageDetailsActivity;
import com.melveren.yongche.ui.message.MyAssetDetailsActivity;
import com.melveren.yongche.ui.message.NewMessageActivity;
import com.melveren.yongche.ui.navi.CustomNaviActivity;
import com.melveren.yongche.ui.order.ChargeUnPayActivity;
import com.melveren.yongche.ui.order.OrderActivity;
import com.melveren.yongche.ui.setting.ShowURLActivity;
import com.melveren.yongche.ui.slrent.SLRentFragment;
import com.melveren.yongche.ui.timeshare.StationCardFragment;
import com.melveren.yongche.ui.usecar.ShortTimeOrderPayActivity;
import com.melveren.yongche.webview.CommentWebviewActivity;
import com.melveren.yongche.widgets.MyViewPager;
import com.melveren.yongche.widgets.NotificationTipDialog;
import com.melveren.yongche.widgets.PinDialog;
import com.melveren.yongche.widgets.ScrollDownLayout;
import com.melveren.yongche.widgets.ZoomOutPageTransformer;

import com.melveren.yongche.app.ApplicationHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Plays four roles at once: it is the click listener for the top-left and message views, the map's
 * event listener, the presenter's view, and a BaseInterface.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, BaseInterface, MapEventListener, MainView {
    @BindView(R.id.iv_notice_left)
    ImageView noticeImage;
    @BindView(R.id.action_bar)
    LinearLayout actionBar;
    /*----------------------地图相关--------------------*/
    private MapView mapView;//用于加载map
    /**
     * Created once in initView from mapView and never replaced afterwards, so every camera move in
     * this class goes through this instance.
     */
    private AMap aMap;//用于操作地图的对象
    /**
     * Written on every location callback, even when locationMode says not to move the camera. This
     * lets onLocationClick jump to the last known point before a fresh fix arrives.
     */
    LatLng lastLatLng;//最新定位的位置
    /*----------------------地图相关--------------------*/

    /*----------------------Fragment相关--------------------*/
    private StationCardFragment stationCardFragment;//时租网点卡片
    /**
     * Created lazily by showBottomFragment and re-found by tag in restoreFragments. It is shown
     * and hidden alongside stationCardFragment, separately from currentFragment.
     */
    private ChargeStationFragment chargeStationFragment;//充电网点的数据
    /**
     * The fragment that switchBottomFragment last showed, or null for none. switchBottomFragment
     * hides it before it shows another fragment.
     */
    private Fragment currentFragment;
    /*----------------------Fragment相关--------------------*/
    @BindView(R.id.vp)
    MyViewPager mViewPage;
    @BindView(R.id.chongdian)
    TextView tvChongDian;
    @BindView(R.id.message)
    ImageView messageIcon;
    @BindView(R.id.rlTopBar)
    RelativeLayout mTopBar;
    @BindView(R.id.iv_red_point)
    ImageView ivRedPoint;

    @BindView(R.id.scroll_down_layout)
    ScrollDownLayout mShortScrollLayout;

    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;

    /*--------------------------充电相关---------------------------*/
    //扫码相关
    @BindView(R.id.saoma_charging)
    TextView saomaLayout;
    @BindView(R.id.tv_notice_text)
    TextView userStatusText;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /*--------------------------充电相关---------------------------*/


    /*--------------------------时租相关---------------------------*/
    @BindView(R.id.timeRentLayout)
    LinearLayout timeRentLayout;
    @BindView(R.id.tvImmediatelyUseCar)
    TextView tvImmediatelyUseCar;


    private MarqueeView<RelativeLayout, ComplexItemEntity> topMarqueeView;// 顶部跑马灯
    @BindView(R.id.timeShareAdFrame)
    FrameLayout timeShareAdFrame;
    @BindView(R.id.tvTimeShareUserNotice)
    TextView tvTimeShareUserNotice;//时租的用户提示文案
    @BindView(R.id.ivTimeShareUserNotice)
    ImageView ivTimeShareUserNotice;//时租的用户状态提示
    private MarqueeFactory<RelativeLayout, ComplexItemEntity> marqueeFactory;

    /*--------------------------时租相关结束---------------------------*/

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;//筛选框
    /**
     * Stays null until the first successful charging-list load. Until then the filter button does
     * nothing for a signed-in user.
     */
    BottomSheetDialog filterDialog;//筛选对话框
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;
    /*--------------------------时租相关-------------------------*/
    private ResponseBigCustomerOrder bigCustomerOrder;
    /**
     * Opens a 2-second window after the first back press. A second press inside that window calls
     * exit().
     */
    private boolean backPressedOnce = false;

    /**
     * One-shot instruction for the next location fix. locationReceive reads it and always resets
     * it to DONT_SHOW_LOCATION, so only one fix per request moves the camera.
     */
    private int locationMode = DONT_SHOW_LOCATION;
    public static final int DONT_SHOW_LOCATION = 0;
    /**
     * NORMAL reverse-geocodes the fix at once, and DELAY does so 1 second later. Both apply only
     * on the charge tab.
     */
    public static final int SHOW_LOCATION_NORMAL = 1;
    public static final int SHOW_LOCATION_DELAY = 2;

    private static final String TAG = "MainActivity";
    /**
     * Backs the ViewPager adapter. It is refilled only by showBigCustomerCard, which leaves
     * exactly one card in it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    public static final int FLAG_MENU_BATTERY_CHARGE = R.id.chongdian;//充电
    /**
     * Holds the id of the selected tab view and starts on the charge tab. onTabClickEvent
     * overwrites it before calling the presenter, so the render methods that read it see the new
     * tab.
     */
    public int flag_status = FLAG_MENU_BATTERY_CHARGE;
    /**
     * Static handler with a weak reference, so the 4-second delayed message posted in onCreate
     * does not keep a destroyed activity alive.
     */
    private MainActivityHandler handler = new MainActivityHandler(this);
    /**
     * Receives CustomHeightBean events forwarded from MainDataChangeEvent flag 9, keyed by the
     * bean's own flag. It is set to null in onDestroy so late events are dropped.
     */
    private CodeCallback heightCallback;
    /**
     * removePolygon takes it off the map and nulls it, so repeated clears do nothing.
     */
    private Polygon routePolygon;

    /**
     * Compared in onActivityResult. A successful sign-in reloads the charging list and rebuilds
     * the filter dialog.
     */
    public static final int REQUEST_CODE_SIGN_IN = 1001;// 登录请求标志
    public static final int REQUEST_CODE_SEARCH = 1000;//请求搜索标志

    private NetworkStateReceiver networkReceiver;
    private MainViewPresenter presenter = new MainViewPresenter(this);
    /**
     * Maps each tab view id to its TextView. It is filled in initTabs and walked by
     * updateTabColors.
     */
    private HashMap<Integer, TextView> tabViews = new HashMap<>();
    /**
     * One list instance is shared by the filter adapter and the confirm button. showFilterDialog
     * refills it in place so the adapter keeps seeing the same list, and the checked state lives
     * on the beans themselves.
     */
    List<ChargingServiceList.OperatorsBean> operators=new ArrayList<>();
    private MapHelper mapHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate. It is the same call that exit() makes.
        MainAppcation.getInstance().reMoveAllBaseInterFace();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);
        Utils.setStatusTextColor(true, this);
        // EventBus throws if an already registered subscriber registers again, so the registration
        // is checked first. onDestroy unregisters.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        if (networkReceiver == null)
            networkReceiver = new NetworkStateReceiver();
        // Listens for connectivity changes. It is registered on every create and unregistered in
        // onDestroy.
        IntentFilter mNetworkFilter = new IntentFilter();
        mNetworkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, mNetworkFilter);
        // initView has to run before anything that touches aMap or mapHelper, because both are
        // created there.
        initView(savedInstanceState);
        // Both permission callbacks and the else branch set the mode to NORMAL. The result of the
        // request does not change the mode; it only decides when the mode is set.
        if (PreferenceHelper.getBoolean("first_time_use")) {
            requestPermissions(() -> locationMode = SHOW_LOCATION_NORMAL, () -> locationMode = SHOW_LOCATION_NORMAL);
        } else {
            locationMode = SHOW_LOCATION_NORMAL;
        }
        // After 4000 ms the handler gets MSG_CLEAR_CACHE, which calls ApplicationHelper's
        // initJpush.
        handler.sendEmptyMessageDelayed(MainActivityHandler.MSG_CLEAR_CACHE, 4000);
        initData();
        // Runs whatever click handler is bound to the charge tab view, so the first tab is chosen
        // by the same path as a user tap.
        tvChongDian.performClick();
        // Loads the operator list that builds the filter dialog.
        refreshChargingList();
        //开始定位，获取当前城市
        initLocationListener();
        presenter.refreshTopBars();
    }

    private void initLocationListener() {
        // Each city code that is reported reloads the charging stations for that code. The empty
        // operator string matches what the filter's confirm button sends when nothing is checked.
        LocationHelper.getInstance().enableCityCheck();
        LocationHelper.getInstance().setCityCodeCallback(new LocationHelper.CityCodeCallback() {
            @Override
            public void onCityCode(String code) {
                presenter.loadChargingStationsByOperator(true, code,"");
            }
        });

        // Location is queued only when both the fine and coarse permissions are already granted.
        // Otherwise no fix is requested here, and the user can request one from the location
        // button.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationHelper.getInstance().enqueueRequest(new LocationHelper.LocationRequest(true, 1000));//授权情况下可以开始定位。
        }
    }

    private void refreshChargingList() {
        // Asynchronous. On success the filter dialog is rebuilt. On error the failure is only
        // logged and the previous filterDialog, which may be null, stays.
        StationModel.getInstance().getChargingList(new ModelCallBack() {
            @Override
            public void success(Object object) {
                ChargingServiceList list = (ChargingServiceList) object;
                onChargingListLoaded(list);
            }

            private void onChargingListLoaded(ChargingServiceList list) {
                showFilterDialog(list);
            }

            @Override
            public void error(int errCode, String errorMsg) {
                Logger.log("HttpManager", errorMsg);
            }
        });
    }


    private void showFilterDialog(ChargingServiceList list) {
        // Each load builds a new dialog and replaces the earlier one. The dialog is shown only
        // from the filter button in onclick.
        filterDialog = new BottomSheetDialog(this);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.layout_main_filter, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterDialog.dismiss();
            }
        });
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the checked operator ids with commas and then drops the trailing comma.
                // For example, ids 3 and 7 give "3,7," and then "3,7". When none are checked, an
                // empty string is sent instead.
                StringBuilder builder=new StringBuilder();
                for (ChargingServiceList.OperatorsBean bean:operators){
                    if (bean.isChecked()){
                        builder.append(bean.getOperatorId()).append(",");
                    }
                }
                if (builder.toString().length()==0) {
                    // Both branches reload with the region code stored under "region_code" in
                    // preferences, not with a code taken from the map.
                    presenter.loadChargingStationsByOperator(true, PreferenceHelper.getBase64String("region_code"),"");
                }else
                    presenter.loadChargingStationsByOperator(true, PreferenceHelper.getBase64String("region_code"),builder.toString().substring(0,builder.toString().length()-1));
                filterDialog.dismiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_service);
        RecyclerView.LayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        // Cleared and refilled in place rather than reassigned, because the adapter created below
        // holds this same list.
        operators.clear();
        operators.addAll(list.getOperators());
        CommonAdapter<ChargingServiceList.OperatorsBean> adapter = new CommonAdapter<ChargingServiceList.OperatorsBean>(this, R.layout.hcd_layout_filter_item, operators) {
            @Override
            protected void convert(ViewHolder holder, ChargingServiceList.OperatorsBean o, int position) {
                holder.setText(R.id.tv_service_item,o.getOperatorName());
                // A checked operator is drawn as a green tile with white text, and an unchecked
                // one as a grey-outlined tile with col6 text.
                if (o.isChecked()){

                    ((TextView)holder.getView(R.id.tv_service_item)).setBackground(getResources().getDrawable(R.drawable.scan_green));
                    holder.setTextColor(R.id.tv_service_item,getResources().getColor(R.color.white));
                }else{
                    ((TextView)holder.getView(R.id.tv_service_item)).setBackground(getResources().getDrawable(R.drawable.common_rect_line_grey_bg_white));
                    holder.setTextColor(R.id.tv_service_item,getResources().getColor(R.color.col6));
                }

            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Flips the tapped operator's checked flag and then redraws every cell. The choice
                // takes effect only when confirm is pressed.
                if (operators.get(position).isChecked()){
                    operators.get(position).setChecked(false);
                }else{
                    operators.get(position).setChecked(true);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Tapping outside the sheet dismisses it the same way cancel does, and the checked flags
        // stay on the beans.
        filterDialog.setContentView(view);
        filterDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 控件的初始化
     */
    @SuppressWarnings("deprecation")
    public void initView(Bundle savedInstanceState) {
        rlLeft.setOnClickListener(this);
        int appVersion = AppUtils2.getVersionCode();
        // The red point is touched only when the version code is 310. It is hidden if the
        // "RedPointVersionmain" preference already holds "310", and shown otherwise. Other
        // versions keep the layout's default visibility.
        if (appVersion == 310) {
            String appVersionCodestr = PrefsUtils.getString(this, "RedPointVersionmain", "");
            if (!TextUtils.isEmpty(appVersionCodestr) && appVersionCodestr.equals(String.valueOf(appVersion))) {
                ivRedPoint.setVisibility(View.GONE);
            } else {
                ivRedPoint.setVisibility(View.VISIBLE);
            }
        }

        mapView = (MapView) findViewById(R.id.map);
        // AMap's MapView needs each Activity lifecycle call forwarded. onResume, onPause,
        // onSaveInstanceState and onDestroy below complete the set.
        mapView.onCreate(savedInstanceState);

        topMarqueeView = (MarqueeView) findViewById(R.id.mqv_top);
        marqueeFactory = new ComplexViewMF(this);


        // Marquee items change every 6000 ms. showTimeShareTopBar stops the flipping when there is
        // a single item.
        topMarqueeView.setFlipInterval(6000);

        // Items without an ad URL ignore taps. Others open the URL in CommentWebviewActivity.
        topMarqueeView.setOnItemClickListener((layout, item, position) -> {
            if (item == null || TextUtils.isEmpty(item.getAdUrl())) {
                return;
            }
            Intent intent = new Intent(this, CommentWebviewActivity.class);
            intent.putExtra("url", item.getAdUrl());
            startActivity(intent);
        });

        topMarqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
        topMarqueeView.setMarqueeFactory(marqueeFactory);

        initTabs();
        // After recreation the FragmentManager has restored the card fragments under their tags.
        // Re-finding them here keeps showBottomFragment from adding second copies.
        restoreFragments(savedInstanceState);
        initScrollCallback();

        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings settings = aMap.getUiSettings();
            settings.setTiltGesturesEnabled(false);
            settings.setRotateGesturesEnabled(false);
            settings.setZoomControlsEnabled(false);

            int screenWidth = StatusBarHelper.getScreenWidth(this);
            int screenHeight = StatusBarHelper.getScreenHeight(this);

            // On screens larger than 700 by 1000 px, the map's centre point moves to one third of
            // the height. For example, a 1080x1920 screen gets (540, 640), so camera targets land
            // in the upper part of the screen.
            if (screenWidth > 700 && screenHeight > 1000) {
                aMap.setPointToCenter(screenWidth / 2, screenHeight / 3);
            }
            // Starts at the last known location at zoom 14 when there is one. Otherwise the map
            // keeps the SDK's default view until a fix arrives.
            LatLng myLatLng = MainAppcation.getInstance().getMyLatLng();
            if (myLatLng != null) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 14));
            }
        }
        // MapHelper needs the aMap above. Every later mapHelper call depends on this line having
        // run.
        mapHelper = new MapHelper(this, aMap);
        mapHelper.setMapListener(this);

        if (flag_status == FLAG_MENU_BATTERY_CHARGE)
            mapHelper.showLocationMarker(this, false);//地图加载后，首先展示当前的定位。
        mViewPage.addOnPageChangeListener(new MyViewPager.MyOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }
        });
        // When the sheet finishes scrolling to EXIT, collapseBottomSheet pins it at the exit
        // offset and updates the scan button.
        mShortScrollLayout.setOnScrollChangedListener(new ScrollDownLayout.OnScrollChangedListener() {
            @Override
            public void onScrollProgressChanged(float currentProgress) {
            }

            @Override
            public void onScrollFinished(ScrollDownLayout.Status currentStatus) {
                if (currentStatus == ScrollDownLayout.Status.EXIT) {
                    collapseBottomSheet();
                }
            }
        });
    }

    private void restoreFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Either lookup can return null if that card was never created before the state was
            // saved.
            stationCardFragment = (StationCardFragment) getSupportFragmentManager().findFragmentByTag("StationCardFragment");
            chargeStationFragment = (ChargeStationFragment) getSupportFragmentManager().findFragmentByTag("ChargeStationFragment");
        }
    }

    /**
     * 通过类型展示
     * 给下面的BottomSheet赋值
     */
    private void showBottomFragment(int type, StationCars stationCars, PileStationInfo pileStationInfo) {
        // Type 1 is the time-share station card (stationCars) and type 2 is the charging station
        // card (pileStationInfo). Any other type commits nothing.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (type == 1) {
            if (stationCardFragment == null) {
                // The first show passes the data through newInstance. Later shows reuse the
                // fragment and hand over new data only through the EventBus post below.
                stationCardFragment = StationCardFragment.newInstance(stationCars);
                ft.add(R.id.fl_bottom_frame, stationCardFragment, "StationCardFragment");
                if (chargeStationFragment != null) {
                    ft.hide(chargeStationFragment);
                }
                ft.show(stationCardFragment);
                ft.commitAllowingStateLoss();
            } else {
                if (chargeStationFragment != null) {
                    ft.hide(chargeStationFragment);
                }
                ft.show(stationCardFragment);
                ft.commitAllowingStateLoss();
                org.greenrobot.eventbus.EventBus.getDefault().post(new NetworkCarsWrapper(stationCars));
            }
        } else if (type == 2) {
            if (chargeStationFragment == null) {
                chargeStationFragment = ChargeStationFragment.newInstance(pileStationInfo);
                ft.add(R.id.fl_bottom_frame, chargeStationFragment, "ChargeStationFragment");

                if (stationCardFragment != null) {
                    ft.hide(stationCardFragment);
                }
                ft.show(chargeStationFragment);
                ft.commitAllowingStateLoss();
            } else {
                if (stationCardFragment != null) {
                    ft.hide(stationCardFragment);
                }
                ft.show(chargeStationFragment);
                ft.commitAllowingStateLoss();
                // The PileStationInfo object itself is posted as the event, so a subscriber must
                // accept that type to receive the new station.
                org.greenrobot.eventbus.EventBus.getDefault().post(pileStationInfo);
            }
        }

    }

    private void hideBottomFragments() {
        // Does nothing when neither card exists. Otherwise it hides both in one transaction.
        if (stationCardFragment != null || chargeStationFragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (stationCardFragment != null) {
                ft.hide(stationCardFragment);
            }
            if (chargeStationFragment != null) {
                ft.hide(chargeStationFragment);
            }
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 初始化页卡
     */
    private void initTabs() {
        findViewById(R.id.left).setOnClickListener(this);
        messageIcon.setOnClickListener(this);

        // All four tab views are registered, so updateTabColors recolours each of them on every
        // tab change.
        TextView tabChargeTV = (TextView) findViewById(R.id.chongdian);
        tabViews.put(R.id.chongdian, tabChargeTV);
        tabViews.put(R.id.dakehu, (TextView) findViewById(R.id.dakehu));
        tabViews.put(R.id.changshi, (TextView) findViewById(R.id.changshi));
        tabViews.put(R.id.fenshi, (TextView) findViewById(R.id.fenshi));
        updateTabColors(flag_status);
    }

    private void initScrollCallback() {
        heightCallback = new CodeCallback() {
            @Override
            public void onEvent(int flag, Object data) {
                // Flag 0 sets the sheet's heights and animates it open. Flags 1 and -1 both apply
                // the heights and move the sheet to the min offset. Flags 6, 8 and 10 drive the
                // big-customer subscribe, un-subscribe and pay steps.
                switch (flag) {
                    case 0:
                        CustomHeightBean bean = (CustomHeightBean) data;
                        // A reset needs both the max and the exit offsets to differ. For example,
                        // current max 600 / exit 100 against a bean with 800 / 100 gives false, so
                        // the sheet reopens only if it is currently in EXIT.
                        boolean shouldReset = mShortScrollLayout.getMaxOffset() != bean.MaxOffset && mShortScrollLayout.getExitOffset() != bean.ExitOffset;
                        if (shouldReset || mShortScrollLayout.getCurrentInnerStatus() == ScrollDownLayout.InnerStatus.EXIT) {
                            mShortScrollLayout.setMinOffset(0);
                            mShortScrollLayout.setMaxOffset(bean.MaxOffset);
                            mShortScrollLayout.setExitOffset(bean.ExitOffset);
                            mShortScrollLayout.setToMaxOffset();
                            mShortScrollLayout.startAnimat();
                        }
                        break;
                    case 1:
                        // A null bean keeps the current heights, but the sheet still moves to the
                        // min offset.
                        bean = (CustomHeightBean) data;
                        if (bean != null) {
                            mShortScrollLayout.setMinOffset(0);
                            mShortScrollLayout.setMaxOffset(bean.MaxOffset);
                            mShortScrollLayout.setExitOffset(bean.ExitOffset);
                        }
                        mShortScrollLayout.setToMinOffset();
                        break;
                    case -1:
                        bean = (CustomHeightBean) data;
                        if (bean != null) {
                            mShortScrollLayout.setMinOffset(0);
                            mShortScrollLayout.setMaxOffset(bean.MaxOffset);
                            mShortScrollLayout.setExitOffset(bean.ExitOffset);
                        }
                        mShortScrollLayout.setToMinOffset();
                        break;
                    case 6://大客户预约成功
                        bigCustomerOrder.type = ResponseBigCustomerOrder.SUBSCRIBE_CODE;
                        // Marks the order as subscribed so that flag 8 can later find the car id
                        // from this bean.
                        bigCustomerOrder.bean = (DaKeHuYuYueBean) ((CustomHeightBean) data).data;
                        showBigCustomerCard(BigCustomerSubscribeFragment.newInstance(bigCustomerOrder.bean));
                        break;
                    case 8://预约结束（倒计时结束或取消预约），再显示该车的卡片
                        if (bigCustomerOrder != null && bigCustomerOrder.type == ResponseBigCustomerOrder.SUBSCRIBE_CODE) {
                            String carId = String.valueOf(((DaKeHuYuYueBean) bigCustomerOrder.bean).car_id);
                            bigCustomerOrder.type = ResponseBigCustomerOrder.NO_ORDER_CODE;
                            bigCustomerOrder.bean = null;
                            // Searches the presenter's big-customer cars for the subscribed car
                            // id. Each match replaces the card, so with duplicate ids the last
                            // match stays shown.
                            for (ClusterItem car : presenter.bigCustomerCars) {
                                if (carId.equals(((CarInfo) car).getCarId()))
                                    showBigCustomerCard(BigCustomerCarInfoFragment.newInstance(car));
                            }
                        }
                        break;
                    case 10://还车：支付信息
                        Intent intent = new Intent(MainActivity.this, ShortTimeOrderPayActivity.class);
                        // Passes the current order bean to the pay screen, with the "flag" extra
                        // set to true.
                        intent.putExtra("bean", bigCustomerOrder.bean);
                        intent.putExtra("flag", true);
                        startActivity(intent);
                        break;
                }
            }
        };
    }

    /**
     * 处理数据
     */
    public void initData() {
        Intent intent = getIntent();
        // A notification payload under "bean" is shown in DialogActivity. The intent variable is
        // reused for that launch.
        JPushNotifaction pushNotifaction = (JPushNotifaction) intent.getSerializableExtra("bean");
        if (pushNotifaction != null) {
            intent = new Intent(this, DialogActivity.class);
            intent.putExtra("bean", pushNotifaction);
            startActivity(intent);
        }
    }

    @Override
    public void setStatusBar() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //在MainActivity已经在运行的时候，则会进入这段代码。
        setIntent(intent);
        refreshChargingList();
        mapHelper.showLocationMarker(this,false);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainDataChangeEvent event) {
        // Delivered on the main thread. The cast in each case assumes the data type that goes with
        // that flag: JPushCustomMessage for 3, Boolean for 4, Seek_carResponse for 11,
        // CustomHeightBean for 9. Other flags are ignored.
        switch (event.getFlag()) {
            case 2:
                showNewMessage();
                break;
            case 3://收到自定义消息
                JPushCustomMessage message = (JPushCustomMessage) event.getData();
                handleUserEvent(message.getType());
                break;
            case 4:
                presenter.onLocationChanged((Boolean)event.getData(),mapHelper.getLocationPosition());
                break;
            case 11://Seek_car 寻车界面
                Seek_carResponse bean = (Seek_carResponse) event.getData();
                mapHelper.updateStationMarker(bean);
                break;
            case 13://界面清空的事件
                clearMapSelection();
                break;
            case 9:
                // Forwards the bean under its own flag, so heightCallback chooses its case from
                // the bean rather than from the event.
                if (heightCallback != null) {
                    CustomHeightBean heightBean = (CustomHeightBean) event.getData();
                    if (heightBean != null)
                        heightCallback.onEvent(heightBean.flag, event.getData());
                }
                break;
        }
    }

    /**
     * @param event 显示大客户邀请码弹窗
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void showPinDialogEvent(PinEvent event) {
        // Only flag 2 is acted on in either callback. On success the order becomes type 1 with the
        // returned bean, the sheet collapses, and the rent card replaces the pager content. On
        // failure the error message is toasted and a failure result is posted.
        new PinDialog(this, event, (flag, data) -> {
            if (flag == 2) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new PinBigCustomerResultEvent(true, 0, null, (BigCustomerOrderBean) data));
                bigCustomerOrder.type = 1;
                bigCustomerOrder.bean = ((InterFaceBigCustomerOrderBeanAble) data);
                collapseBottomSheet();
                showBigCustomerCard(BigCustomerRentcarFragment.newInstance(bigCustomerOrder.bean));
            }
        }, (flag, resp) -> {
            if (flag == 2) {
                AppUtils2.showToast(resp.getErrMsg());
                org.greenrobot.eventbus.EventBus.getDefault().post(new PinBigCustomerResultEvent(false, resp.getErrCode(), resp.getErrMsg(), null));
            }
        }).show();

    }

    /**
     * 接收后台的广播
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.POSTING, priority = 10)
    public void backStageEvent(JPushShortRentOperation operation) {
        // Top bars are refreshed only for a signed-in user.
        if (MainAppcation.getInstance().getCurrentUser() == null)
            return;
        presenter.refreshTopBars();
    }

/*------------------------------------关于充电界面---------------------------------------------*/

    /**
     * 处理推送事件。
     *
     * @param jpushType 推送极光的类型
     */
    private void handleUserEvent(int jpushType) {
        switch (jpushType) {
            case 3001:
                if (MainAppcation.getInstance().getCurrentUser() != null) {
                }
                break;
        }
    }
/*------------------------------------关于充电界面---------------------------------------------*/

    /**
     * 初始化ViewPager及其adapter
     */
    @SuppressWarnings({"deprecation", "rawtypes", "unchecked"})
    private void setupViewPager() {
        // Rebuilds the adapter over the current fragments list and starts at page 0. Up to 5
        // off-screen pages are kept alive.
        FragmentViewPagerAdapter adm = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPage.setAdapter(adm);
        mViewPage.setCurrentItem(0);
        mViewPage.setOffscreenPageLimit(5);
        adm.notifyDataSetChanged();
        //-------给ViewPage所在Layout设置margin
        RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) mViewPage.getLayoutParams();
        // The margin is 15dp on each side, or 30dp with the zoom-out page transformer when there
        // is more than one page.
        int leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_15);
        if (fragments.size() > 1) {
            leftMargin = getResources().getDimensionPixelSize(R.dimen.dp_30);
            //图片首尾增加动画
            mViewPage.setPageTransformer(true, new ZoomOutPageTransformer());
        }
        layoutParams.setMargins(leftMargin, 0, leftMargin, 0);
        mViewPage.setLayoutParams(layoutParams);
    }


    /**
     * The shared reset for map taps, the first back press, and event flag 13. It hides the cards,
     * restores the previously selected marker's icon, and removes the polygon and the route
     * overlay.
     */
    private void clearMapSelection() {
        hideBottomFragments();
        mapHelper.refreshSelectedIcon();
        removePolygon();
        mapHelper.clearRouteOverlay();
    }

    /**
     * A marker holding a single station (cluster type 1) reacts on the charging and time-share tabs,
     * a company car (type 2) on the big-customer tab. The previous selection is reset first, so only one marker carries the selected icon. The icon
     * shows the number of free devices, or 0 with the unavailable image. The detail result comes
     * back in renderChargingStationCard.
     */
    @Override
    public void onMarkerClick(Marker marker) {
        // Markers that do not carry a ClusterItem are ignored. A type-1 marker does nothing on the
        // big-customer and long-rent tabs.
        Object object = marker.getObject();
        if (object instanceof ClusterItem) {
            ClusterItem clusterItem = (ClusterItem) object;
            int flag = clusterItem.getClusterType();
            if (1 == flag) {
                switch (flag_status) {
                    case R.id.chongdian:
                        hideBottomFragments();
                        // Restores the previous selection before the new one is set, so
                        // refreshSelectedIcon never resets the marker that was just tapped.
                        mapHelper.refreshSelectedIcon();
                        if (clusterItem instanceof PileCoord) {
                            PileCoord pileCoord = (PileCoord) clusterItem;
                            if (pileCoord.getAvailableEquipmentNum() > 0) {
                                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.createChargeCheckIcon(MainAppcation.getInstance(), pileCoord.getAvailableEquipmentNum(), R.drawable.charge_icon_use_selected)));
                            } else {
                                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapUtils.createChargeCheckIcon(MainAppcation.getInstance(), 0, R.drawable.charge_icon_unuse_selected)));
                            }
                            mapHelper.setSelectedMarker(marker);
                        }
                        // The station detail is requested by cluster id even when the item is not
                        // a PileCoord and so got no selected icon.
                        int id = clusterItem.getClusterId();
                        presenter.loadStationDetail(id);
                        break;
                    case R.id.fenshi:
                        hideBottomFragments();
                        mapHelper.refreshSelectedIcon();
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(clusterItem.getImageBitmap(R.id.fenshi, true)));
                        mapHelper.setSelectedMarker(marker);
                        presenter.loadTimeShareStationCars(clusterItem);
                        break;
                }
            }
            if (2 == flag && flag_status == R.id.dakehu) {//大客户的车
                showBigCustomerCard(BigCustomerCarInfoFragment.newInstance(clusterItem));
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        clearMapSelection();
        mapHelper.showLocationMarker(this,false);
    }

    @Override
    public void onInfoWindowClick(ClusterItem clusterItem) {
        // Starts navigation from the app's stored location to the tapped item. Without a stored
        // location it only shows a toast.
        LatLng end = clusterItem.getClusterLatLng();
        if (MainAppcation.getInstance().getMyLatLng() != null) {
            Intent intent = new Intent(MainAppcation.getInstance(), CustomNaviActivity.class);
            NaviLatLng mEndLatlng = new NaviLatLng(end.latitude, end.longitude);
            //传递起点终点数据，并启动导航组件
            LatLng start = MainAppcation.getInstance().getMyLatLng();
            intent.putExtra("mStartLatlng", new NaviLatLng(start.latitude, start.longitude));
            intent.putExtra("mEndLatlng", mEndLatlng);
            startActivity(intent);
        } else {
            AppUtils2.showToast("未获取到您的位置信息");
        }
    }

    /**
     * 点击网点时的小图片，进行图片的轮播
     */
    @Override
    public void onClickVisible(ClusterItem clusterItem) {
        // The loading UI is dismissed on both success and error, so it cannot stay up after the
        // request ends.
        showLoadingUI();
        StationModel.getInstance().getNetworkImgs(clusterItem.getClusterId(), new ModelCallBack() {
            @Override
            public void success(@NonNull Object object) {
                String response = (String) object;
                handleImages(response);
            }

            private void handleImages(@NonNull String response) {
                dismissLoadingUI();
                // fastjson parses a JSON array of strings. A null or empty result gives the toast
                // instead of opening PanoramaActivity.
                ArrayList<String> imagesList = (ArrayList<String>) JSON.parseArray(response, String.class);
                if (imagesList == null || imagesList.size() <= 0) {
                    AppUtils2.showToast("当前网点无照片");
                    return;
                }
                Intent intent = new Intent(MainAppcation.getInstance(), PanoramaActivity.class);
                intent.putExtra("imgs", imagesList);
                startActivity(intent);
            }

            @Override
            public void error(int code, String error) {
                dismissLoadingUI();
            }
        });
    }

    /**
     * 高德地图的定位回调
     */
    @Override
    public void locationReceive(AMapLocation location, LatLng muLatlng) {
        // Stored before the mode check, so even ignored fixes update lastLatLng.
        lastLatLng = muLatlng;
        if (locationMode == DONT_SHOW_LOCATION)
            return;
        switch (flag_status) {
            case R.id.chongdian:
                // On the charge tab, zoom 15 is followed by a reverse geocode, either now (NORMAL)
                // or after 1000 ms (DELAY). The delayed one is posted on a view, so it runs on the
                // main thread with the same captured point.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(muLatlng, 15));
                if (locationMode == SHOW_LOCATION_NORMAL) {
                    presenter.reverseGeocode(muLatlng, false);
                } else if (locationMode == SHOW_LOCATION_DELAY) {
                    actionBar.postDelayed(new Runnable() {//延时1秒
                        @Override
                        public void run() {
                            presenter.reverseGeocode(muLatlng, false);
                        }
                    }, 1000);
                }
                break;
            case R.id.dakehu:
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(muLatlng, 15));
                break;
            // On the time-share tab, the camera centres on the fix and then fits the nearest
            // station. The long-rent tab has no case, so its camera is left alone.
            case R.id.fenshi:
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(muLatlng, 15));
                zoomToNearestCluster();
                break;
        }
        // Consumes the mode. A later fix does nothing until showLocationInView or onLocationClick
        // sets it again.
        locationMode = DONT_SHOW_LOCATION;
    }

    /**
     * 缩放到一个合适的视图，包含当前位置和最近的网点
     */
    @SuppressWarnings("unchecked")
    private void zoomToNearestCluster() {
        //用地图的时候，务必保证Location已经返回了，否则不做处理
        LatLng mLocationLatLng = MainAppcation.getInstance().getMyLatLng();
        // Needs both a stored location and at least one station. Otherwise the camera stays at the
        // zoom-15 view that was just set.
        if (mLocationLatLng == null)
            return;
        if (presenter.clusterItems.size() <= 0)
            return;
        // The nearest-item scan runs on an io thread over a copy of the list. The camera change is
        // then made on the main thread.
        Observable.create((ObservableOnSubscribe<ClusterItem>) e -> {
            ArrayList<ClusterItem> tempList = new ArrayList<>();
            tempList.addAll(presenter.clusterItems);
            // Seeds the search with the first item. The <= below lets later items win ties; for
            // example, distances 300, 120 and 120 m pick the third item.
            float nearestDistance = AMapUtils.calculateLineDistance(mLocationLatLng, tempList.get(0).getClusterLatLng());
            ClusterItem nearestItem = tempList.get(0);
            for (ClusterItem each : tempList) {
                LatLng latlng = each.getClusterLatLng();
                if (latlng == null) {
                    continue;
                }
                float distance = AMapUtils.calculateLineDistance(mLocationLatLng, latlng);
                if (distance <= nearestDistance) {
                    nearestDistance = distance;
                    nearestItem = each;
                }
            }
            e.onNext(nearestItem);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Consumer<ClusterItem>) clusterItem -> {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            boundsBuilder.include(mLocationLatLng);
            LatLng clusterLatLng = clusterItem.getClusterLatLng();
            if (null != clusterLatLng) {
                boundsBuilder.include(clusterLatLng);
            }
            LatLngBounds latLngBounds = boundsBuilder.build();
            // Fits both the user and the nearest station with 200 px padding. If the station has
            // no LatLng, the bounds hold only the user's point.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 200));
        });
    }

    /**
     * 缩放到当前位置和最近的充电网点
     */
    @SuppressWarnings("unchecked")
    private void zoomToNearestPile() {
        LatLng mLocationLatLng = MainAppcation.getInstance().getMyLatLng();
        if (mLocationLatLng == null)
            return;
        // Same search as zoomToNearestCluster, but over the presenter's charging station items.
        if (presenter.stationItems.size() <= 0)
            return;
        Observable.create((ObservableOnSubscribe<ClusterItem>) e -> {
            ArrayList<ClusterItem> tempList = new ArrayList<>();
            tempList.addAll(presenter.stationItems);
            float nearestDistance = AMapUtils.calculateLineDistance(mLocationLatLng, tempList.get(0).getClusterLatLng());
            ClusterItem nearestItem = tempList.get(0);
            for (ClusterItem each : tempList) {
                LatLng latlng = each.getClusterLatLng();
                if (latlng == null) {
                    continue;
                }
                float distance = AMapUtils.calculateLineDistance(mLocationLatLng, latlng);
                if (distance <= nearestDistance) {
                    nearestDistance = distance;
                    nearestItem = each;
                }
            }
            e.onNext(nearestItem);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((Consumer<ClusterItem>) clusterItem -> {
            // The tab is checked again when the result arrives. Off the charge tab, the camera
            // only centres on the user at zoom 15.
            if (flag_status != FLAG_MENU_BATTERY_CHARGE)
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLocationLatLng, 15));
            else {
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                boundsBuilder.include(mLocationLatLng);
                LatLng clusterLatLng = clusterItem.getClusterLatLng();
                if (null != clusterLatLng) {
                    boundsBuilder.include(clusterLatLng);
                }
                LatLngBounds latLngBounds = boundsBuilder.build();
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 200));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
            case R.id.rl_left:
                // Signed-in users get the web page. Others get the sign-in screen, started without
                // a result code, so returning from it does not reload the charging list.
                if (MainAppcation.getInstance().getCurrentUser() != null) {
                    Intent intent = new Intent(this, CommentWebviewActivity.class);
                    intent.putExtra("url", "http://test.app.example:8080");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(MainAppcation.getInstance(), SignInActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.message:
                // The red-dot icon set by showNewMessage is not reset here. Only hideNewMessage
                // switches it back.
                startActivity(new Intent(this, NewMessageActivity.class));
                break;
        }
    }


    /**
     * Returns false and opens sign-in for a result when no user is signed in. A RESULT_OK from
     * that screen reloads the charging list in onActivityResult.
     */
    private boolean checkLogin() {//未登录则跳转到登陆界面
        boolean isGo = true;
        if (MainAppcation.getInstance().getCurrentUser() == null) {
            isGo = false;
            Intent intent = new Intent(this, SignInActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SIGN_IN);
        }
        return isGo;
    }

    @OnClick(R.id.saoma_charging)
    void scan(View view) {
        // The camera permission is checked before login, so a user without it sees the permission
        // dialog even when signed out.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog(this, "设置权限", "您没有授权使用相机权限，将不能使用扫码功能，是否去授权？", null);
            return;
        }
        // Scanning starts only on the charge tab, with chargeSource "USER".
        if (checkLogin() && flag_status == FLAG_MENU_BATTERY_CHARGE) {
            Intent intent = new Intent(this, ScanChargingActivity.class);
            intent.putExtra("chargeSource", "USER");
            startActivity(intent);
        }
    }

    //客服中心入口
    @OnClick(R.id.rl_service)
    void onServiceClick() {
        if (checkLogin()) {
            Intent intent = new Intent(this, CommentWebviewActivity.class);
            intent.putExtra("url", "http://test.app.example:8080/main/#/service-center?from=main");
            startActivity(intent);
        }
    }

    @OnClick(R.id.rl_location)
    void onLocationClick() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // DELAY makes the next fix reverse-geocode after 1 second. Meanwhile the camera jumps
            // at once to the last fix at zoom 14, and locationReceive later moves to zoom 15.
            locationMode = SHOW_LOCATION_DELAY;
            mapHelper.requestLocation(new LocationHelper.LocationRequest(false, 3000));
            if (lastLatLng != null)
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng, 14));
        } else {
            showPermissionDialog(this, "设置权限", "您没有授权使用定位权限，是否去授权？", null);

        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void changeAdCodeEvent(ChangeAdCodeEvent event) {
        // Charge tab: reverse-geocodes MapHelper's location position. Time-share tab: reloads the
        // stations. Other tabs are ignored.
        switch (event.getFlagStatus()) {
            case R.id.chongdian:
                presenter.reverseGeocode(mapHelper.getLocationPosition(), false);
                break;
            case R.id.fenshi:
                presenter.loadTimeShareStations(false);
                break;
        }
    }

    @OnClick({2131689979, 2131689980, 2131689982, 2131689981})
    void onTabClickEvent(View v) {
        // Set before selectTab because the render methods that follow read flag_status, for
        // example updateTabColors(flag_status).
        flag_status = v.getId();
        presenter.selectTab(v.getId());
    }

    @OnClick(R.id.rlTopBar)
    void clickTopBar() {
        // Only the charge tab acts on taps. The order that was read comes from the view tag under
        // tagChargeTopBar.
        if (presenter.getCurrentTab() != R.id.chongdian) return;
        Object tag = mTopBar.getTag(R.id.tagChargeTopBar);

        if (tag == null || !(tag instanceof ChargingCurrentOrder)) {
            showDebugToast(0, "顶部栏错误，测试看到了请告知！！！");
            return;
        }
        ChargingCurrentOrder bean = (ChargingCurrentOrder) tag;
        // With at least one running order, ChargingActivity opens with its order number. With
        // none, the tips bar is hidden.
        if (bean.getProcessingOrderCount() > 0) {
            Intent intent = new Intent(this, ChargingActivity.class);
            intent.putExtra("orderSn", bean.getOrderSn());
            startActivity(intent);

        } else {//充电界面消失
            dismissChargingTopBar();
        }
    }

    /**
     * 重置当前状态到地图首页
     */
    protected void resetMainState() {
        // Resets the bottom card first, then closes the sheet. Both steps end by updating the scan
        // button.
        resetBottomState();
        collapseBottomSheet();
    }

    private void resetBottomState() {
        // Only the charge tab clears its switched-in fragment. Other tabs keep currentFragment but
        // still get the scan button updated.
        if (flag_status == FLAG_MENU_BATTERY_CHARGE) {
            switchBottomFragment(null);
        }
        updateSaomaVisibility();
    }

    /**
     * 关闭底部 sheet
     */
    protected void collapseBottomSheet() {
        // Moves the sheet to its exit offset and refreshes the scan button for the current tab.
        mShortScrollLayout.setToExitOffset();
        updateSaomaVisibility();
    }

    /**
     * 切换底部 fragment：隐藏当前的，显示新的
     */
    private void switchBottomFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        boolean committed = false;
        // Cases: showing A then B hides A and shows B; A then A commits nothing; A then null hides
        // A; null then B shows B. It only shows or hides, so the fragment must already be added.
        if (currentFragment != null && (currentFragment != fragment || fragment == null)) {
            ft.hide(currentFragment);
            committed = true;
        }
        if (fragment != null && currentFragment != fragment) {
            ft.show(fragment);
            committed = true;
        }
        if (committed) {
            ft.commitAllowingStateLoss();
        }
        // Recorded even when nothing was committed, so a later call compares against the latest
        // request.
        currentFragment = fragment;
    }

    /**
     * @param selectedTabId 选取自定义的tabId
     */
    private void updateTabColors(int selectedTabId) {

        // Only tabs stored in tabViews are recoloured.
        for (Map.Entry<Integer, TextView> entry : tabViews.entrySet()) {
            int tabId = entry.getKey();
            TextView tabView = entry.getValue();
            if (tabId == selectedTabId) {
                // The selected tab gets white text and the baseline drawable. Every other tab gets
                // grey text and the blank drawable.
                tabView.setTextColor(ContextCompat.getColor(this, R.color.text_white));
                tabView.setBackgroundResource(R.drawable.tab_baseline);
            } else {
                tabView.setTextColor(ContextCompat.getColor(this, R.color.text999_mine));
                tabView.setBackgroundResource(R.drawable.tab_blank);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (actionBar != null) {
            // While the action bar is hidden, back only hides the cards and the info window.
            if (actionBar.getVisibility() == View.GONE) {
                hideBottomFragments();
                mapHelper.hideInfoWindow();
                return;
            }
            // The first press clears the map selection and opens a 2-second window. A second press
            // inside it calls exit(). super.onBackPressed is not called, so the default finish
            // does not happen here.
            if (!backPressedOnce) {
                backPressedOnce = true;
                clearMapSelection();
                // The Handler is created on the main thread, so the reset runs on the main looper
                // after 2000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
                return;
            }
            exit();
        }
    }

    public void exit() {
        // Makes the same call that onCreate makes before super.onCreate.
        MainAppcation.getInstance().reMoveAllBaseInterFace();
    }

    private void removePolygon() {
        if (routePolygon != null) {
            routePolygon.remove();
            routePolygon = null;
        }
    }

    private void updateSaomaVisibility() {
        // The scan button is visible only on the charge tab.
        if (flag_status == FLAG_MENU_BATTERY_CHARGE) {
            saomaLayout.setVisibility(View.VISIBLE);
        } else {
            saomaLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwards saved state to MapView, as AMap's lifecycle requires.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void renderChargePage() {
        // Resets the charge tab: cards hidden, sheet at exit, station markers and route cleared,
        // and the location marker and scan button shown.
        hideBottomFragments();
        updateTabColors(flag_status);
        saomaLayout.setVisibility(View.VISIBLE);
        // Only this page hides tvImmediatelyUseCar. The other render methods leave it as they find
        // it.
        tvImmediatelyUseCar.setVisibility(View.GONE);
        mShortScrollLayout.setToExitOffset();
        switchBottomFragment(null);
        mapHelper.updateStationMarker(null);
        mapHelper.showLocationMarker(this,false);
        mapHelper.clearRouteOverlay();
        removePolygon();
    }

    /**
     * The 长时 tab: the short and long rent card (SLRentFragment) over the map, created the first time.
     */
    @Override
    public void renderLongRentPage() {
        hideBottomFragments();
        updateTabColors(flag_status);
        updateSaomaVisibility();
        mShortScrollLayout.setToExitOffset();
        // Passes a null station list for this tab to MapHelper before the rent card is shown.
        mapHelper.setStations(null, flag_status);
        Fragment rent = getSupportFragmentManager().findFragmentByTag(SLRentFragment.TAG);
        // The first visit adds the card hidden in its own transaction. switchBottomFragment, which
        // only shows and hides, then makes it visible.
        if (rent == null) {
            rent = new SLRentFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_bottom_frame, rent, SLRentFragment.TAG).hide(rent)
                    .commitAllowingStateLoss();
        }
        switchBottomFragment(rent);
    }

    @Override
    public void renderBigCustomerPage() {
        // Hides the station cards and the switched-in fragment. Big-customer cards come through
        // renderBigCustomerOrder and the pager instead.
        hideBottomFragments();
        updateTabColors(flag_status);
        updateSaomaVisibility();
        switchBottomFragment(null);
    }

    @Override
    public void renderBigCustomerOrder(ResponseBigCustomerOrder order) {
        // Stored even off the big-customer tab, so heightCallback and the PIN dialog can update it
        // later.
        bigCustomerOrder = order;
        if (flag_status != R.id.dakehu)
            return;
        // OODER_CODE shows the rent card and SUBSCRIBE_CODE the subscribe card. Any other type
        // leaves the current card.
        if (order.type == ResponseBigCustomerOrder.OODER_CODE) {
            showBigCustomerCard(BigCustomerRentcarFragment.newInstance(order.bean));
        } else if (order.type == ResponseBigCustomerOrder.SUBSCRIBE_CODE) {
            showBigCustomerCard(BigCustomerSubscribeFragment.newInstance(order.bean));
        }
    }

    /**
     * Puts the big-customer card in the bottom sheet in place of the one before. The old card is
     * removed first, since the pager's adapter would otherwise find it again under its tag.
     */
    private void showBigCustomerCard(Fragment card) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment old : fragments) {
            ft.remove(old);
        }
        // Committed synchronously, so the removals are finished before setupViewPager builds a new
        // adapter.
        ft.commitNowAllowingStateLoss();
        fragments.clear();
        fragments.add(card);
        setupViewPager();
    }

    /**
     * The time-share tab: the map with its stations and no card, the scan button hidden.
     */
    @Override
    public void renderTimeSharePage() {
        // Same reset as the charge page, except that the scan button follows updateSaomaVisibility
        // and tvImmediatelyUseCar is not touched.
        hideBottomFragments();
        updateTabColors(flag_status);
        updateSaomaVisibility();
        switchBottomFragment(null);
        mShortScrollLayout.setToExitOffset();
        mapHelper.updateStationMarker(null);
        mapHelper.showLocationMarker(this, false);
        mapHelper.clearRouteOverlay();
        removePolygon();
    }

    @Override
    public void renderTimeShareStationCard(StationCars stationCars) {
        // A null result is reported with a toast, and the current card stays.
        if (stationCars == null) {
            Toast.makeText(this, "获取分时网点数据为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        showBottomFragment(1, stationCars, null);
    }

    @Override
    public void showTimeShareUserNotice(@NonNull TimeShareNotice notice) {
        tvTimeShareUserNotice.setText(notice.getContent());
        // The notice is kept as the frame's tag. dismissTimeShareUserNotice hides the frame and
        // clears the tag.
        timeShareAdFrame.setTag(R.id.tagTimeShareUserNoticeBar, notice);
        timeShareAdFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public void renderStations(int type, @Nullable ArrayList<ClusterItem> clusterItems) {
        // Hands the station list and its tab type straight to MapHelper; the list may be null.
        mapHelper.setStations(clusterItems,type);
    }

    @Override
    public void renderChargingStationCard(PileStationInfo response) {
        if (response == null) {
            Toast.makeText(this, "获取充电网点数据为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Shows the charging card, then redraws the user's location marker.
        showBottomFragment(2, null, response);
        mapHelper.showLocationMarker(this,false);
    }

    @Override
    public void showTimeShareTopBar(@NonNull ArrayList<ComplexItemEntity> items) {
        // Ignored while the activity is finishing, so a late presenter result does not touch views
        // that are being torn down.
        if (isFinishing())
            return;
        marqueeFactory.setData(items);
        marqueeFactory.notifyDataChanged();
        //只有一个的时候不轮循，因为这样就自己在那闪啊闪的。
        if (items.size() == 1)
            topMarqueeView.stopFlipping();
        else
            topMarqueeView.startFlipping();
        topMarqueeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissTimeShareTopBar() {
        topMarqueeView.stopFlipping();
        topMarqueeView.setVisibility(View.GONE);
    }

    @Override
    public void dismissTimeShareUserNotice() {
        timeShareAdFrame.setVisibility(View.GONE);
        timeShareAdFrame.setTag(R.id.tagTimeShareUserNoticeBar, null);
    }

    /**
     * Cached by showChargingTopBar and read by the tips click in onclick to choose a screen.
     */
    private int processingOrderCount = 0;//正在充电订单数量
    private String orderStatus = "";//充电订单状态
    private String orderSn = "";//充电订单号

    @Override
    public void showChargingTopBar(@NonNull ChargingCurrentOrder chargeStatusBean) {
        // Stored before the user check, so the cached order data is current even when the bar
        // stays unchanged for a signed-out user.
        processingOrderCount = chargeStatusBean.getProcessingOrderCount();
        orderStatus = chargeStatusBean.getOrderStatus();
        orderSn = chargeStatusBean.getOrderSn();
        if (MainAppcation.getInstance().getCurrentUser() == null)
            return;

        // 0 running orders hides the tips. 1 and more both show them, and the difference matters
        // only when they are tapped.
        if (chargeStatusBean.getProcessingOrderCount() == 0) {
            tvTips.setVisibility(View.GONE);
        } else if (chargeStatusBean.getProcessingOrderCount() == 1) {
            tvTips.setVisibility(View.VISIBLE);
        } else {
            tvTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismissChargingTopBar() {
        tvTips.setVisibility(View.GONE);
    }

    @Override
    public void showNotice(NoticeResponse bean) {
        if (bean == null)
            return;
        IntStringCallback callback = new IntStringCallback() {
            @Override
            public void onResult(int introIndex, String ret) {
                // The callback ignores its arguments. Without a details URL, messageType 1, 2 or 3
                // opens the matching detail screen with the message id as a string, and other
                // types do nothing. With a URL, ShowURLActivity gets the url and the title.
                if (TextUtils.isEmpty(bean.details_url)) {
                    switch (bean.messageType) {
                        case 1:/*系统运维类*/
                            Intent intent = new Intent(getApplicationContext(), MessageDetailsActivity.class);
                            intent.putExtra("id", bean.messageId + "");
                            startActivity(intent);
                            break;
                        case 2:/*活动推送*/
                            intent = new Intent(getApplicationContext(), ActivityListDetailsActivity.class);
                            intent.putExtra("id", bean.messageId + "");
                            startActivity(intent);
                            break;
                        case 3:/*资产消息*/
                            intent = new Intent(getApplicationContext(), MyAssetDetailsActivity.class);
                            intent.putExtra("id", bean.messageId + "");
                            startActivity(intent);
                            break;

                    }
                } else { //如果有链接接跳web详情
                    Intent intent = new Intent(MainAppcation.getInstance(), ShowURLActivity.class);
                    intent.putExtra("url", bean.details_url);
                    intent.putExtra("title", bean.title);
                    startActivity(intent);
                }
            }
        };
        new NoticeTipDialog(this, bean, callback).show();
    }

    @Override
    public void openNotificationTip() {
        new NotificationTipDialog(this, null).show();
    }

    @Override
    public void getChargingCitys(ArrayList<CityZoom> cityZooms) {
        // Empty lists and tabs other than charge are ignored. Only then does MapHelper get the
        // city zooms.
        if (cityZooms == null || cityZooms.size() == 0)
            return;
        if (flag_status != FLAG_MENU_BATTERY_CHARGE)
            return;
        mapHelper.setCityZooms(cityZooms);
    }

    /**
     * 在后面展示信息时/在展示信息之前，不同的展示方式
     *
     * @param mode SHOW_LOCATION_DELAY || SHOW_LOCATION_NORMAL || DONT_SHOW_LOCATION
     */
    @Override
    public void showLocationInView(int mode) {
        // Read and then reset by the next locationReceive. DELAY only differs from NORMAL on the
        // charge tab.
        locationMode = mode;
    }

    @Override
    public void showLoadingUI() {
        showLoading();
    }

    @Override
    public void dismissLoadingUI() {
        hideLoading();
    }

    @Override
    public void showDebugToast(int retcode, String msg) {
        if (!"production".equals("demo"))
            Toast.makeText(this, "异常状态：errCode=" + retcode + "  errorMsg=" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int errCode, String msg) {
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showNewMessage() {
        messageIcon.setImageResource(R.drawable.main_message_remind);
    }

    @Override
    public void hideNewMessage() {
        messageIcon.setImageResource(R.drawable.main_message);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from other screens, so the presenter reloads each
        // time the screen becomes visible.
        presenter.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView lifecycle forwarding. The null check covers calls that arrive before initView.
        if (null != mapView) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mapView) {
            mapView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cleans up in reverse of onCreate: EventBus, then the receiver, then MapView.
        // heightCallback is dropped before super.onDestroy.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        if (null != mapView) {
            mapView.onDestroy();
        }
        heightCallback = null;
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 4 from the search screen carries a ResponseSearchHistory under "bean". The
        // camera moves to its point at zoom 14.
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == 4) {
            ResponseSearchHistory bean = (ResponseSearchHistory) data.getSerializableExtra("bean");
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(bean.getClusterLatLng(), 14));
        }
        // Only a successful sign-in reloads the operator list, which rebuilds the filter dialog.
        if (requestCode == REQUEST_CODE_SIGN_IN && resultCode == RESULT_OK) {
            refreshChargingList();
        }
    }

    //按钮点击事件，通过join point acpect织入切面
    @OnClick({2131689976, 2131690000, 2131689984, 2131689999})
    public void onclick(View view) {
        // The search screen is started for a result, which onActivityResult turns into a camera
        // move.
        if (view.getId() == R.id.iv_search) {
            Intent intent = new Intent(MainActivity.this, PoiKeywordSearchActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SEARCH);
        } else if (view.getId() == R.id.tv_tips) {
            // 0 orders does nothing. For 1, status "CHARGING" opens ChargingActivity and "UN_PAY"
            // opens ChargeUnPayActivity, both with the cached order number, and any other status
            // does nothing. More than 1 opens OrderActivity.
            if (processingOrderCount == 0) {
                return;
            } else if (processingOrderCount == 1) {
                if (orderStatus.equals("CHARGING")) {
                    Intent intent = new Intent(this, ChargingActivity.class);
                    intent.putExtra("orderSn", orderSn);
                    startActivity(intent);
                } else if (orderStatus.equals("UN_PAY")) {
                    Intent intent = new Intent(this, ChargeUnPayActivity.class);
                    intent.putExtra("orderSn", orderSn);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(this, OrderActivity.class);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.iv_filter) {
            // A signed-in user sees the filter dialog only once it has been built. A signed-out
            // user is sent to sign-in for a result, and success loads the list.
            if (MainAppcation.getInstance().getCurrentUser() != null) {
                if (filterDialog != null) {
                    filterDialog.show();
                }
            } else {
                Intent intent = new Intent(MainActivity.this, SignInActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SIGN_IN);
            }
        }
    }

    /**
     * Holds the activity through a WeakReference so that queued messages do not keep it alive.
     */
    public static class MainActivityHandler extends Handler {
        public static final int MSG_REFRESH = 62;
        public static final int MSG_SYNC = 63;
        public static final int MSG_CLEAR_CACHE = 64;
        WeakReference<MainActivity> activityRef;

        MainActivityHandler(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MainActivity activity = activityRef.get();
            // Messages that arrive after the activity has been collected are dropped.
            if (activity == null)
                return;

            switch (msg.what) {
                // The delayed message posted 4000 ms after onCreate starts ApplicationHelper's
                // initJpush.
                case MSG_CLEAR_CACHE:
                    ApplicationHelper.getInstance().initJpush();
                    break;
            }
        }
    }


}
