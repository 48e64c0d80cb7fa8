/*
 * Lets the user search for a place and pick a rental network on an AMap map, then returns the pick
 * to the caller. onCreate sets up the map, the hidden station fragment and the recent-search
 * history, and starts loading station markers. Typed text drives asynchronous POI searches that
 * refill the list. A marker click loads station detail and shows the fragment. A NetworkInfo
 * posted on EventBus becomes the activity result. EventBus registration follows onStart and
 * onStop, and the history is written back to the cache in onDestroy.
 */
package com.melveren.yongche.ui.slrent.poi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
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
import com.melveren.yongche.common.utils.LinearLayoutManagerWrapper;
import com.melveren.yongche.map.cluster.ClusterItem;
import com.melveren.yongche.map.MapEventListener;
import com.melveren.yongche.message.ToNetworkDetailWrapper;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.StationModel;
import com.melveren.yongche.model.cache.MyCache;
import com.melveren.yongche.model.request.StationsRequest;
import com.melveren.yongche.model.response.NetworkInfo;
import com.melveren.yongche.model.response.PoiSimpleItem;
import com.melveren.yongche.tools.StatusBarHelper;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.ObjectUtils;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.ui.common.NetworkDetailActivity;
import com.melveren.yongche.widgets.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own listener for text edits, the IME search key, POI and route search
 * results, list row clicks and map events, so all callbacks share the fields below.
 */
