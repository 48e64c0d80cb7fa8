/*
 * Shows one car, identified by a serial passed in the launching intent, on a map screen: it
 * fetches the car's details once at start and fills four text fields and an image. Three buttons
 * send remote commands for that serial: locate the car, which places a single marker at the
 * returned position, and open or lock its doors, which report the outcome in a dialog. Each
 * command shows a loading indicator first and hides it in both the success and error callbacks.
 * The MapView is driven by forwarding each activity lifecycle call to it.
 */
package com.melveren.yongche.ui.slrent;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.model.CarModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.StationModel;
import com.melveren.yongche.model.request.GetCarInfoBySnRequest;
import com.melveren.yongche.model.request.NewCarOperationRequest;
import com.melveren.yongche.model.request.Seek_carResponse;
import com.melveren.yongche.model.response.CarInfo;
import com.melveren.yongche.tools.ObjectUtils;
import com.melveren.yongche.widgets.CommonDialog;

import java.util.Locale;

public class OldLongRentActivity extends BaseActivity {


    /**
     * Intent extra key the caller must fill; an empty or missing value closes the screen at once.
     */
    public static final String INTENT_CAR_SN = "carSn";

    @BindView(R.id.mapview)
    MapView mMapView;

    @BindView(R.id.tvCarNumber)
    TextView tvCarNumber;
    @BindView(R.id.tvCarGenreName)
    TextView tvCarGenreName;
    @BindView(R.id.tvCarEndurance)
    TextView tvCarEndurance;
    @BindView(R.id.tvDianLiang)
    TextView tvDianLiang;
    @BindView(R.id.iv_car_img)
    ImageView iv_car_img;

