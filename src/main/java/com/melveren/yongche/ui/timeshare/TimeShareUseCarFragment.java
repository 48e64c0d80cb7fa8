/*
 * Shows a time-share order while the car is in use and runs the actions a driver takes before
 * returning it. The order in orderInfo is bound into the car, station and fee views, and a
 * repeating timer polls the fee and the car position while the fragment is started; stopRequest
 * switches that polling off. Door, find-car, navigation and parking taps call TimeShareModel or
 * open other screens. Returning a car runs a pre-check and an optional photo step, then
 * submitReturnCar; its errors lead to dialogs, retries or AbnormalReturnCarActivity. Each finished
 * step posts a TimeShareOrderCommand on EventBus.
 */
package com.melveren.yongche.ui.timeshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.util.StringUtils;
import com.melveren.yongche.callback.PairCallback;
import com.melveren.yongche.callback.SimpleCallback;
import com.melveren.yongche.callback.ValueCallback;
import com.melveren.yongche.params.OrderParams;
import com.melveren.yongche.message.TimeShareOrderCommand;
import com.melveren.yongche.message.VoiceEvent;
import com.melveren.yongche.model.BaseCallback;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.TimeShareModel;
import com.melveren.yongche.model.h5.ParkParam;
import com.melveren.yongche.model.request.PresetReturnStationRequest;
import com.melveren.yongche.model.request.TSHandCarRequest;
import com.melveren.yongche.model.request.TimeShareOrderSnRequest;
import com.melveren.yongche.model.request.TimeShareReturnRequest;
import com.melveren.yongche.model.response.CarNowLocation;
import com.melveren.yongche.model.response.CarPin;
import com.melveren.yongche.model.response.NetworkInfo;
import com.melveren.yongche.model.response.TimeShareOrderFee;
import com.melveren.yongche.model.response.TimeShareOrderInfo;
import com.melveren.yongche.model.response.TimeShareReturnCarCheck;
import com.melveren.yongche.model.response.TimeShareReturnResponse;
import com.melveren.yongche.tools.CountDownTimerHelper;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.NumberUtils;
import com.melveren.yongche.tools.ObjectUtils;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.tools.JsonUtils;
import com.melveren.yongche.ui.common.NetworkDetailActivity;
import com.melveren.yongche.ui.timeshare.poi.TSPoiSearchActivity;
import com.melveren.yongche.webview.CommentWebviewActivity;
import com.melveren.yongche.widgets.CommonDialog;
import com.melveren.yongche.widgets.LoadingAnimDialog;
import com.melveren.yongche.widgets.ZhidouD1Dialog;

import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Nearly every click handler returns early with a toast while orderInfo is null. tvReturnStation's
 * Boolean tag, set in bindOrderInfo, decides which of the two station handlers responds to a tap.
 */
public class TimeShareUseCarFragment extends TSBaseFragment {

    public static final String TAG = "TimeShareUseCarFragment";
    /**
     * The request codes are told apart only in onActivityResult, so this value,
     * REQUEST_RETURN_CHECK and REQUEST_ABNORMAL_RETURN (125, 126 and 329 in decimal) must stay
     * distinct.
     */
    public static final int REQUEST_TAKE_STATION = 0x7d;
    public static final int REQUEST_RETURN_CHECK = 0x7e;

    /**
     * Comes from the arguments or from saved state in onCreate, and bindOrderInfo replaces it;
     * every request in this fragment reads its order or car serial from here.
     */
    private TimeShareOrderInfo orderInfo;

    public static final String KEY_STOP_REQUEST = "key_stop_request";
    /**
     * When true, timer ticks skip the fee and location calls. onReturnSuccess and a successful
     * abnormal return set it, bindOrderInfo clears it, and setStopRequest lets callers set it
     * directly.
     */
    boolean stopRequest = false;