public class SLRentPoiSearchActivity extends BaseActivity implements
        TextWatcher, TextView.OnEditorActionListener,
        PoiSearch.OnPoiSearchListener, RouteSearch.OnRouteSearchListener,
        PoiSearchAdapter.PoiChildClickListener, MapEventListener {

    /**
     * Read from the INTENT_STATION_TYPE extra, defaulting to -1 when it is absent. The value picks
     * the search hint, the fragment's button label and the direction of the walk route.
     */
    public static final int STATION_TYPE_TAKE = 1;
    public static final int STATION_TYPE_RETURN = 2;

    public static final int REQUEST_CODE_FOR_RESULT = 0X003;

    public static final String INTENT_STATION_TYPE = "station_type";
    public static final String INTENT_CITY_ID = "city_id";

    /**
     * These result keys are set by setGiveCarEvent and onDriveRouteSearched; onBackPressed returns
     * RESULT_OK without them.
     */
    public static final String RESULT_NETWORK_INFO = "network_info";
    public static final String RESULT_STATION_TYPE = "result_station_type";

    // Views
    @BindView(R.id.mapview)
    MapView mMapView;
    private ClearEditText searchEditText;
    private RecyclerView recyclerView;

    // Fragments
    private GiveCarNetworkFragment stationFragment;

    // AMapLocation
    private RentMarkerController mapManager;
    /**
     * Seeded from the application at startup and replaced by every non-null fix in
     * locationReceive. Only initMap reads it, to place the first camera.
     */
    private LatLng myLocation;

    // AMap
    private AMap aMap;

    // Adapter
    private ArrayList<PoiSimpleItem> poiItems;
    private PoiSearchAdapter poiAdapter;

    /**
     * Sets the city scope of every POI query. It starts from the stored preference, falls back to
     * a fixed city name, and is then overwritten by the city code of each location fix.
     */
    private String cityCode;

    /**
     * Holds the recent picks, newest first, capped at 10 by onChildClick. It is loaded from JSON
     * in loadHistory and saved in onDestroy. It is never null after loadHistory.
     */
    private List<PoiSimpleItem> historyItems;

    private RouteSearch routeSearch;

    /**
     * Set only when a network is chosen; onDriveRouteSearched puts it into the result.
     */
    private NetworkInfo selectedNetwork;

    private NetworkInfo lastNetwork;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. ButterKnife.bind fills mMapView before initMap uses it, and initMap
        // creates mapManager before loadHistory's callback posts markers to it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_poi_search);
        ButterKnife.bind(this);

        initMap(savedInstanceState);
        initFragments(savedInstanceState);
        loadHistory();
    }

    private void initMap(Bundle savedInstanceState) {
        // The MapView must get onCreate with the saved bundle before getMap is called.
        mMapView.onCreate(savedInstanceState);
        myLocation = MainAppcation.getInstance().getMyLatLng();

        if (aMap == null) {
            aMap = mMapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setTiltGesturesEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setZoomControlsEnabled(false);

            int width = StatusBarHelper.getScreenWidth((Context) this);
            int height = StatusBarHelper.getScreenHeight((Context) this);
            // Only on screens larger than 700 by 1000 pixels, the map's logical center moves up to
            // a third of the height. For example, a 1080x1920 screen centers at (540, 640) instead
            // of (540, 960).
            if (width > 700 && height > 1000) {
                aMap.setPointToCenter(width / 2, height / 3);
            }

            if (myLocation != null) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation, 14));
            } else {
                // With no known location, the camera opens at these fixed coordinates at the same
                // zoom 14.
                String lati = "34.76";
                String longi = "113.65";
                LatLng myLatLng = new LatLng(Double
                        .parseDouble(lati), Double.parseDouble(longi));
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng,
                        14));
            }
        }

        cityCode = PreferenceHelper.getBase64String("city_code");
        if (TextUtils.isEmpty(cityCode)) {
            cityCode = "郑州市";
        }

        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Continuous tracking with a fix every 3000 ms, not a single fix. Each fix updates
        // cityCode and myLocation through locationReceive.
        option.setOnceLocation(false);
        option.setInterval(3 * 1000);
        mapManager = new RentMarkerController(aMap, option);
        mapManager.attach(this);
        // Location fixes are delivered to this activity's locationReceive.
        mapManager.setLocationListener(this);

        // 搜索结果列表
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        poiItems = new ArrayList<>();
        poiAdapter = new PoiSearchAdapter(this, poiItems);
        poiAdapter.setChildClickListener(this);
        recyclerView.setAdapter(poiAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManagerWrapper.VERTICAL, false));

        // 搜索框
        searchEditText = (ClearEditText) findViewById(R.id.clear_edittext);
        // When the extra is missing (-1) or has another value, neither hint is set and the
        // layout's default stays.
        int stationType = getIntent().getIntExtra(INTENT_STATION_TYPE, -1);
        if (stationType == STATION_TYPE_TAKE) {
            searchEditText.setHint("您在哪儿取车");
        } else if (stationType == STATION_TYPE_RETURN) {
            searchEditText.setHint("您在哪儿还车");
        }
        searchEditText.addTextChangedListener(this);
        searchEditText.setOnEditorActionListener(this);
        // Tapping the field shows the whole history plus a trailing item flagged with
        // setClear(true), which onChildClick treats as "clear all". With an empty history, the
        // list keeps whatever it showed.
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideStationFragment();
                if (historyItems != null && historyItems.size() > 0) {
                    poiItems.clear();
                    poiItems.addAll(historyItems);
                    PoiSimpleItem clearItem = new PoiSimpleItem();
                    clearItem.setClear(true);
                    poiItems.add(clearItem);
                    poiAdapter.notifyDataSetChanged();
                }
            }
        });

        //路径规划
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
    }

    /**
     * The fragment is always added hidden under the tag "TSPoiStationFragment", and only
     * showStationFragment reveals it. After recreation, the fragment manager has usually restored
     * it, so it is looked up by tag rather than added twice. A new one is added only if the lookup
     * fails.
     */
    private void initFragments(Bundle savedInstanceState) {
        if (savedInstanceState == null) { // first create
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (stationFragment == null) {
                stationFragment = GiveCarNetworkFragment.newInstance(null);
            }
            transaction.add(R.id.frame, stationFragment, "TSPoiStationFragment");
            transaction.hide(stationFragment);
            // commitAllowingStateLoss does not throw if state was already saved, but the change
            // may then be lost on restore.
            transaction.commitAllowingStateLoss();
        } else {
            GiveCarNetworkFragment stationFragment = (GiveCarNetworkFragment) getSupportFragmentManager()
                    .findFragmentByTag("TSPoiStationFragment");
            if (stationFragment != null) { // re-create
                this.stationFragment = stationFragment;
            } else {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                this.stationFragment = GiveCarNetworkFragment.newInstance(null);
                transaction.add(R.id.frame, this.stationFragment, "TSPoiStationFragment");
                transaction.hide(this.stationFragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Missing, empty or unparsable cached JSON leaves an empty list, so later code can call size,
     * clear and add without null checks. The station list request then runs asynchronously, and
     * its success data is cast to a list of NetworkInfo and drawn as markers.
     */
    private void loadHistory() {
        MyCache myCache = MyCache.getMyCache();
        String json = myCache.getCache("SearchNetworkHistory");
        if (!TextUtils.isEmpty(json)) {
            historyItems = JSON.parseArray(json, PoiSimpleItem.class);
            if (historyItems == null) {
                historyItems = new ArrayList<>();
            }
        } else {
            historyItems = new ArrayList<>();
        }

        StationsRequest request = new StationsRequest();
        request.setRentType(3);
        request.setType("contract");
        StationModel.getInstance().getList(request, new ModelCallBack() {
            @Override
            public void success(Object data) {
                onListLoaded((ArrayList<NetworkInfo>) data);
            }

            void onListLoaded(ArrayList<NetworkInfo> data) {
                if (data != null) {
                    mapManager.postRentMarkers(data);
                }
            }

            @Override
            public void error(int code, String msg) {
                // A null error message is shown as an empty toast rather than failing.
                AppUtils2.showToast(ObjectUtils.nullToEmpty(msg));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back and the cancel button both report RESULT_OK, but with an empty intent, so the
        // caller must check for the network extra.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @OnClick(R.id.tv_cancel)
    void back() {
        onBackPressed();
    }

    @Override
    public void onChildClick(RecyclerView parent, View view, int position) {
        // A row that is being removed reports NO_POSITION, so the click is ignored.
        if (position == RecyclerView.NO_POSITION) return;
        hideKeyboard();
        PoiSimpleItem item = poiItems.get(position);
        if (item.isClear()) {
            // Only the in-memory history is cleared here; the empty list reaches the cache when
            // onDestroy writes it.
            historyItems.clear();
            poiItems.clear();
            poiAdapter.notifyDataSetChanged();
            Toast.makeText(this, "已清空", Toast.LENGTH_SHORT).show();
        } else {
            if (item.getLatLonPoint() == null) {
                AppUtils2.showToast("所选地点无法查明！");
            } else {
                String title = item.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    // setText calls afterTextChanged synchronously, which runs searchPoi and makes
                    // the list visible. That is why the list is hidden on the line after this, not
                    // before.
                    searchEditText.setText(title);
                } else {
                    searchEditText.setText("");
                }
                recyclerView.setVisibility(View.GONE);

                PoiSimpleItem.MyLatLonPoint latLonPoint = item.getLatLonPoint();
                LatLng myLatLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                mapManager.showLocationMarker(myLatLng);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, 16));

                // 保存到最近
                int delIndex = -1;
                // The loop keeps the last index whose poiId matches, so at most one copy is
                // removed before the pick is put at the front. For example, with 10 entries and a
                // match at index 4, the list goes to 9 entries, then back to 10, and nothing is
                // trimmed. With no match, it grows to 11 and the entry at index 10 is dropped.
                for (int i = 0; i < historyItems.size(); i++) {
                    if (historyItems.get(i).getPoiId().equals(item.getPoiId())) {
                        delIndex = i;
                    }
                }
                if (delIndex != -1) {
                    historyItems.remove(delIndex);
                }
                historyItems.add(0, item);

                int size = historyItems.size();
                if (size > 10) {
                    historyItems.remove(size - 1);
                }
            }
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
        // Every edit, including deleting down to empty text, starts a new asynchronous search.
        String newText = s.toString();
        searchPoi(newText);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                searchPoi(searchEditText.getText().toString());
                break;
        }

        // Returning false leaves the IME's default handling of the action in place.
        return false;
    }

    /**
     * The query uses the keyword, an empty category and the current cityCode, and asks for the
     * first page of 10 results. Results arrive later in onPoiSearched.
     */
    private void searchPoi(String search) {
        recyclerView.setVisibility(View.VISIBLE);
        PoiSearch.Query query = new PoiSearch.Query(search, "", cityCode);
        query.setPageSize(10);
        query.setPageNum(0);

        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(SLRentPoiSearchActivity.this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // Non-success result codes are dropped without a message, and the list keeps its previous
        // contents.
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getQuery() != null) {
                ArrayList<PoiItem> poiList = poiResult.getPois();
                if (poiList != null && poiList.size() > 0) {
                    poiItems.clear();
                    ArrayList<PoiSimpleItem> items = convertPoiResults(poiList);
                    poiItems.addAll(items);
                    poiAdapter.notifyDataSetChanged();
                } else {
                    // A successful search with no hits empties the list instead of keeping stale
                    // rows.
                    poiItems.clear();
                    poiAdapter.notifyDataSetChanged();
                }
            } else {
                AppUtils2.showToast("poiResult为null");
            }
        }
    }

    /**
     * The copy into PoiSimpleItem is what onChildClick later puts into historyItems, which
     * onDestroy serializes with fastjson.
     */
    private ArrayList<PoiSimpleItem> convertPoiResults(ArrayList<PoiItem> poiList) {
        ArrayList<PoiSimpleItem> items = new ArrayList<>();
        for (PoiItem item : poiList) {
            PoiSimpleItem simpleItem = new PoiSimpleItem();
            simpleItem.setPoiId(item.getPoiId());
            simpleItem.setTitle(item.getTitle());
            simpleItem.setAdName(item.getAdName());
            simpleItem.setCityName(item.getCityName());
            simpleItem.setProvinceName(item.getProvinceName());

            PoiSimpleItem.MyLatLonPoint latLng = new PoiSimpleItem.MyLatLonPoint();
            latLng.setLatitude(item.getLatLonPoint().getLatitude());
            latLng.setLongitude(item.getLatLonPoint().getLongitude());
            simpleItem.setLatLonPoint(latLng);

            items.add(simpleItem);
        }

        return items;
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {
    }

    /**
     * Delivered on the main thread while the activity is started. A null NetworkInfo keeps the
     * user on the screen with a toast. Otherwise the network and the echoed station type (or -1)
     * become the result, and the activity finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setGiveCarEvent(NetworkInfo info) {
        if (info == null) {
            AppUtils2.showToast("网点信息不详，请重新选择！");
        } else {
            selectedNetwork = info;

            hideStationFragment();
            Intent intent = new Intent();
            intent.putExtra(RESULT_NETWORK_INFO, (Parcelable) info);
            intent.putExtra(RESULT_STATION_TYPE, getIntent().getIntExtra(INTENT_STATION_TYPE, -1));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toNetworkDetailEvent(ToNetworkDetailWrapper wrapper) {
        // Opens the detail screen with type 3, leaving this activity on the back stack.
        NetworkInfo info = wrapper.getCoordInfo();
        if (info != null) {
            Intent intent = new Intent(this, NetworkDetailActivity.class);
            intent.putExtra(NetworkDetailActivity.INTENT_NETWORK_INFO, (Parcelable) info);
            intent.putExtra(NetworkDetailActivity.INTENT_TYPE, 3);
            startActivity(intent);
        } else {
            AppUtils2.showToast("没有获取到网点信息");
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int resultCode) {
        // The loading indicator is cleared before either failure toast or the result, so it never
        // stays up.
        hideLoading();

        if (resultCode != AMapException.CODE_AMAP_SUCCESS) {
            AppUtils2.showToast("获取预估路径时间距离出错！errorCide=" + resultCode);
            return;
        }
        if (driveRouteResult == null || driveRouteResult.getPaths() == null || driveRouteResult.getPaths().size() <= 0) {
            AppUtils2.showToast("没有到达目的地的路径规划方案！");
            return;
        }

        // Only the first returned path is used for the distance and duration extras.
        DrivePath path = driveRouteResult.getPaths().get(0);
        float distance = path.getDistance();
        long duration = path.getDuration();

        Intent intent = new Intent();
        intent.putExtra(RESULT_NETWORK_INFO, (Parcelable) selectedNetwork);
        intent.putExtra("distance", distance);
        intent.putExtra("duration", duration);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
    }

    /**
     * The null guard keeps the hide a no-op when no fragment exists.
     */
    private void hideStationFragment() {
        if (stationFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(stationFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Without both a network and a marker position, nothing is shown. The button label and flag
     * come from the station type, and any value other than STATION_TYPE_RETURN gets the pick-up
     * label.
     */
    private void showStationFragment(NetworkInfo info, LatLng markerPosition) {
        if (info == null || markerPosition == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (stationFragment == null) {
            this.stationFragment = GiveCarNetworkFragment.newInstance(info);
            transaction.show(stationFragment);
            transaction.commitAllowingStateLoss();
        } else {
            transaction.show(stationFragment);
            transaction.commitAllowingStateLoss();
        }
        int stationType = getIntent().getIntExtra(INTENT_STATION_TYPE, -1);
        if (stationType == STATION_TYPE_TAKE) {
            stationFragment.updateStation(info, "设为取车网点", true);
        } else if (stationType == STATION_TYPE_RETURN) {
            stationFragment.updateStation(info, "设为还车网点", false);
        } else {
            stationFragment.updateStation(info, "设为取车网点", true);
        }

        // A walk route is drawn only if a searched-place marker exists and is still on the map.
        // For pick-up it runs from the searched place to the station. For return, or a missing
        // type, it runs from the station to the searched place.
        Marker marker = mapManager.getSearchedPlaceMarker();
        if (marker != null && !marker.isRemoved()) {
            if (stationType == STATION_TYPE_TAKE) {
                mapManager.planWalkRoute(marker.getPosition(), markerPosition);
            } else {
                mapManager.planWalkRoute(markerPosition, marker.getPosition());
            }
        }
    }

    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow only ever closes the keyboard; it never opens it.
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
    }

    /**
     * The map view saves its state into the same bundle that initMap later passes to
     * mMapView.onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means EventBus events reach this
        // activity only while it is visible.
        EventBus.getDefault().register(this);
        mapManager.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapManager.resume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapManager.pause();
        mMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        mapManager.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // History changes are persisted only here, so they are kept only if the activity reaches
        // onDestroy.
        MyCache.getMyCache().putCache("SearchNetworkHistory", JSON.toJSONString(historyItems));
        mapManager.destroy();
        mMapView.onDestroy();
    }

    @Override
    public void onMarkerClick(final Marker marker) {
        // Only markers carrying a NetworkInfo react; other markers are ignored.
        Object object = marker.getObject();
        if (object != null && object instanceof NetworkInfo) {
            NetworkInfo info = (NetworkInfo) object;

            // The indicator shown here is hidden in both the success and error callbacks. The
            // marker is captured as final so its position can still be read when the detail
            // arrives.
            showLoading();
            StationModel.getInstance().stationDetail(info.getClusterId(), new ModelCallBack() {
                @Override
                public void success(Object data) {
                    onDetailLoaded((NetworkInfo) data);
                }

                void onDetailLoaded(NetworkInfo data) {
                    hideLoading();
                    if (data != null) {
                        showStationFragment(data, marker.getPosition());
                    } else {
                        AppUtils2.showToast("获取网点信息失败");
                    }
                }

                @Override
                public void error(int code, String msg) {
                    hideLoading();
                    AppUtils2.showToast(msg);
                }
            });
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping the map dismisses the result list, the station panel and the keyboard together.
        recyclerView.setVisibility(View.GONE);
        hideStationFragment();
        hideKeyboard();
    }

    @Override
    public void onInfoWindowClick(ClusterItem item) {

    }

    @Override
    public void onClickVisible(ClusterItem clusterItem) {

    }

    @Override
    public void locationReceive(AMapLocation aMapLocation, LatLng latLng) {
        if (aMapLocation != null) {
            // A non-empty city code from a fix replaces cityCode, so later searches follow the
            // user's current city.
            String adCode = aMapLocation.getCityCode();
            if (!TextUtils.isEmpty(adCode)) {
                cityCode = adCode;
            }
        }
        if (latLng != null) {
            myLocation = latLng;
        }
    }
}
