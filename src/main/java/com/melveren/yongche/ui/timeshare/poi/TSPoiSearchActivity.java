/*
 * Lets the user search for places with AMap POI search, browse rental station markers on a map,
 * and pick a return station. Typed text runs a keyword search in the current city, and tapping a
 * result drops a location marker and moves the map to the nearest station marker. Tapping a
 * station marker loads its details into a bottom panel. A station chosen through an EventBus
 * `NetworkInfo` event is checked with the server for extra fees, and the station, plus drive
 * distance and duration when the estimate flag is set, goes back to the caller through
 * `setResult`. Search history lives in memory, at most ten entries with the newest first, and is
 * written to the cache in `onDestroy`.
 */
package com.melveren.yongche.ui.timeshare.poi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.melveren.yongche.R;
import com.melveren.yongche.adapter.PoiSearchAdapter;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.callback.SimpleCallback;
import com.melveren.yongche.common.utils.LinearLayoutManagerWrapper;
import com.melveren.yongche.map.MapEventListener;
import com.melveren.yongche.map.cluster.ClusterItem;
import com.melveren.yongche.map.helper.LocationHelper;
import com.melveren.yongche.message.PoiRoutePlanEvent;
import com.melveren.yongche.message.ToNetworkDetailWrapper;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.ModelTypeCallback;
import com.melveren.yongche.model.StationModel;
import com.melveren.yongche.model.TimeShareModel;
import com.melveren.yongche.model.cache.MyCache;
import com.melveren.yongche.model.request.StationsRequest;
import com.melveren.yongche.model.request.TSExtraFeeReturnStationRequest;
import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.model.response.NetworkInfo;
import com.melveren.yongche.model.response.PoiSimpleItem;
import com.melveren.yongche.model.response.TSExtraFeeReturnStation;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.JsonUtils;
import com.melveren.yongche.tools.ObjectUtils;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.ui.common.NetworkDetailActivity;
import com.melveren.yongche.ui.timeshare.map.PoiMapHelper;
import com.melveren.yongche.widgets.ClearEditText;
import com.melveren.yongche.widgets.CommonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The text watcher and editor-action callbacks feed `searchPoi`; the POI listener fills the result
 * list; the route listener receives the drive estimate; the adapter reports row taps; and
 * `PoiMapHelper` reports marker, map and location events through `MapEventListener`.
 */