    @BindView(R.id.tvChange)
    TextView tvChange;
    @BindView(R.id.tvCarNumber)
    TextView tvCarNumber;
    @BindView(R.id.tvCarModel)
    TextView tvCarModel;
    @BindView(R.id.tvSocAndRemainMileage)
    TextView tvSocAndRemainMileage;
    @BindView(R.id.tvDaysUnit)
    TextView tvDaysUnit;
    @BindView(R.id.tvCurrentDays)
    TextView tvCurrentDays;
    @BindView(R.id.tvCurrentMinute)
    TextView tvCurrentMinute;
    @BindView(R.id.tvCurrentPrice)
    TextView tvCurrentPrice;
    @BindView(R.id.unlock)
    LinearLayout unlock;
    @BindView(R.id.findCar)
    LinearLayout findCar;
    @BindView(R.id.lock)
    LinearLayout lock;
    @BindView(R.id.flParking)
    FrameLayout flParking;
    @BindView(R.id.tvReturnStation)
    TextView tvReturnStation;
    @BindView(R.id.stationLine2)
    View stationLine2;
    @BindView(R.id.stationOpea)
    FrameLayout stationOpea;
    @BindView(R.id.ivStationCasual)
    ImageView ivStationCasual;
    @BindView(R.id.tvReturnCar)
    TextView tvReturnCar;

    /**
     * The order travels under "key_bean", the same key onCreate and onSaveInstanceState use.
     */
    public static TimeShareUseCarFragment newInstance(TimeShareOrderInfo orderInfo) {
        TimeShareUseCarFragment useCarFragment = new TimeShareUseCarFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_bean", orderInfo);
        useCarFragment.setArguments(args);
        return useCarFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority, so after recreation the most recently bound order and the
        // polling flag come back rather than the order first passed to newInstance. If the state
        // was saved while orderInfo was null, this branch still runs and reads a null order and a
        // false flag.
        if (savedInstanceState != null) {
            orderInfo = savedInstanceState.getParcelable("key_bean");
            stopRequest = savedInstanceState.getBoolean(KEY_STOP_REQUEST);
        } else if (getArguments() != null) {
            orderInfo = getArguments().getParcelable("key_bean");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are written only when an order exists.
        if (orderInfo != null) {
            outState.putParcelable("key_bean", orderInfo);
            outState.putBoolean(KEY_STOP_REQUEST, stopRequest);
        }
    }

    /**
     * Created in onCreateView, started in onStart and cancelled in onStop; the null checks cover
     * lifecycle calls that arrive before the view exists.
     */
    CountDownTimerHelper countdownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_share_use_car, container, false);
        ButterKnife.bind(this, view);
        // bindOrderInfo writes to the bound views, so it can run only after ButterKnife.bind has
        // filled them.
        if (orderInfo != null) {
            bindOrderInfo(orderInfo);
        }
        // The total is 6 * 10000 = 60000 ms with a 30000 ms tick. onFinish restarts the timer, so
        // fee and location polling repeats for as long as the fragment is started.
        countdownTimer = new CountDownTimerHelper(6 * 10000, 30000);
        countdownTimer.setListener(new CountDownTimerHelper.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // A tick does nothing once the order has been returned, so no more fee or location
                // requests go out for it.
                if (!stopRequest) {
                    loadOrderFee();
                    loadCarLocation();
                }
            }