    /**
     * The single car marker on the map; each locate result removes the previous one before adding
     * a new one.
     */
    private Marker carMarker;
    /**
     * Read once in loadCarInfo and reused by every car command below.
     */
    private String carSn;
    private AMap map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_long_rent);
        // Binding must come first, because initMap uses mMapView, which the binding fills in.
        ButterKnife.bind(this);
        initMap(savedInstanceState);
        // Runs after the map's onCreate, so even when it finishes the screen early, the later
        // mMapView.onDestroy still pairs with an earlier onCreate.
        loadCarInfo();
    }

    private void loadCarInfo() {
        carSn = getIntent().getStringExtra(INTENT_CAR_SN);

        if (TextUtils.isEmpty(carSn)) {
            Toast.makeText(this, "参数为空！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        GetCarInfoBySnRequest request = new GetCarInfoBySnRequest();
        request.setCarSn(carSn);
        // The result comes back through a callback; success expects a CarInfo in o, while error
        // only shows the message and leaves the fields untouched.
        StationModel.getInstance().getCarInfoById(request, new ModelCallBack() {
            @Override
            public void success(Object o) {
                CarInfo carInfo = (CarInfo) o;
                handleCarInfo(carInfo);

            }

            public void handleCarInfo(CarInfo carInfo) {
                // A screen left before the answer came shows nothing: Glide takes no load for it.
                if (isDestroyed()) {
                    return;
                }
                showCarInfo(carInfo);
            }

            @Override
            public void error(int code, String msg) {
                // A null message becomes an empty toast rather than failing.
                Toast.makeText(OldLongRentActivity.this, ObjectUtils.nullToEmpty(msg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initMap(Bundle savedInstanceState) {
        // The AMap MapView needs its onCreate call with the saved state before getMap is used.
        mMapView.onCreate(savedInstanceState);
        if (map == null) {
            map = mMapView.getMap();
            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setTiltGesturesEnabled(false);
            uiSettings.setRotateGesturesEnabled(false);
            uiSettings.setZoomControlsEnabled(false);

            // Centres on the app-wide LatLng from MainAppcation at zoom 14 when it is set, or on a
            // fixed fallback point at the same zoom when it is null.
            LatLng latLng = MainAppcation.getInstance().getMyLatLng();
            if (latLng != null) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 14);
                map.moveCamera(cameraUpdate);
            }else {
                latLng = new LatLng(Double.parseDouble("34.76"), Double.parseDouble("113.65"));
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
            }

        }
    }

    private void showCarInfo(CarInfo carInfo) {
        // A null result clears all four text fields; the image view is left as it was.
        if (carInfo != null) {
            Glide.with(this).load(carInfo.getCar_genre_img()).into(iv_car_img);
            tvCarNumber.setText(ObjectUtils.nullToEmpty(carInfo.getCarNumber()));
            tvCarGenreName.setText(ObjectUtils.nullToEmpty(carInfo.getCar_genre_name()) + "·" + carInfo.getCarSeat() + "座");
            // The int casts truncate: an endurance of 152.9 shows as 152 and a charge of 87.6 as
            // 87. The percent sign is appended after formatting, so the format string holds only
            // the %d placeholder.
            tvCarEndurance.setText(String.format(Locale.CHINA, "约续航%dkm", (int) carInfo.getEndurance()));
            tvDianLiang.setText(String.format(Locale.CHINA, "电量%d", (int) carInfo.getDianLiang()) + "%");
        }else {
            tvCarNumber.setText("");
            tvCarGenreName.setText("");
            tvCarEndurance.setText("");
            tvDianLiang.setText("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle call is passed on to the MapView, which needs them to manage its
        // rendering and saved state.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @OnClick(R.id.ll_find_car)
    void findCarEvent() {
        // The loading indicator is hidden in both callbacks, so every reply path ends it.
        showLoading();
        NewCarOperationRequest request = new NewCarOperationRequest();
        request.setCar_sn(carSn);
        request.setType(1);
        CarModel.getInstance().seekCar(request, new ModelCallBack() {
            @Override
            public void success(Object o) {
                Seek_carResponse seek_carResponse = (Seek_carResponse) o;
                handleSeekCarResult(seek_carResponse);
            }

            public void handleSeekCarResult(Seek_carResponse seek_carResponse) {
                hideLoading();
                // The old marker is removed even when the response is null, so an empty answer
                // leaves no car on the map.
                if (carMarker != null) {
                    carMarker.remove();
                }
                if (seek_carResponse != null) {
                    LatLng latLng = new LatLng(seek_carResponse.latitude, seek_carResponse.longitude);
                    MarkerOptions markerOptions = new MarkerOptions();
                    // Anchors the icon at its horizontal centre and 80% of the way down, so a
                    // point near its bottom rests on the car's coordinates.
                    markerOptions.anchor(0.5f, 0.8f);
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.useingcar_car_icon));
                    markerOptions.position(latLng);
                    carMarker = map.addMarker(markerOptions);
                }
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                Toast.makeText(OldLongRentActivity.this, ObjectUtils.nullToEmpty(msg), Toast.LENGTH_SHORT).show();

            }
        });
    }

    @OnClick(R.id.ll_open_car_door)
    void openDoor() {
        showLoading();
        NewCarOperationRequest request = new NewCarOperationRequest();
        request.setCar_sn(carSn);
        // Opening and locking share handleCarDoor; the request differs only in this type, 1 here
        // and 0 in lockCarDoor.
        request.setType(1);
        CarModel.getInstance().handleCarDoor(request, new ModelCallBack() {
            @Override
            public void success(@NonNull Object o) {
                String s = (String) o;
                handleDoorResult(s);
            }

            public void handleDoorResult(@NonNull String s) {
                hideLoading();
                // The returned string is not shown; any success produces the same fixed dialog.
                new CommonDialog.Builder(OldLongRentActivity.this)
                        .message("开门成功")
                        .bottomText("我知道了", null)
                        .build().show();
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                // The error code and message are ignored; the user sees a fixed dialog.
                new CommonDialog.Builder(OldLongRentActivity.this)
                        .message("操作失败")
                        .bottomText("稍后再试", null)
                        .build().show();
            }
        });
    }

    @OnClick(R.id.ll_lock_car_door)
    void lockCarDoor() {
        showLoading();
        NewCarOperationRequest request = new NewCarOperationRequest();
        request.setCar_sn(carSn);
        // Same call as openDoor, told apart only by this type value.
        request.setType(0);
        CarModel.getInstance().handleCarDoor(request, new ModelCallBack() {
            @Override
            public void success(@NonNull Object o) {
                String s = (String) o;
                handleLockResult(s);
            }

            public void handleLockResult(@NonNull String s) {
                hideLoading();
                new CommonDialog.Builder(OldLongRentActivity.this)
                        .message("锁门成功")
                        .bottomText("我知道了", null)
                        .build().show();
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                // As with opening, the failure text is fixed and msg is not shown.
                new CommonDialog.Builder(OldLongRentActivity.this)
                        .message("锁门失败")
                        .bottomText("稍后再试", null)
                        .build().show();
            }
        });
    }
}
