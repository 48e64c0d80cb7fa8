/*
 * Lets the user pick a place on a map whose pin stays at the centre of the screen. Each time the
 * camera stops, the coordinate under the pin is reverse-geocoded, and the address is passed to a
 * fragment that is kept hidden until then. Typing in the search box runs a keyword place search in
 * the current city. Tapping a result moves the camera there and geocodes that point. When a
 * RecommendAreaEvent arrives, the event's area text and the pin's coordinates are returned as the
 * activity result. Location and event subscriptions live between onStart and onStop, and the
 * MapView is sent create, resume, pause and destroy in step with the activity.
 */
package com.melveren.yongche.ui.feedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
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

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.melveren.yongche.R;
import com.melveren.yongche.adapter.SelectPoiSearchAdapter;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.common.utils.LinearLayoutManagerWrapper;
import com.melveren.yongche.map.helper.LocationHelper;
import com.melveren.yongche.message.RecommendAreaEvent;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.tools.StatusBarHelper;
import com.melveren.yongche.widgets.ClearEditText;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectAreaActivity extends BaseActivity implements TextWatcher, TextView
        .OnEditorActionListener, AMap.OnCameraChangeListener, GeocodeSearch
        .OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener, SelectPoiSearchAdapter
        .SelectPoiChildClickListener, LocationHelper.LocationReceiver {

    @BindView(R.id.clear_edittext) ClearEditText searchView;
    @BindView(R.id.recycler) RecyclerView mRecyclerView;
    /**
     * This list is shared with the adapter, which was built over it. It is cleared and refilled in
     * place so that notifyDataSetChanged shows the new results.
     */
    private ArrayList<PoiItem> poiItems;
    private SelectPoiSearchAdapter adapter;
    private MapView mapView;

    private AMap aMap;
    /**
     * This marker is pinned to screen pixels rather than to a coordinate, so getPosition reports
     * the map coordinate currently under the pin.
     */
    private Marker marker;
    private SelectAreaFragment fragment;
    private GeocodeSearch geocodeSearch;

    /**
     * This holds the stored "city_code" preference, a fixed city name when that is empty, or the
     * city code from a location fix. It is passed as the city of each place search.
     */
    private String cityCode;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_area);
        ButterKnife.bind(this);
        cityCode = PreferenceHelper.getBase64String("city_code");
        if (TextUtils.isEmpty(cityCode)) {
            cityCode = "郑州市";
        }

        initRecyclerView();
        initSearchView();
        initFragment(savedInstanceState);
        initGeocodeSearch();
        mapView = (MapView) findViewById(R.id.mapview);
        // The MapView must receive the saved state before getMap is called.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnCameraChangeListener(this);
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setTiltGesturesEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            LatLng latLng = MainAppcation.getInstance().getMyLatLng();
            if (latLng != null) {
                // Without a known location, the camera starts at the fixed coordinates below; both
                // cases use zoom 14.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f));
            } else {
                String latitude = "34.76";
                String longitude = "113.65";
                LatLng l = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(l, 14f));
            }
        }
        // This must follow map setup, because updateMarker adds the marker through aMap.
        updateMarker();
    }

    private void initGeocodeSearch() {
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    private void initRecyclerView() {
        poiItems = new ArrayList<>();
        adapter = new SelectPoiSearchAdapter(this, poiItems);
        adapter.setChildClickListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager
                .VERTICAL, false));
    }

    private void initSearchView() {
        searchView.addTextChangedListener(this);
        searchView.setOnEditorActionListener(this);

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                hideFragment();
            }
        });
    }

    /**
     * On first creation the fragment is added hidden under a tag. After a recreation the fragment
     * manager has already restored it, so it is found by tag to avoid adding a second copy. A new
     * one is added only if the lookup fails.
     */
    private void initFragment(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (fragment == null) {
                fragment = new SelectAreaFragment();
            }
            transaction.add(R.id.frame, fragment, "SelectAreaFragment");
            transaction.hide(fragment);
            // commitAllowingStateLoss does not throw if the state was already saved; the change is
            // simply not kept in that saved state.
            transaction.commitAllowingStateLoss();
        } else {
            SelectAreaFragment f = (SelectAreaFragment) getSupportFragmentManager().findFragmentByTag
                    ("SelectAreaFragment");
            if (f != null) {
                fragment = f;
            } else {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                fragment = new SelectAreaFragment();
                transaction.add(R.id.frame, fragment, "SelectAreaFragment");
                transaction.hide(fragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    private void hideFragment() {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    private void showFragment(String address) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment == null) {
            fragment = new SelectAreaFragment();
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();
        } else {
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();
        }
        // Commits run asynchronously, so setArea reaches the fragment before the show transaction
        // has executed.
        fragment.setArea(address);
    }

    private void searchAddress(LatLonPoint latLonPoint) {
        // This searches a 200 metre radius around the point using AMAP coordinates. The answer
        // comes to onRegeocodeSearched, which hides the loading indicator shown here.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
        showLoading();
    }

    /**
     * This makes the list visible and asks for page 0 of at most 10 places matching the keyword,
     * with no type filter. Results arrive in onPoiSearched.
     */
    private void searchPoi(String keyword) {
        mRecyclerView.setVisibility(View.VISIBLE);
        String city = cityCode;
        if (TextUtils.isEmpty(city)) {
            city = "郑州市";
        }
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
        query.setPageSize(10);
        query.setPageNum(0);
        PoiSearch search = new PoiSearch(this, query);
        search.setOnPoiSearchListener(this);
        search.searchPOIAsyn();
    }

    /**
     * The previous marker is removed first so only one pin exists. The new one is pinned to half
     * the screen size; on a 1080x1920 screen that is pixel (540, 960).
     */
    private void updateMarker() {
        if (marker != null) {
            marker.remove();
        }
        MarkerOptions options = new MarkerOptions();
        options.draggable(false);
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource
                (MainAppcation.getInstance().getResources(), R.drawable.location)));
        marker = aMap.addMarker(options);
        int width = StatusBarHelper.getScreenWidth(this);
        int height = StatusBarHelper.getScreenHeight(this);
        marker.setPositionByPixels(width / 2, height / 2);
    }

    private void hideInputMethod() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService
                (Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.toggleSoftInput(1, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @OnClick(R.id.tv_cancel) void cancel() {
        finish();
    }

    /**
     * This runs on the main thread while the activity is started. The coordinates are the pin's
     * current position as decimal strings, next to the event's area text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recommendArea(RecommendAreaEvent event) {
        Intent intent = new Intent();
        intent.putExtra("address", event.getArea());
        intent.putExtra("latitude", String.valueOf(marker.getPosition().latitude));
        intent.putExtra("longitude", String.valueOf(marker.getPosition().longitude));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override public void onChildClick(RecyclerView parent, View view, int position) {
        // NO_POSITION means the item has no adapter position, so the click is ignored.
        if (position == RecyclerView.NO_POSITION) return;
        hideInputMethod();
        PoiItem item = poiItems.get(position);
        if (item == null || item.getLatLonPoint() == null) {
            AppUtils2.showToast("所选地点无法查明！");
            return;
        }
        String text = item.getTitle();
        if (!TextUtils.isEmpty(text)) {
            // setText triggers afterTextChanged, which starts a new search and makes the list
            // visible again. That is why the list is hidden only after this.
            searchView.setText(text);
        } else {
            searchView.setText("");
        }
        mRecyclerView.setVisibility(View.GONE);
        LatLonPoint latLonPoint = item.getLatLonPoint();
        LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
        // The camera zooms in to 16 on the chosen place, closer than the initial zoom of 14.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
        searchAddress(latLonPoint);
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Every edit, including text set from code and an emptied box, starts a new place search.
     */
    @Override public void afterTextChanged(Editable s) {
        searchPoi(s.toString());
    }

    @Override public void onPoiSearched(PoiResult poiResult, int i) {
        // Only status 1000 is handled; any other status leaves the list as it was, without a
        // message.
        if (i == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {
                ArrayList<PoiItem> items = poiResult.getPois();
                if (items != null && items.size() > 0) {
                    poiItems.clear();
                    poiItems.addAll(items);
                    adapter.notifyDataSetChanged();
                } else {
                    // A query with no places clears the list, so results for older text do not
                    // linger.
                    poiItems.clear();
                    adapter.notifyDataSetChanged();
                }
            } else {
                AppUtils2.showToast("poiResult为null");
            }
        }
    }

    @Override public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchPoi(searchView.getText().toString());
        }
        // Returning false lets the default editor action handling still run after the search
        // starts.
        return false;
    }

    @Override public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        hideLoading();
        if (i != 1000) {
            Toast.makeText(this, "搜索您附近的位置失败！", Toast.LENGTH_SHORT).show();
            return;
        }
        RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
        if (address == null) {
            Toast.makeText(this, "搜索失败！", Toast.LENGTH_SHORT).show();
            return;
        }

        // The address falls back from the formatted address to the building, then to the district.
        // If all three are empty, an empty value reaches the fragment.
        String formatAddress = address.getFormatAddress();
        if (TextUtils.isEmpty(formatAddress)) {
            formatAddress = address.getBuilding();
        }
        if (TextUtils.isEmpty(formatAddress)) {
            formatAddress = address.getDistrict();
        }
        showFragment(formatAddress);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    @Override public void onLocationReceive(AMapLocation amapLocation, LatLng location) {
        if (amapLocation != null) {
            String city = amapLocation.getCityCode();
            // The city is replaced only by a non-empty code, so a fix without one keeps the
            // earlier value.
            if (!TextUtils.isEmpty(city)) {
                cityCode = city;
            }
        }
        if (location != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 14f));
        }
    }

    @Override public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Because the pin is fixed to screen pixels, its position after a pan is the new
        // coordinate under it, and that point is geocoded.
        LatLng latLng = marker.getPosition();
        LatLonPoint lonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        searchAddress(lonPoint);
    }

    @Override protected void onStart() {
        super.onStart();
        // Registering here and removing in onStop means location fixes and events are received
        // only while the activity is started.
        LocationHelper.getInstance().addLocationListener(this);
        LocationHelper.getInstance().enqueueRequest(new LocationHelper.LocationRequest(true, 1000L));
        EventBus.getDefault().register(this);
    }

    @Override protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override protected void onStop() {
        super.onStop();
        LocationHelper.getInstance().removeLocationListener(this);
        EventBus.getDefault().unregister(this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