            @Override
            public void onFinish() {
                // Cancelling before start restarts the cycle from the full duration.
                countdownTimer.cancel();
                countdownTimer.start();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (countdownTimer != null) {
            countdownTimer.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    public void bindOrderInfo(TimeShareOrderInfo orderInfo) {
        this.orderInfo = orderInfo;

        stopRequest = false;

        NetworkInfo returnStation = orderInfo.getReturnStation();
        if (returnStation != null) {
            // Parking visibility changes only when a station exists; with no station these two
            // views keep whatever state they had.
            if (orderInfo.getExistParking() == 1) {
                flParking.setVisibility(View.VISIBLE);
                stationLine2.setVisibility(View.VISIBLE);
            } else {
                flParking.setVisibility(View.GONE);
                stationLine2.setVisibility(View.GONE);
            }
            Boolean open = returnStation.getOpen();
            // getOpen returns a Boolean, so a null value counts as closed rather than throwing on
            // unboxing.
            if (open != null && open) {
                tvChange.setVisibility(View.VISIBLE);
                tvReturnStation.setText(ObjectUtils.nullToEmpty(returnStation.getName()));
                tvReturnStation.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tvReturnStation.setTag(true);
                stationOpea.setVisibility(View.VISIBLE);
            } else {
                tvChange.setVisibility(View.GONE);
                tvReturnStation.setText("所选还车点已关闭，请选择其他还车点");
                tvReturnStation.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.arrow_right_into), null);
                tvReturnStation.setTag(false);
                stationOpea.setVisibility(View.GONE);
            }
            // A "casual" station shows the icon whose click opens the casual rule page.
            if ("casual".equals(returnStation.getTypeCode())) {
                ivStationCasual.setVisibility(View.VISIBLE);
            } else {
                ivStationCasual.setVisibility(View.GONE);
            }
        } else {
            tvChange.setVisibility(View.GONE);
            tvReturnStation.setText("请设置还车网点，可查看还车点更多信息");
            tvReturnStation.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.arrow_right_into), null);
            tvReturnStation.setTag(false);
            stationOpea.setVisibility(View.GONE);
        }
        tvCarNumber.setText(ObjectUtils.nullToEmpty(orderInfo.getCarNumber()));
        // A genre of "X" and a seat count of 5 gives "X·5座"; a null name gives "·5座".
        tvCarModel.setText(ObjectUtils.nullToEmpty(orderInfo.getCarGenreName()) + "·" + orderInfo.getCarSeat() + "座");
        // Mileage and charge are concatenated with no separator between the "km" part and the
        // percentage.
        tvSocAndRemainMileage.setText(NumberUtils.formatNumber(orderInfo.getRemainMileage()) + "km" + NumberUtils.formatNumber(orderInfo.getSoc()) + "%电量");
        // The day display is cleared here and filled in again only when a fee response reports
        // days above zero.
        tvDaysUnit.setVisibility(View.GONE);
        tvCurrentDays.setText("");
        loadOrderFee();
    }

    /**
     * Sends the order serial to userOrderFee and shows the result. Errors are ignored, so the
     * views keep their last values until a later call succeeds; bindOrderInfo and every timer tick
     * call this.
     */
    void loadOrderFee() {
        if (orderInfo == null) {
            return;
        }
        TimeShareOrderSnRequest request = new TimeShareOrderSnRequest();
        request.setOrderSn(orderInfo.getOrderSn());
        TimeShareModel.getInstance().userOrderFee(request, new ModelCallBack() {
            @Override
            public void success(Object result) {
                // This local variable shadows the orderInfo field only inside success; the field
                // itself is unchanged.
                TimeShareOrderFee orderInfo = (TimeShareOrderFee) result;
                showFee(orderInfo);
            }

            @Override
            public void error(int errorCode, String message) {

            }

            // A null fee leaves the views untouched. The total is shown with two decimals, so 12.5
            // becomes "12.50". Zero or negative days hide the day unit and show only minutes; 1
            // day and 30 minutes shows "1" and "30".
            void showFee(TimeShareOrderFee orderFee) {
                if (orderFee != null) {
                    tvCurrentPrice.setText(String.format(Locale.CHINA, "%.2f", orderFee.getTotalAmount()));
                    if (orderFee.getDays() <= 0) {
                        tvDaysUnit.setVisibility(View.GONE);
                        tvCurrentDays.setText("");
                        tvCurrentMinute.setText(String.valueOf(orderFee.getMinutes()));
                    } else {
                        tvDaysUnit.setVisibility(View.VISIBLE);
                        tvCurrentDays.setText(String.valueOf(orderFee.getDays()));
                        tvCurrentMinute.setText(String.valueOf(orderFee.getMinutes()));
                    }
                }
            }
        });
    }

    /**
     * Fetches the car's current position for the order and posts it on EventBus for other
     * subscribers; null results and errors post nothing.
     */
    void loadCarLocation() {
        if (orderInfo == null) {
            return;
        }
        TimeShareOrderSnRequest request = new TimeShareOrderSnRequest();
        request.setOrderSn(orderInfo.getOrderSn());
        TimeShareModel.getInstance().carLocation(request, new ModelCallBack() {
            @Override
            public void success(Object result) {
                CarNowLocation nowLocation = (CarNowLocation) result;
                postLocation(nowLocation);
            }

            void postLocation(CarNowLocation location) {
                if (location != null) {
                    EventBus.getDefault().post(location);
                }
            }

            @Override
            public void error(int errorCode, String message) {

            }
        });
    }

    /**
     * Opens the casual rule page in CommentWebviewActivity and then passes the context to
     * OrderParams.buildCasualRuleParams.
     */
    @OnClick(value = R.id.ivStationCasual)
    void ivStationCasual() {
        Intent intent = new Intent(getContext(), CommentWebviewActivity.class);
        intent.putExtra("url", "https://h5.carshare.example/app/static/casual-rule/");
        startActivity(intent);
        OrderParams.buildCasualRuleParams(getContext());
    }

    /**
     * Acts only when the tag is false, meaning no station is set or the chosen one is closed. It
     * opens the station search with the pickup station and car serial, and the choice comes back
     * in onActivityResult under REQUEST_TAKE_STATION.
     */
    @OnClick(value = R.id.tvReturnStation)
    void selectStation() {
        if (orderInfo == null) {
            showToast("订单详情为空！");
            return;
        }
        if ((boolean) tvReturnStation.getTag()) {
            return;
        }
        Intent intent = new Intent(getContext(), TSPoiSearchActivity.class);
        // The cast picks the Parcelable overload of putExtra.
        intent.putExtra("take_station", (Parcelable) orderInfo.getTakeStation());
        intent.putExtra("carSn", orderInfo.getCarSn());
        startActivityForResult(intent, REQUEST_TAKE_STATION);
    }

    /**
     * The mirror of selectStation: it acts only when the tag is true, so station details open only
     * for an open station.
     */
    @OnClick(value = R.id.ivReturnStationDetail)
    void returnStationDetail() {
        if (orderInfo == null) {
            showToast("订单详情为空！");
            return;
        }
        if (!(boolean) tvReturnStation.getTag()) {
            return;
        }
        NetworkInfo returnStation = orderInfo.getReturnStation();
        if (returnStation == null) {
            showToast("订单还车网点为空！");
            return;
        }
        Intent intent = new Intent(getContext(), NetworkDetailActivity.class);
        intent.putExtra(NetworkDetailActivity.INTENT_NETWORK_ID, returnStation.getId());
        startActivity(intent);
    }

    /**
     * Hands the user's position and the return station to showMapChooser, then passes the same
     * trip data to OrderParams.buildReturnStationParams. Each missing input stops it with its own
     * toast.
     */
    @OnClick(value = R.id.navi)
    void navi() {
        if (orderInfo == null) {
            showToast("订单详情为空！");
            return;
        }
        NetworkInfo network = orderInfo.getReturnStation();
        if (network == null) {
            showToast("订单网点id为空！");
            return;
        }
        LatLng myLatLng = MainAppcation.getInstance().getMyLatLng();
        if (myLatLng == null) {
            showToast("获取我的位置失败！");
            return;
        }
        double[] location = network.getLocation();
        if (location == null) {
            showToast("获取取车网点坐标为空！");
            return;
        }

        // Element 1 of the station location goes where the user's latitude goes and element 0
        // where the longitude goes, so the array is read as longitude then latitude. For example,
        // {114.3, 30.6} sends latitude "30.6" and longitude "114.3".
        showMapChooser(String.valueOf(myLatLng.latitude), String.valueOf(myLatLng.longitude),
                "我的位置", String.valueOf(location[1]), String.valueOf(location[0]), network.getName(), false);

        // These arrays run latitude then longitude. The car position comes from the order, not
        // from the polled location.
        JSONArray myLocationLatLng = new JSONArray();
        myLocationLatLng.put(String.valueOf(myLatLng.latitude));
        myLocationLatLng.put(String.valueOf(myLatLng.longitude));
        JSONArray carLocationLatLng = new JSONArray();
        carLocationLatLng.put(String.valueOf(orderInfo.getCarLat()));
        carLocationLatLng.put(String.valueOf(orderInfo.getCarLng()));
        JSONArray address = null;
        OrderParams.buildReturnStationParams(getContext(), myLocationLatLng, carLocationLatLng, 0, network.getSn(),
                network.getName(), String.valueOf(network.getOperationCityId()), network.getOperationCityName(),
                String.valueOf(network.getDistrictId()), network.getDistrictName(), address,
                orderInfo.getCarSn(), orderInfo.getCarNumber(), orderInfo.getOrderSn());
    }

    /**
     * Serializes a ParkParam with type 0 and the return station's serial into JSON and sends it to
     * the parking web page as the "park_param" extra.
     */
    @OnClick(value = R.id.tvParkingGuide)
    void parking() {
        if (orderInfo == null) {
            showToast("订单详情为空！");
            return;
        }
        NetworkInfo network = orderInfo.getReturnStation();
        if (network == null) {
            AppUtils2.showToast("还车网点为空！");
            return;
        }

        ParkParam parkParam = new ParkParam();
        parkParam.setParkingType(0);
        parkParam.setStationSn(network.getSn());

        Intent intent = new Intent(getContext(), CommentWebviewActivity.class);
        intent.putExtra("url", "http://test.app.parking.example:8080/main/#/lock");
        intent.putExtra("park_param", JsonUtils.getInstance().toJson(parkParam));
        startActivity(intent);
    }

    /**
     * Opens the same search as selectStation but skips the tag check; the link is visible only
     * when the station is open, see bindOrderInfo.
     */
    @OnClick(value = R.id.tvChange)
    void change() {
        if (orderInfo == null) {
            showToast("订单详情为空！");
            return;
        }
        Intent intent = new Intent(getContext(), TSPoiSearchActivity.class);
        intent.putExtra("take_station", (Parcelable) orderInfo.getTakeStation());
        intent.putExtra("carSn", orderInfo.getCarSn());
        startActivityForResult(intent, REQUEST_TAKE_STATION);
    }

    /**
     * Opens the order's own driving-guide address in the web view.
     */
    @OnClick(value = R.id.tvDrivingGuide)
    void drivingGuide() {
        if (orderInfo == null) {
            showToast("订单详情为空！");
            return;
        }
        Intent intent = new Intent(getContext(), CommentWebviewActivity.class);
        intent.putExtra("url", orderInfo.getDriverGuide());
        startActivity(intent);
    }

    /**
     * Asks the server to locate the car by its serial. Success shows a confirmation dialog and
     * failure shows the server's message as a toast; both paths close the loading dialog.
     */
    @OnClick(value = R.id.findCar)
    void findCar() {
        if (orderInfo == null) {
            showToast("订单详情为空！");
            return;
        }
        showLoading();
        TSHandCarRequest request = new TSHandCarRequest();
        request.setCarSn(orderInfo.getCarSn());
        TimeShareModel.getInstance().carOperatorFind(request, new BaseCallback() {
            @Override
            public void success() {
                new CommonDialog.Builder(getActivity())
                        .message("寻车成功").bottomText("我知道了", null)
                        .build().show();
                dismissLoading();
            }

            @Override
            public void error(int errorCode, String message) {
                dismissLoading();
                showToast(message);
            }
        });
    }

    /**
     * A failed lock does more than the other door actions: besides the dialog, the phone vibrates
     * and a VoiceEvent is posted on EventBus.
     */
    @OnClick(value = R.id.lock)
    void lock() {
        if (orderInfo == null) {
            showToast("订单详情为空！");
            return;
        }
        showLoading();
        TSHandCarRequest request = new TSHandCarRequest();
        request.setCarSn(orderInfo.getCarSn());
        TimeShareModel.getInstance().carOperatorLock(request, new BaseCallback() {
            @Override
            public void success() {
                dismissLoading();
                new CommonDialog.Builder(getActivity())
                        .title("锁门成功").message("落锁后请再次试拉车门，以保证停车安全")
                        .bottomText("我知道了", null)
                        .build().show();
            }

            @Override
            public void error(int errorCode, String message) {
                dismissLoading();
                new CommonDialog.Builder(getActivity())
                        .message("锁门失败，请稍后重试")
                        .bottomText("我知道了", null)
                        .build().show();
                vibrate();
                EventBus.getDefault().post(new VoiceEvent("锁门失败"));
            }
        });
    }

    private void vibrate() {
        // Vibrates for 200 ms when the system returns a vibrator.
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }

    /**
     * Unlocks by car serial. The PIN dialog appears only when the order needs a user PIN and the
     * response carries a non-empty one; an order needing a PIN whose response lacks it still shows
     * the plain success dialog.
     */
    @OnClick(value = R.id.unlock)
    void unlock() {
        if (orderInfo == null) {
            showToast("订单详情为空！");
            return;
        }
        showLoading();
        TSHandCarRequest request = new TSHandCarRequest();
        request.setCarSn(orderInfo.getCarSn());
        TimeShareModel.getInstance().carOperatorUnlock(request, new ModelCallBack() {
            @Override
            public void success(Object result) {
                CarPin carPin = (CarPin) result;
                showUnlockResult(carPin);
            }

            void showUnlockResult(CarPin carPin) {
                dismissLoading();
                if (orderInfo.isNeedUserPin() && carPin != null && !TextUtils.isEmpty(carPin.getUserPin())) {
                    new ZhidouD1Dialog(getContext(), carPin.getUserPin(), null).show();
                } else {
                    new CommonDialog.Builder(getActivity())
                            .message("开门成功")
                            .bottomText("我知道了", null)
                            .build().show();
                }
            }

            @Override
            public void error(int errorCode, String message) {
                dismissLoading();
                new CommonDialog.Builder(getActivity())
                        .message("开门失败，请稍后重试")
                        .bottomText("我知道了", null)
                        .build().show();
            }
        });
    }

    @OnClick(value = R.id.rlFeeDetail)
    void feeDetail() {
    }

    /**
     * Asks the server whether photos are needed before return. "none" opens the photo screen,
     * "expire" opens it with the server's tip, and "taked" submits at once. Any other status just
     * closes the loading dialog and does nothing else. A successful photo screen comes back as
     * REQUEST_RETURN_CHECK and then submits.
     */
    @OnClick(value = R.id.tvReturnCar)
    void returnCar() {
        if (orderInfo == null) {
            showToast("订单详情为空！");
            return;
        }
        TimeShareOrderSnRequest request = new TimeShareOrderSnRequest();
        request.setOrderSn(orderInfo.getOrderSn());
        showLoading();
        TimeShareModel.getInstance().returnCarPreCheck(request, new ModelCallBack() {
            @Override
            public void success(Object result) {
                TimeShareReturnCarCheck check = (TimeShareReturnCarCheck) result;
                handleCheck(check);
            }

            void handleCheck(TimeShareReturnCarCheck data) {
                dismissLoading();
                String status = data.getImgFeedbackStatus();
                if ("none".equals(status)) {
                    //还未拍照，进入拍照页面
                    Intent intent = new Intent(getContext(), ReturnCheckActivity.class);
                    intent.putExtra("orderSn", orderInfo.getOrderSn());
                    intent.putExtra("seatNum", orderInfo.getCarSeat());
                    // The skip flag from the pre-check goes to the photo screen under the name
                    // "isCasual".
                    intent.putExtra("isCasual", data.isCanSkipImgFeedback());
                    startActivityForResult(intent, REQUEST_RETURN_CHECK);
                } else if ("expire".equals(status)) {
                    //照片过期,进入拍照页面，显示过期提示
                    Intent intent = new Intent(getContext(), ReturnCheckActivity.class);
                    intent.putExtra("orderSn", orderInfo.getOrderSn());
                    intent.putExtra("showTip", data.getImgFeedbackErrorTip());
                    intent.putExtra("seatNum", orderInfo.getCarSeat());
                    intent.putExtra("isCasual", data.isCanSkipImgFeedback());
                    startActivityForResult(intent, REQUEST_RETURN_CHECK);
                } else if ("taked".equals(status)) {
                    //照片已拍，直接提交还车
                    submitReturnCar();
                }
            }

            @Override
            public void error(int errorCode, String message) {
                dismissLoading();
                showToast(message);
            }
        });
    }

    /**
     * Reached from the "taked" pre-check, from a successful photo screen and from the retry button
     * in showUnresponsiveDialog. The request and both callbacks go to LoadingAnimDialog; its value
     * callback leads to onReturnSuccess and its error callback to handleError. The photo-feedback
     * flag is read from the preference that onReturnSuccess sets to true.
     */
    private void submitReturnCar() {
        TimeShareReturnRequest request = new TimeShareReturnRequest();
        request.setOrderSn(orderInfo.getOrderSn());
        //是否需要照片点评
        request.setNeedImgFeedback(PreferenceHelper.getBoolean("after_take_picture"));
        //百步亭网点去还车
        request.setWithCasualStation(true);
        LoadingAnimDialog dialog = new LoadingAnimDialog(getActivity(), request, new ValueCallback<TimeShareReturnResponse>() {
            @Override
            public void onValue(TimeShareReturnResponse returnResp) {
                onReturnSuccess(returnResp);
            }
        }, new PairCallback<Integer, String>() {
            @Override
            public void onPair(Integer errorCode, String message) {
                handleError(errorCode, message);
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For a chosen station it presets that station on the server and, on success, posts a
        // command for the current order. The serial string in the response is not used. The
        // tracking call below runs right after the request is sent, without waiting for its
        // result.
        if (requestCode == REQUEST_TAKE_STATION
                && resultCode == Activity.RESULT_OK) {
            NetworkInfo station = data.getParcelableExtra("station_info");
            if (station != null) {
                showLoading();
                PresetReturnStationRequest request = new PresetReturnStationRequest();
                request.setStationId(station.getId());
                TimeShareModel.getInstance().presetReturnStation(request, new ModelCallBack() {
                    @Override
                    public void success(Object result) {
                        String orderSn = (String) result;
                        onPresetDone(orderSn);
                    }

                    void onPresetDone(String orderSn) {
                        dismissLoading();
                        EventBus.getDefault().post(new TimeShareOrderCommand(orderInfo.getOrderSn(), null));
                    }

                    @Override
                    public void error(int errorCode, String message) {
                        dismissLoading();
                        showToast(message);
                    }
                });
                JSONArray address = null;
                OrderParams.buildPresetReturnCarParams(getContext(), null, 0, station.getSn(),
                        station.getName(), String.valueOf(station.getOperationCityId()), station.getOperationCityName(),
                        String.valueOf(station.getDistrictId()), station.getDistrictName(), address,
                        orderInfo.getCarSn(), orderInfo.getCarNumber(), String.valueOf(orderInfo.getCarGenreId()),
                        orderInfo.getCarGenreName(), null, orderInfo.getOrderSn(),
                        "casual".equals(station.getTypeCode()) ? "百步亭" : "合作网点");
            }
        } else if (requestCode == REQUEST_RETURN_CHECK
                && resultCode == Activity.RESULT_OK) {
            submitReturnCar();
        } else if (requestCode == REQUEST_ABNORMAL_RETURN && resultCode == Activity.RESULT_OK) {
            // A completed abnormal return stops polling just as a normal return does.
            stopRequest = true;
            EventBus.getDefault().post(new TimeShareOrderCommand(orderInfo.getOrderSn(), null));
        }
    }

    /**
     * The command uses the serial from the return response rather than from orderInfo.
     */
    private void onReturnSuccess(TimeShareReturnResponse returnResp) {
        stopRequest = true;
        PreferenceHelper.saveBoolean("after_take_picture", true);//已点评
        EventBus.getDefault().post(new TimeShareOrderCommand(returnResp.getOrderSn(), null));
    }

    /**
     * Sorts return errors into groups. One group goes to showUnresponsiveDialog, codes 510011 to
     * 510019 show the server message as the dialog title, 3003 offers an abnormal return with
     * reasonType "location", and any other code becomes a toast.
     */
    private void handleError(int errorCode, String message) {
        switch (errorCode) {
            case 510001:
            case 510002:
            case 510003:
            case 510004:
            case 510005:
            case 510006:
            case 510500:
            case 601003:
                // The error code itself is passed in, and it later goes out as the "reason" extra
                // of an abnormal return.
                showUnresponsiveDialog(errorCode);
                break;
            case 510011:
            case 510012:
            case 510013:
            case 510014:
            case 510015:
            case 510016:
            case 510017:
            case 510018:
            case 510019:
                new CommonDialog.Builder(getActivity()).title(message)
                        .message("系统检测到以上问题，请调整好之后，稍后重试还车即可")
                        .bottomText("我知道了", null)
                        .build().show();
                break;
            case 3003:
                new CommonDialog.Builder(getActivity()).icon(R.drawable.clearing_popup_icon)
                        .message("车辆需还至网点区域内\n若已停进网点内，可进行异常还车")
                        .leftText("异常还车", new SimpleCallback() {
                            @Override
                            public void onDone() {
                                Intent intent = new Intent(getContext(), AbnormalReturnCarActivity.class);
                                intent.putExtra("reasonType", "location");
                                intent.putExtra("orderSn", orderInfo.getOrderSn());
                                startActivityForResult(intent, REQUEST_ABNORMAL_RETURN);

                                // The check runs after orderInfo has already been dereferenced
                                // above, so it guards only the tracking call.
                                if (orderInfo != null) {
                                    NetworkInfo returnStation = orderInfo.getReturnStation();
                                    String returnStationName = returnStation != null ? returnStation.getName() : null;
                                    String tsFormat = null;
                                    OrderParams.buildCarReturnOrderParams(getContext(), 0, tsFormat, returnStationName, 0,
                                            orderInfo.getCarNumber(), orderInfo.getCarGenreName());
                                }
                            }
                        }).rightText("我知道了", null)
                        .build().show();
                break;
            default:
                showToast(message);
                break;
        }
    }

    /**
     * Lets code outside this fragment stop or resume the timer's fee and location requests.
     */
    public void setStopRequest(boolean stopRequest) {
        this.stopRequest = stopRequest;
    }

    /**
     * Bumps the stored failure count for this order first. Counts 1 and 2 offer only a retry that
     * calls submitReturnCar again; from 3 on, the dialog offers an abnormal return with reasonType
     * "car". For example, the third failure on the same order returns 3 and shows the second
     * dialog. A null order makes the counter return 0, which falls into the retry branch.
     */
    private void showUnresponsiveDialog(final int notResponseCount) {
        int finalCount = incrementNotResponseCount();
        if (finalCount <= 2) {
            new CommonDialog.Builder(getActivity()).
                    message("车辆未响应，重启车辆后试试吧\n若重试2次后仍无法还车，可进行异常还车").
                    bottomText("重试", new SimpleCallback() {
                        @Override
                        public void onDone() {
                            submitReturnCar();
                        }
                    }).build().show();
        } else {
            new CommonDialog.Builder(getActivity()).
                    message("车辆未响应，重启车辆后试试吧\n或进行异常还车").
                    leftText("异常还车", new SimpleCallback() {
                        @Override
                        public void onDone() {
                            Intent intent = new Intent(getContext(), AbnormalReturnCarActivity.class);
                            intent.putExtra("reasonType", "car");
                            intent.putExtra("reason", String.valueOf(notResponseCount));
                            intent.putExtra("orderSn", orderInfo.getOrderSn());
                            startActivityForResult(intent, REQUEST_ABNORMAL_RETURN);

                            if (orderInfo != null) {
                                NetworkInfo returnStation = orderInfo.getReturnStation();
                                String returnStationName = returnStation != null ? returnStation.getName() : null;
                                String tsFormat = null;
                                OrderParams.buildCarReturnOrderParams(getContext(), 0, tsFormat, returnStationName, 0,
                                        orderInfo.getCarNumber(), orderInfo.getCarGenreName());
                            }

                        }
                    }).rightText("稍后再试", null).build().show();
        }
    }

    //还车未响应计数，重启APP无效
    private int incrementNotResponseCount() {
        // The count is stored in preferences as Base64 JSON of the form {"orderSn": serial,
        // "times": count}. Stored times of "2" for this order gives 3; a record for any other
        // order, or no record, gives 1. The record is always rewritten for the current order, so
        // only one order's count is kept at a time.
        if (orderInfo == null) {
            return 0;
        }
        int finalCount = 1;
        String jsonString = PreferenceHelper.getBase64String("timeshare_return_car_not_response");
        if (!StringUtils.isEmpty(jsonString)) {
            HashMap<String, String> notResponseMap = JsonUtils.getInstance().fromJson(jsonString, HashMap.class);
            if (notResponseMap != null) {
                String orderSn = notResponseMap.get("orderSn");
                if (orderInfo.getOrderSn().equals(orderSn)) {
                    String countString = notResponseMap.get("times");
                    finalCount = Integer.parseInt(countString) + 1;
                } else {
                    finalCount = 1;
                }
            }
        }
        HashMap<String, String> notResponseMap = new HashMap<>();
        notResponseMap.put("orderSn", orderInfo.getOrderSn());
        notResponseMap.put("times", String.valueOf(finalCount));
        PreferenceHelper.saveBase64String("timeshare_return_car_not_response",
                JsonUtils.getInstance().toJson(notResponseMap));
        return finalCount;
    }

    /**
     * Used for the abnormal-return screen opened from handleError and showUnresponsiveDialog; its
     * result stops polling in onActivityResult.
     */
    public static final int REQUEST_ABNORMAL_RETURN = 0x149;
}