public class TSPoiSearchActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener,
        PoiSearch.OnPoiSearchListener, RouteSearch.OnRouteSearchListener, PoiSearchAdapter.PoiChildClickListener, MapEventListener {
    /**
     * Taken from the `MapView` once, in `initSearch`; every later camera move goes through it.
     */
    private AMap aMap;
    /**
     * Draws station markers, the location marker and walk routes, and requests locations; its
     * listener is this activity.
     */
    private PoiMapHelper poiMapHelper;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.action_bar)
    RelativeLayout actionBar;
    @BindView(R.id.clear_edittext)
    ClearEditText searchView;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.mapview)
    MapView mMapView;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.ll_distance_and_time)
    LinearLayout llDistanceAndTime;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    /**
     * Added hidden to the `frame` container at start-up and shown only by `showBottomStation`.
     */
    private TSPoiBottomStationFragment bottomStationFragment;
    /**
     * Set when the map could not be centred yet, or when the location button is pressed;
     * `locationReceive` consumes it once and centres the camera on the reported point.
     */
    private boolean pendingCameraMove = false;
    /**
     * Never null once `initSearch` has passed its extras check; kept at ten entries or fewer by
     * `saveHistory`.
     */
    private List<PoiSimpleItem> historyItems;
    /**
     * The adapter's backing list, so it is always cleared and refilled in place and never
     * reassigned; it holds either search results or history followed by one clear marker item.
     */
    private ArrayList<PoiSimpleItem> searchResults;
    private PoiSearchAdapter poiSearchAdapter;
    private NetworkInfo takeStation;
    private String carSn;
    private RouteSearch routeSearch;
    /**
     * Set by `setGiveCarEvent`, and read by the fee check, the drive route query and every result
     * intent.
     */
    private NetworkInfo returnStation;
    /**
     * Mirrors whether the bottom panel is shown, so route-plan events know whether the distance
     * row may appear.
     */
    private boolean bottomVisible = false;
    private LatLng myLatLng;
    /**
     * Region for POI searches: the stored preference, else the fixed fallback, and later replaced
     * by the city code from each location fix.
     */
    private String cityCode;
    //是否为预估
    public static final String INTENT_YUGU = "yugu";
    /**
     * 返回网点信息
     */
    public static final String RESULT_STATION_INFO = "station_info";
    /**
     * 返回还车预估时间
     */
    public static final String RESULT_DURATION = "duration";
    /**
     * 返回还车预估距离
     */
    public static final String RESULT_DISTANCE = "distance";
    /**
     * 网点类型
     */
    public static final String INTENT_STATION_TYPE = "station_type";
    /**
     * 取车网点 typeof NetworkInfo
     */
    public static final String INTENT_TAKE_STATION = "take_station";
    /**
     * 车辆sn
     */
    public static final String INTENT_CAR_SN = "carSn";
    /**
     * 取车网点
     */
    public static final int STATION_TYPE_TAKE = 1;
    /**
     * 还车网点
     */
    public static final int STATION_TYPE_RETURN = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before `initSearch` touches them, and the early return skips the
        // fragment and station requests when `initSearch` has already finished the screen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_search);
        ButterKnife.bind(this);

        initSearch(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        initBottomFragment(savedInstanceState);
        requestStations();
    }

    private void initSearch(Bundle savedInstanceState) {
        takeStation = getIntent().getParcelableExtra(INTENT_TAKE_STATION);
        carSn = getIntent().getStringExtra(INTENT_CAR_SN);
        // Both extras are required. If either is missing the screen finishes, and nothing below in
        // this method or in onCreate runs.
        if (takeStation == null || TextUtils.isEmpty(carSn)) {
            finish();
            Toast.makeText(this, "取车网点为空或车辆sn为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The `MapView` must receive `onCreate` with the saved state before `getMap`; the matching
        // resume, pause, save and destroy calls appear in the lifecycle methods below.
        mMapView.onCreate(savedInstanceState);
        myLatLng = MainAppcation.getInstance().getMyLatLng();
        if (aMap == null) {
            aMap = mMapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setTiltGesturesEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            // With a last known position the map opens at zoom 14 on it; otherwise centring waits
            // for the first `locationReceive`.
            if (myLatLng != null) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 14));
            } else {
                pendingCameraMove = true;
            }
        }

        poiMapHelper = new PoiMapHelper(this, aMap);
        poiMapHelper.setMapListener(this);
        cityCode = PreferenceHelper.getBase64String("city_code");
        if (TextUtils.isEmpty(cityCode)) {
            cityCode = "郑州市";
        }
        searchResults = new ArrayList<>();
        // The adapter gets the same list instance that every later update mutates, which is why
        // `notifyDataSetChanged` is enough.
        poiSearchAdapter = new PoiSearchAdapter(this, searchResults);
        poiSearchAdapter.setChildClickListener(this);
        mRecyclerView.setAdapter(poiSearchAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL,
                false));

        String historyStr = MyCache.getMyCache().getCache("SearchNetworkHistory");
        if (!TextUtils.isEmpty(historyStr)) {
            // A parse that returns null falls back to an empty list, so `historyItems` is never
            // null after this block.
            historyItems = JSON.parseArray(historyStr, PoiSimpleItem.class);
            if (historyItems == null) {
                historyItems = new ArrayList<>();
            }
        } else {
            historyItems = new ArrayList<>();
        }
        searchView.addTextChangedListener(this);
        searchView.setOnEditorActionListener(this);
        // Tapping the box hides the station panel and, if any history exists, replaces the list
        // with the history plus a trailing clear item; with no history, the list keeps whatever it
        // already shows.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBottomStation();
                if (historyItems != null && historyItems.size() > 0) {
                    searchResults.clear();
                    searchResults.addAll(historyItems);

                    // An item with only the clear flag set; `onChildClick` treats a tap on it as
                    // "wipe history" rather than as a place.
                    PoiSimpleItem clearPoi = new PoiSimpleItem();
                    clearPoi.setClear(true);
                    searchResults.add(clearPoi);
                    poiSearchAdapter.notifyDataSetChanged();
                }
            }
        });

        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);

        // After 500 ms on the view's message queue, a simulated tap shows the history and the soft
        // keyboard opens on the box.
        searchView.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchView.performClick();
                showKeyboard(searchView);
            }
        }, 500);
    }

    private void requestStations() {
        StationsRequest request = new StationsRequest();
        request.setRentType(1);
        request.setType("all");

        // The success result is cast to a list of `NetworkInfo` without a check, and a null list
        // draws nothing; the markers are handed to the helper rather than drawn here.
        StationModel.getInstance().getList(request, new ModelCallBack() {
            @Override
            public void success(Object o) {
                showStations((ArrayList<NetworkInfo>) o);
            }

            private void showStations(ArrayList<NetworkInfo> o) {
                if (o != null) {
                    poiMapHelper.sendMarkersToHandler(o);
                }
            }

            @Override
            public void error(int errorType, String msg) {
                // A null message becomes an empty toast instead of throwing.
                AppUtils2.showToast(ObjectUtils.nullToEmpty(msg));
            }
        });
    }

    private void initBottomFragment(Bundle savedInstanceState) {
        // On a fresh start the panel is added and hidden in one transaction, tagged with its class
        // name.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (bottomStationFragment == null) {
                bottomStationFragment = TSPoiBottomStationFragment.newInstance(null);
            }
            transaction.add(R.id.frame, bottomStationFragment, TSPoiBottomStationFragment.class.getSimpleName());
            transaction.hide(bottomStationFragment);
            transaction.commitAllowingStateLoss();
        } else {
            // After recreation the fragment manager has already restored the tagged fragment, so
            // it is reused to avoid adding a second copy; only if it is missing is a new hidden
            // one added.
            TSPoiBottomStationFragment fragment = (TSPoiBottomStationFragment) getSupportFragmentManager().findFragmentByTag(
                    TSPoiBottomStationFragment.class.getSimpleName());
            if (fragment != null) {
                bottomStationFragment = fragment;
            } else {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                bottomStationFragment = TSPoiBottomStationFragment.newInstance(null);
                transaction.add(R.id.frame, bottomStationFragment, TSPoiBottomStationFragment.class.getSimpleName());
                transaction.hide(bottomStationFragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @OnClick(R.id.tv_cancel)
    void cancel() {
        onBackPressed();
    }

    @OnClick(R.id.ivLocation)
    void location() {
        // Moves to the last known position at once, and also sets `pendingCameraMove` so the fresh
        // fix requested next re-centres the map again.
        LatLng myLatLng = MainAppcation.getInstance().getMyLatLng();
        if (myLatLng != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 14));
        }
        pendingCameraMove = true;
        poiMapHelper.requestLocation(new LocationHelper.LocationRequest(false, 3000L));
    }

    @Override
    public void onBackPressed() {
        // Every back or cancel exit reports `RESULT_OK` with an intent that carries no station, so
        // callers must check for `RESULT_STATION_INFO` rather than rely on the result code.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRoutePlan(PoiRoutePlanEvent event) {
        // Example: 2340 m formats as "2.3千米" and 850 m as "850米"; a walk time of 1500 s divided by
        // 60 gives 25 minutes; zero or a negative distance clears the text.
        double distance = event.getDistance();
        if (distance >= 1000) {
            tvDistance.setText("距目的地" + String.format(Locale.CHINA, "%.1f千米", distance / 1000) +
                    ",步行约" + event.getWalkTime() / 60 + "分钟");
        } else if (distance > 0) {
            tvDistance.setText("距目的地" + String.format(Locale.CHINA, "%d米", (int) distance) + ",步行约" + event.getWalkTime() / 60 + "分钟");
        } else {
            tvDistance.setText("");
        }
        // The row is shown only while the bottom panel is visible, so a route result that arrives
        // after the panel was hidden stays hidden.
        if (bottomVisible) {
            llDistanceAndTime.setVisibility(View.VISIBLE);
        } else {
            llDistanceAndTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChildClick(RecyclerView parent, View childView, int position) {
        // A tap on a row that is being removed reports `NO_POSITION` and is ignored.
        if (position == RecyclerView.NO_POSITION) return;
        hideKeyboard();
        PoiSimpleItem poiSimpleItem = searchResults.get(position);
        // The clear marker empties both lists, and the emptied history is what `onDestroy`
        // persists.
        if (poiSimpleItem.isClear()) {
            historyItems.clear();
            searchResults.clear();
            poiSearchAdapter.notifyDataSetChanged();
            Toast.makeText(this, "已清空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (poiSimpleItem.getLatLonPoint() == null) {
            AppUtils2.showToast("所选地点无法查明！");
            return;
        }
        // `setText` fires `afterTextChanged` at once, which starts a new search and makes the list
        // visible; the list is hidden only after that, so it stays hidden while the new results
        // load.
        String snippet = poiSimpleItem.getTitle();
        if (!TextUtils.isEmpty(snippet)) {
            searchView.setText(snippet);
        } else {
            searchView.setText("");
        }
        mRecyclerView.setVisibility(View.GONE);
        PoiSimpleItem.MyLatLonPoint latLonPoint = poiSimpleItem.getLatLonPoint();
        LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        // The searched point gets its own marker before the camera moves to the closest station
        // marker.
        poiMapHelper.showLocationMarker(latLng);
        poiMapHelper.moveToNearestMarker(latLng);
        saveHistory(poiSimpleItem);
    }

    /***
     * 保存历史记录
     */
    private void saveHistory(PoiSimpleItem poiSimpleItem) {
        // Example: history [A, B, C] with B chosen becomes [B, A, C]; a new item added to a list
        // of ten makes eleven, and the last one is dropped, leaving ten. Each id is kept once,
        // because a match is removed before insertion.
        int index = -1;
        for (int i = 0; i < historyItems.size(); i++) {
            if (historyItems.get(i).getPoiId().equals(poiSimpleItem.getPoiId())) {
                index = i;
            }
        }
        if (index != -1) {
            historyItems.remove(index);
        }
        historyItems.add(0, poiSimpleItem);
        int size = historyItems.size();
        if (size > 10) {
            historyItems.remove(size - 1);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit searches immediately, including programmatic `setText` and text cleared to
        // empty; there is no debounce, and each response replaces the list.
        String searchText = s.toString();
        searchPoi(searchText);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false lets the keyboard's own handling of the action go on after the search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchText = searchView.getText().toString();
            searchPoi(searchText);
        }
        return false;
    }

    private void searchPoi(String searchText) {
        mRecyclerView.setVisibility(View.VISIBLE);
        // Category is left empty, so only the keyword and the city code limit the search.
        PoiSearch.Query query = new PoiSearch.Query(searchText, "", cityCode);
        //keyWord	表示搜索字符串，
        //cateGory	表示POI搜索类型，二者选填其一，
        //cityCode	表示POI搜索区域，（这里可以传空字符串，空字符串代表全国在全国范围内进行搜索）

        query.setPageSize(10);
        query.setPageNum(0);
        // A new `PoiSearch` is built for each query, with this activity as its listener, and only
        // the first page of up to ten results is requested.
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // A failed search returns without a message and leaves the list as it was.
        if (resultCode != AMapException.CODE_AMAP_SUCCESS) {
            return;
        }

        if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
            ArrayList<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
            // An empty page clears the list rather than keeping stale results or history.
            if (poiItems != null && poiItems.size() > 0) {
                searchResults.clear();
                searchResults.addAll(convertPois(poiItems));
                poiSearchAdapter.notifyDataSetChanged();
            } else {
                searchResults.clear();
                poiSearchAdapter.notifyDataSetChanged();
            }

        } else {
            AppUtils2.showToast("poiResult为null");
        }
    }

    private ArrayList<PoiSimpleItem> convertPois(ArrayList<PoiItem> poiItems) {
        // Copies into `PoiSimpleItem`, which fastjson can write to and read from the history
        // cache, unlike the SDK's `PoiItem`; coordinates move into its own `MyLatLonPoint`.
        ArrayList<PoiSimpleItem> simples = new ArrayList<>();
        for (PoiItem item : poiItems) {
            PoiSimpleItem simpleItem = new PoiSimpleItem();
            simpleItem.setPoiId(item.getPoiId());
            simpleItem.setTitle(item.getTitle());
            simpleItem.setAdName(item.getAdName());
            simpleItem.setCityName(item.getCityName());
            simpleItem.setProvinceName(item.getProvinceName());
            PoiSimpleItem.MyLatLonPoint point = new PoiSimpleItem.MyLatLonPoint();
            point.setLatitude(item.getLatLonPoint().getLatitude());
            point.setLongitude(item.getLatLonPoint().getLongitude());
            simpleItem.setLatLonPoint(point);
            simples.add(simpleItem);
        }
        return simples;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setGiveCarEvent(NetworkInfo networkInfo) {
        if (networkInfo == null) {
            AppUtils2.showToast("网点信息不详，请重新选择！");
            return;
        }
        returnStation = networkInfo;
        requestReturnFee();
    }

    private void requestReturnFee() {
        TSExtraFeeReturnStationRequest request = new TSExtraFeeReturnStationRequest();
        request.setCarSn(carSn);
        // `takeStation` is non-null here because `initSearch` finishes the screen without one.
        request.setTakeStationId(takeStation.getId());
        request.setReturnStationId(returnStation.getId());
        // The loading indicator is shown before the request and hidden at the top of the callback,
        // whatever code comes back.
        showLoading();

        TimeShareModel.getInstance().getExtraFeeByStation(request, new ModelTypeCallback() {
            @Override
            public void callBack(@NonNull DataResp<String> result) {
                hideLoading();
                // Error code 0 means no extra fee: with the estimate flag the drive route is
                // planned first; otherwise the station is returned right away.
                if (result.getErrCode() == 0) {
                    if (getIntent().getBooleanExtra(INTENT_YUGU, false)) {
                        planDriveRoute();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra(RESULT_STATION_INFO, (Parcelable) returnStation);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    return;
                }
                // Parsed before the branches because two of them read it; it may be null, and
                // those branches then fall through to the generic toast.
                TSExtraFeeReturnStation data = JsonUtils.getInstance().fromJson(
                        result.getData(), TSExtraFeeReturnStation.class);
                if (601011 == result.getErrCode() && data != null) {
                    String msg = "该车辆属于" + data.getName() + "市运营车辆仅可还车至"
                            + data.getName() + "市，不可还至该网点";
                    // A dialog with only a dismiss button, so the station is not accepted and the
                    // screen stays open.
                    new CommonDialog.Builder(TSPoiSearchActivity.this)
                            .message(msg)
                            .bottomText("我知道了", null)
                            .build().show();

                } else if (600022 == result.getErrCode()) {
                    // On confirm this continues exactly like the code-0 path; cancel does nothing
                    // and leaves the screen open.
                    new CommonDialog.Builder(TSPoiSearchActivity.this)
                            .message("还车至该网点，需另支付跨城服务费，具体收取费用，以实际出城距离为准")
                            .leftText("取消", null)
                            .rightText("确定", new SimpleCallback() {
                                @Override
                                public void onDone() {
                                    if (getIntent().getBooleanExtra(INTENT_YUGU, false)) {
                                        planDriveRoute();
                                    } else {
                                        Intent intent = new Intent();
                                        intent.putExtra(RESULT_STATION_INFO, (Parcelable) returnStation);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }
                            })
                            .build().show();
                } else if (600023 == result.getErrCode() && data != null) {
                    // The fee shows with two decimals, so a price of 15.5 reads "15.50".
                    String msg = String.format(Locale.CHINA, "还车至该网点，需另支付%.2f元城郊服务费", data.getPrice());
                    new CommonDialog.Builder(TSPoiSearchActivity.this)
                            .message(msg)
                            .leftText("取消", null)
                            .rightText("确定", new SimpleCallback() {
                                @Override
                                public void onDone() {
                                    if (getIntent().getBooleanExtra(INTENT_YUGU, false)) {
                                        planDriveRoute();
                                    } else {
                                        Intent intent = new Intent();
                                        intent.putExtra(RESULT_STATION_INFO, (Parcelable) returnStation);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }
                            })
                            .build().show();
                } else {
                    // Any other code just shows the server's message; no station is returned.
                    AppUtils2.showToast(result.getErrMsg());
                }
            }
        });
    }

    private void planDriveRoute() {
        try {
            showLoading();
            // The location array is read as longitude at index 0 and latitude at index 1.
            LatLng tempLatlng121 = new LatLng(takeStation.getLocation()[1], takeStation.getLocation()[0]);
            LatLng tempLatlng122 = new LatLng(returnStation.getLocation()[1], returnStation.getLocation()[0]);
            LatLonPoint mStartPoint = new LatLonPoint(tempLatlng121.latitude, tempLatlng121.longitude);
            LatLonPoint mEndPoint = new LatLonPoint(tempLatlng122.latitude, tempLatlng122.longitude);
            RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
            // Drive mode 0 with no pass-through points and no avoid areas; the answer arrives in
            // `onDriveRouteSearched`.
            RouteSearch.DriveRouteQuery mDriveQuery = new RouteSearch.DriveRouteQuery(mFromAndTo, 0, null, null, "");
            routeSearch.calculateDriveRouteAsyn(mDriveQuery);
        } catch (Exception e) {
            hideLoading();
            Intent intent = new Intent();
            intent.putExtra(RESULT_STATION_INFO, (Parcelable) returnStation);
            setResult(RESULT_OK, intent);
            finish();
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toNetworkDetailEvent(ToNetworkDetailWrapper wrapper) {
        NetworkInfo info = wrapper.getCoordInfo();
        if (info != null) {
            Intent intent = new Intent(this, NetworkDetailActivity.class);
            intent.putExtra(NetworkDetailActivity.INTENT_NETWORK_INFO, (Parcelable) info);
            startActivity(intent);
        } else {
            AppUtils2.showToast("没有获取到网点信息");
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        hideLoading();
        // 1000 is the same value as `AMapException.CODE_AMAP_SUCCESS`, which `onPoiSearched`
        // checks by name.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                // Only the first path is used: its distance and duration become extras beside the
                // station, and the screen closes.
                DrivePath drivePath = result.getPaths().get(0);
                float distance = drivePath.getDistance();
                long duration = drivePath.getDuration();
                Intent intent = new Intent();
                intent.putExtra(RESULT_STATION_INFO, (Parcelable) returnStation);
                intent.putExtra(RESULT_DISTANCE, distance);
                intent.putExtra(RESULT_DURATION, duration);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // On these failures the loading indicator is already hidden and the screen stays
                // open, so another station can be chosen.
                AppUtils2.showToast("没有到达目的地的路径规划方案！");
            }
        } else {
            AppUtils2.showToast("获取预估路径时间距离出错！errorCide=" + errorCode);
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
    }

    private void hideBottomStation() {
        if (bottomStationFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(bottomStationFragment);
            transaction.commitAllowingStateLoss();
            // The distance row is hidden together with the panel, and `bottomVisible` is cleared
            // so later route events keep it hidden.
            bottomVisible = false;
            llDistanceAndTime.setVisibility(View.GONE);
        }
    }

    private void showBottomStation(NetworkInfo stationInfo, LatLng latLng) {
        // Both arguments are required; a null one leaves the panel as it is.
        if (stationInfo == null || latLng == null) {
            return;
        }
        bottomVisible = true;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (bottomStationFragment == null) {
            bottomStationFragment = TSPoiBottomStationFragment.newInstance(stationInfo);
            transaction.show(bottomStationFragment);
            transaction.commitAllowingStateLoss();
        } else {
            transaction.show(bottomStationFragment);
            transaction.commitAllowingStateLoss();
        }
        // The panel is rebound on each call, so one fragment instance serves every station tapped.
        bottomStationFragment.bindNetworkInfo(stationInfo);
        Marker locationMarker = poiMapHelper.getLocationMarker();
        // A walk route is planned only while a searched-location marker exists on the map.
        if (locationMarker != null && !locationMarker.isRemoved()) {
            if (getIntent().getIntExtra(INTENT_STATION_TYPE, -1) == STATION_TYPE_TAKE) {
                //1为取车点 规划步行路线 搜索点作为起点
                poiMapHelper.planWalkRoute(locationMarker.getPosition(), latLng);
            } else {
                // Any type other than take, including the default -1 when the extra is absent,
                // routes from the station to the searched point.
                poiMapHelper.planWalkRoute(latLng, locationMarker.getPosition());
            }
        }
    }

    private void showKeyboard(final EditText editText) {
        // Focus is forced before `showSoftInput`, which opens the keyboard only for a view that
        // holds focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, 0);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the search box's window token, which works whichever view currently has focus.
            imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarded so the map restores its own state when `onCreate` passes the bundle back.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration covers only onStart to onStop, so station, route and detail events posted
        // while stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is the only place history is persisted, so changes are kept only if the activity
        // reaches onDestroy. A screen closed for missing extras never read it, and leaves it as it is.
        if (historyItems != null) {
            MyCache.getMyCache().putCache("SearchNetworkHistory", JSON.toJSONString(historyItems));
        }
        mMapView.onDestroy();
    }

    @Override
    public void onMarkerClick(final Marker marker) {
        // Only markers carrying a `NetworkInfo` react; other marker objects are ignored.
        Object object = marker.getObject();
        if (object == null || !(object instanceof NetworkInfo)) {
            return;
        }
        final NetworkInfo stationInfo = (NetworkInfo) object;
        showLoading();
        // Details are fetched by cluster id, and the bottom panel opens at the tapped marker's
        // position once they arrive.
        StationModel.getInstance().stationDetail(stationInfo.getClusterId(), new ModelCallBack() {
            @Override
            public void success(Object o) {
                showStationDetail((NetworkInfo) o);
            }

            private void showStationDetail(NetworkInfo info) {
                hideLoading();
                if (info != null) {
                    showBottomStation(info, marker.getPosition());
                } else {
                    AppUtils2.showToast("获取网点信息失败");
                }
            }

            @Override
            public void error(int errorType, String msg) {
                AppUtils2.showToast(msg);
                hideLoading();
            }
        });
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap on the map closes the result list, the station panel and the keyboard together.
        mRecyclerView.setVisibility(View.GONE);
        hideBottomStation();
        hideKeyboard();
    }

    @Override
    public void onInfoWindowClick(ClusterItem item) {

    }

    @Override
    public void onClickVisible(ClusterItem item) {
    }

    @Override
    public void locationReceive(AMapLocation aMapLocation, LatLng latLng) {
        if (aMapLocation != null) {
            // Each fix with a city code replaces `cityCode`, so later searches use the current
            // city instead of the stored or fallback one.
            String code = aMapLocation.getCityCode();
            if (!TextUtils.isEmpty(code)) {
                cityCode = code;
            }
        }
        if (latLng != null) {
            myLatLng = latLng;
        }

        // The flag is cleared before moving, so only the first fix after it was set re-centres the
        // map.
        if (pendingCameraMove) {
            pendingCameraMove = false;
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
        }
    }
}
