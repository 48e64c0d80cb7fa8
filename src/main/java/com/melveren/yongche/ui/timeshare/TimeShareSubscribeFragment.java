/*
 * Shows a booked time-share car reservation: the take station, car details, a reservation
 * countdown, and actions to navigate, find the car or start using it. newInstance puts the order
 * under "key_bean"; onCreate restores it, and onCreateView hands it to bindOrderInfo, which fills
 * the views and starts the reservation timer and, for casual stations, the parking-price
 * countdown. Starting use runs a pre-check, may detour through BeforeCheckActivity (its result
 * comes back via onActivityResult), then opens the start-using dialog. Its callbacks either post
 * the order command or route error codes to dialogs, the photo check or a toast. The backToHome
 * flag, shared across these steps, decides whether timer expiry sends the user home.
 */
package com.melveren.yongche.ui.timeshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.timer.CountdownTimer;
import com.melveren.yongche.callback.PairCallback;
import com.melveren.yongche.callback.SimpleCallback;
import com.melveren.yongche.callback.ValueCallback;
import com.melveren.yongche.message.ShowCasualMessage;
import com.melveren.yongche.message.TSCancelOrderEvent;
import com.melveren.yongche.message.TimeShareOrderCommand;
import com.melveren.yongche.message.VoiceEvent;
import com.melveren.yongche.model.BaseCallback;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.TimeShareModel;
import com.melveren.yongche.model.request.CancelReverseRequest;
import com.melveren.yongche.model.request.TSHandCarRequest;
import com.melveren.yongche.model.request.TSStartUsingRequest;
import com.melveren.yongche.model.request.TimeShareOrderSnRequest;
import com.melveren.yongche.model.response.AppConfig;
import com.melveren.yongche.model.response.CarParkingPrice;
import com.melveren.yongche.model.response.NetworkInfo;
import com.melveren.yongche.model.response.TimeShareOrderInfo;
import com.melveren.yongche.model.response.TimeShareStartUseingCheck;
import com.melveren.yongche.params.OrderParams;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.tools.ObjectUtils;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.ui.common.NetworkDetailActivity;
import com.melveren.yongche.ui.main.MainActivity;
import com.melveren.yongche.webview.CommentWebviewActivity;
import com.melveren.yongche.widgets.CommonDialog;
import com.melveren.yongche.widgets.LoadingAnimDialog;
import com.melveren.yongche.widgets.MyTimerTextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Description：分时我的行程已预定
 */
public class TimeShareSubscribeFragment extends TSBaseFragment {
    public static final String TAG = "TimeShareSubscribeFragm";
    /**
     * Preference key read in onResume; the stored value is compared against the current time in
     * seconds, and 0 means nothing is stored.
     */
    public static final String STOP_TIME_KEY = "FENSHI_STOP_TIME";
    /**
     * Saved-state key for backToHome; restoring falls back to true when it is absent.
     */
    public static final String BACK_TO_HOME_KEY = "key_back_to_home";

    @BindView(R.id.tvTakeStation)
    TextView tvTakeStation;
    @BindView(R.id.tvStartUseing)
    TextView tvStartUseing;
    @BindView(R.id.timerTextView)
    MyTimerTextView timerTextView;
    @BindView(R.id.findCar)
    LinearLayout findCar;
    @BindView(R.id.tvCarNumber)
    TextView tvCarNumber;
    @BindView(R.id.tvCarModel)
    TextView tvCarModel;
    @BindView(R.id.tvSocAndRemainMileage)
    TextView tvSocAndRemainMileage;
    @BindView(R.id.ivStationCasual)
    ImageView ivStationCasual;
    /**
     * Stays true while the order is only reserved; the start-using callbacks set it false so a
     * later stop of the reservation timer no longer reports auto-cancellation or navigates home.
     */
    boolean backToHome = true;

    // Periodically refreshes the parking price tip while the take station is a casual one
    private CountdownTimer countdown = new CountdownTimer(new CountdownTimer.TickListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            // orderInfo is read at tick time, not at construction, so ticks before any order is
            // bound send no request; request errors are ignored and the previous tip stays.
            if (orderInfo != null) {
                TimeShareOrderSnRequest request = new TimeShareOrderSnRequest();
                request.setOrderSn(orderInfo.getOrderSn());
                TimeShareModel.getInstance().carParkingPrice(request, new ModelCallBack() {
                    @Override
                    public void success(Object response) {
                        CarParkingPrice parkingPrice = (CarParkingPrice) response;
                        showCasualTip(parkingPrice);
                    }

                    public void showCasualTip(CarParkingPrice parkingPrice) {
                        EventBus.getDefault().post(new ShowCasualMessage(parkingPrice.getCarParkingPriceTip()));
                    }

                    @Override
                    public void error(int code, String msg) {

                    }
                });
            }
        }
    });

    /**
     * Shared by every BeforeCheckActivity launch and matched in onActivityResult, so all
     * photo-check paths end in the same start-using dialog.
     */
    private int requestCode = 12;

    private TimeShareOrderInfo orderInfo;

    /**
     * The order travels in the arguments under "key_bean", the same key onCreate and
     * onSaveInstanceState use.
     */
    public static TimeShareSubscribeFragment newInstance(TimeShareOrderInfo info) {
        TimeShareSubscribeFragment fragment = new TimeShareSubscribeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_bean", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence over the arguments, so an order rebound later through
        // bindOrderInfo survives recreation instead of reverting to the original argument.
        if (savedInstanceState != null) {
            orderInfo = savedInstanceState.getParcelable("key_bean");
            backToHome = savedInstanceState.getBoolean(BACK_TO_HOME_KEY, true);
        } else {
            if (getArguments() != null) {
                orderInfo = getArguments().getParcelable("key_bean");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // backToHome is saved only together with an order; with no order it restores to its
        // default true.
        if (orderInfo != null) {
            outState.putParcelable("key_bean", orderInfo);
            outState.putBoolean(BACK_TO_HOME_KEY, backToHome);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_time_share_subscribe, container, false);
        ButterKnife.bind(this, view);

        // bindOrderInfo writes to the bound views, so it can only run after ButterKnife.bind
        // above.
        if (orderInfo != null) {
            bindOrderInfo(orderInfo);
        }

        timerTextView.setTimerListener(new MyTimerTextView.TimerListener() {
            @Override
            public void start() {

            }

            @Override
            public void stop() {
                // Expiry reports the automatic cancellation only while the reservation has not
                // been turned into a use; if the fragment is detached it cannot start an activity,
                // so it posts TSCancelOrderEvent for another component to handle.
                if (backToHome) {
                    if (isAdded()) {
                        AppUtils2.showToast("预定倒计时结束，订单已自动取消");
                        startActivity(new Intent(getContext(), MainActivity.class));
                    } else {
                        EventBus.getDefault().post(new TSCancelOrderEvent());
                    }
                }
            }

            @Override
            public void onTimer(int remain) {

            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Catches an expiry that passed while the fragment was paused: e.g. a stored stop time of
        // 1000 and a current time of 1005 stops the timer, which runs the stop() listener above.
        long currentTime = System.currentTimeMillis() / 1000;
        long futureTime = PreferenceHelper.getLong(STOP_TIME_KEY);
        if (futureTime != 0 && currentTime > futureTime && timerTextView != null) {
            timerTextView.stopTimer();
        }
    }

    @Override
    public void bindOrderInfo(TimeShareOrderInfo info) {
        orderInfo = info;

        NetworkInfo networkInfo = info.getTakeStation();
        if (networkInfo != null) {
            tvTakeStation.setText(ObjectUtils.nullToEmpty(networkInfo.getName()));

            // A casual take station shows the current tip at once, shows the rule icon and starts
            // the refresh countdown; any other type stops that countdown, so rebinding to a
            // non-casual station ends the polling.
            if ("casual".equals(networkInfo.getTypeCode())) {
                EventBus.getDefault().post(new ShowCasualMessage(orderInfo.getCarParkingPriceTip()));
                ivStationCasual.setVisibility(View.VISIBLE);
                countdown.start(30, TimeUnit.SECONDS);
            } else {
                countdown.stop();
                ivStationCasual.setVisibility(View.GONE);
            }
        } else {
            tvTakeStation.setText("");
        }

        tvCarNumber.setText(ObjectUtils.nullToEmpty(info.getCarNumber()));
        // The seat count is appended as a number, e.g. genre name "X" with 5 seats becomes "X·5座".
        tvCarModel.setText(ObjectUtils.nullToEmpty(info.getCarGenreName()) + "·" + info.getCarSeat() + "座");

        // Both values are cast to int, which truncates: mileage 123.7 and soc 80.4 show as
        // "123km·80%电量".
        tvSocAndRemainMileage.setText(String.format(Locale.CHINA, "%dkm·%d", (int) info.getRemainMileage(), (int) info.getSoc()) + "%电量");

        timerTextView.setType(2);
        // The same expiry value is passed as both timer arguments; each rebind restarts the timer
        // from the order's current expiry.
        timerTextView.startTimer(info.getSubscribeOrderExpire(), info.getSubscribeOrderExpire());
    }

    @OnClick(R.id.ivStationCasual)
    void ivStationCasual() {
        Intent intent = new Intent(getContext(), CommentWebviewActivity.class);
        intent.putExtra("url", "https://h5.carshare.example/app/static/casual-rule/");
        startActivity(intent);
        // Called after the web page is launched, with only the context as input.
        OrderParams.buildCasualRuleParams(getContext());
    }

    @OnClick(R.id.tvTakeStation)
    void takeStationDetail() {
        // Both guards toast and return, so the detail page only opens with a non-null station.
        if (orderInfo == null) {
            showToast("订单详情为空！");
            return;
        }
        NetworkInfo takeStation = orderInfo.getTakeStation();
        if (takeStation == null) {
            showToast("订单网点id为空！");
            return;
        }

        Intent intent = new Intent(getContext(), NetworkDetailActivity.class);
        intent.putExtra(NetworkDetailActivity.INTENT_NETWORK_ID, takeStation.getId());
        startActivity(intent);
    }

    @OnClick(R.id.navi)
    void navi() {
        if (orderInfo == null) {
            showToast("订单详情为空！");
            return;
        }

        NetworkInfo takeStation = orderInfo.getTakeStation();
        if (takeStation == null) {
            showToast("订单网点id为空！");
            return;
        }

        // The four guards stop at the first missing piece, in order: order, station, current
        // position, station coordinates.
        LatLng myLatLng = MainAppcation.getInstance().getMyLatLng();
        if (myLatLng == null) {
            showToast("获取我的位置失败！");
            return;
        }
        double[] location = takeStation.getLocation();
        if (location == null) {
            showToast("获取取车网点坐标为空！");
            return;
        }

        // The station location array is read as [longitude, latitude]: location[1] is passed as
        // latitude and location[0] as longitude, e.g. {116.4, 39.9} gives latitude "39.9" and
        // longitude "116.4".
        showMapChooser(String.valueOf(myLatLng.latitude),
                String.valueOf(myLatLng.longitude),
                "我的位置",
                String.valueOf(location[1]),
                String.valueOf(location[0]),
                takeStation.getName(),
                true);

        JSONArray startLocation = new JSONArray();
        startLocation.put(String.valueOf(myLatLng.latitude));
        startLocation.put(String.valueOf(myLatLng.longitude));

        // Unlike the map destination above, the params' end point is the car's own coordinates
        // from the order, not the station's.
        JSONArray endLocation = new JSONArray();
        endLocation.put(String.valueOf(orderInfo.getCarLat()));
        endLocation.put(String.valueOf(orderInfo.getCarLng()));
        OrderParams.buildTakeStationOrderParams(getContext(),
                startLocation,
                0L,
                endLocation,
                takeStation.getSn(),
                takeStation.getName(),
                String.valueOf(takeStation.getOperationCityId()),
                takeStation.getOperationCityName(),
                String.valueOf(takeStation.getDistrictId()),
                takeStation.getDistrictName(),
                null,
                orderInfo.getCarSn(),
                orderInfo.getCarNumber(),
                String.valueOf(orderInfo.getCarGenreId()),
                orderInfo.getCarGenreName(),
                null,
                orderInfo.getOrderSn());
    }

    @OnClick(R.id.findCar)
    void findCar() {
        if (orderInfo == null) {
            showToast("订单详情为空！");
            return;
        }

        // The loading dialog is dismissed on both success and error; success shows nothing else.
        showLoading();
        TSHandCarRequest request = new TSHandCarRequest();
        request.setCarSn(orderInfo.getCarSn());
        TimeShareModel.getInstance().carOperatorFind(request, new BaseCallback() {
            @Override
            public void success() {
                dismissLoading();
            }

            @Override
            public void error(int code, String msg) {
                dismissLoading();
                showToast(msg);
            }
        });
    }

    @OnClick(R.id.tvStartUseing)
    void startUseing() {
        if (orderInfo == null) {
            showToast("订单详情为空！");
            return;
        }
        showLoading();
        TimeShareOrderSnRequest request = new TimeShareOrderSnRequest();
        request.setOrderSn(orderInfo.getOrderSn());
        TimeShareModel.getInstance().startUsingPreCheck(request, new ModelCallBack() {
            @Override
            public void success(Object response) {
                TimeShareStartUseingCheck check = (TimeShareStartUseingCheck) response;
                handleCheckResult(check);
            }

            private void handleCheckResult(final TimeShareStartUseingCheck check) {
                // Loading is dismissed before branching, so a status outside the three handled
                // values leaves the screen idle with no message.
                dismissLoading();
                String imgFeedbackStatus = check.getImgFeedbackStatus();
                if ("none".equals(imgFeedbackStatus)) {   //首次提示
                    Intent intent = new Intent(getContext(), BeforeCheckActivity.class);
                    intent.putExtra("orderSn", orderInfo.getOrderSn());
                    // The photo check's result returns through onActivityResult, which opens the
                    // start-using dialog only on RESULT_OK.
                    startActivityForResult(intent, requestCode);
                } else if ("expire".equals(imgFeedbackStatus)) {  //取车照片拍摄过期，需要再次提示
                    Intent intent = new Intent(getContext(), BeforeCheckActivity.class);
                    intent.putExtra("orderSn", orderInfo.getOrderSn());
                    // The expire branch differs from none only by passing the server's error tip
                    // for BeforeCheckActivity to show.
                    intent.putExtra("showTip", check.getImgFeedbackErrorTip());
                    startActivityForResult(intent, requestCode);
                } else if ("taked".equals(imgFeedbackStatus)) { //已经拍摄过了
                    //开始使用
                    showStartUsingDialog();
                }
            }

            @Override
            public void error(int code, String msg) {
                dismissLoading();
                showToast(msg);
            }
        });
    }

    /**
     * Starts the vehicle through LoadingAnimDialog, which receives the request and three
     * callbacks: a value leads to onStartUsingSuccess, a code and message to handleError, and
     * onDone clears backToHome and stores the photo flag.
     */
    private void showStartUsingDialog() {
        TSStartUsingRequest request = new TSStartUsingRequest();
        request.setOrderSn(orderInfo.getOrderSn());
        request.setUserPin(orderInfo.getUserPin());
        // The photo flag is read before it is set, so the request reports whether a start-using
        // had already reached onDone or success before; afterwards the flag is stored as true.
        request.setNeedImgFeedback(PreferenceHelper.getBoolean("before_take_picture"));
        new LoadingAnimDialog(getActivity(), request, new ValueCallback<TimeShareOrderInfo>() {
            @Override
            public void onValue(TimeShareOrderInfo info) {
                onStartUsingSuccess();
            }
        }, new PairCallback<Integer, String>() {
            @Override
            public void onPair(Integer code, String message) {
                handleError(code, message);
            }
        }, new SimpleCallback() {
            @Override
            public void onDone() {
                backToHome = false;
                PreferenceHelper.saveBoolean("before_take_picture", Boolean.valueOf(true));
            }
        }).show();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter shadows the field of the same name, so this.requestCode is needed to
        // compare against the code used when launching.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            showStartUsingDialog();
        }
    }

    /**
     * Does nothing without an order; otherwise it announces the check reminder by voice and posts
     * the order command with the order sn. It stops the parking-price polling, since the
     * reservation has become a use.
     */
    private void onStartUsingSuccess() {
        if (orderInfo != null) {
            backToHome = false;
            PreferenceHelper.saveBoolean("before_take_picture", Boolean.valueOf(true));
            EventBus.getDefault().post(new VoiceEvent("启动车辆前请拔掉充电枪，检查轮胎"));
            EventBus.getDefault().post(new TimeShareOrderCommand(orderInfo.getOrderSn(), null));
            countdown.stop();
        }

    }

    private void handleError(int code, String message) {
        switch (code) {
            // the car did not respond; offer a cancellation that does not count toward the daily limit
            case 510001:
            case 510002:
            case 510003:
            case 510004:
            case 510005:
            case 510006:
            case 510011:
            case 510012:
            case 510013:
            case 510014:
            case 510015:
            case 510016:
            case 510017:
            case 510018:
            case 510019:
            case 510500:
            case 601003:
                AppConfig appConfig = MainAppcation.getInstance().getAppConfig();
                // 3 is shown only when no app config is loaded; otherwise the configured number is
                // used, and the same fallback appears in cancelReserve.
                int number = 3;
                if (appConfig != null) {
                    number = appConfig.getSubscribeNumber();
                }
                new CommonDialog.Builder(getActivity())
                        .message(String.format(Locale.CHINA, "可能因为网络等故障，车辆未响应\n（点击取消订单，不计入今日%d次取消机会内）", number))
                        .leftText("取消订单", new SimpleCallback() {
                            @Override
                            public void onDone() {
                                // The failing code is forwarded, so the cancellation request
                                // records which error triggered it.
                                cancelReserve(code);
                            }
                        })
                        .rightText("我知道了", null)
                        .build().show();
                break;
            // Both codes send the user back to the pre-use photo check; only 600024 shows the server's message as
            // the tip.
            case 600024:
                Intent intent = new Intent(getContext(), BeforeCheckActivity.class);
                intent.putExtra("orderSn", orderInfo.getOrderSn());
                intent.putExtra("showTip", message);
                // Uses the requestCode field, so a photo check started from an error also ends in
                // the start-using dialog via onActivityResult on RESULT_OK.
                startActivityForResult(intent, requestCode);
                break;
            case 600027:
                Intent intent1 = new Intent(getContext(), BeforeCheckActivity.class);
                intent1.putExtra("orderSn", orderInfo.getOrderSn());
                startActivityForResult(intent1, requestCode);
                break;
            default:
                showToast(message);
                break;
        }
    }

    /**
     * 取消预定
     */
    private void cancelReserve(int code) {
        CancelReverseRequest request = new CancelReverseRequest();
        request.setOrderSn(orderInfo.getOrderSn());
        request.setCancelReasonCode(String.valueOf(9));
        request.setCancelReason(String.valueOf(code));
        TimeShareModel.getInstance().doCancelReserve(request, new BaseCallback() {
            @Override
            public void success() {
                AppConfig appConfig = MainAppcation.getInstance().getAppConfig();
                int number = 3;
                if (appConfig != null) {
                    number = appConfig.getSubscribeNumber();
                }
                new CommonDialog.Builder(getActivity())
                        .message(String.format(Locale.CHINA, "本次预定已取消\n(不计入今日%d次取消机会内)", number))
                        .bottomText("我知道了", new SimpleCallback() {
                            @Override
                            public void onDone() {
                                startActivity(new Intent(getContext(), MainActivity.class));
                            }
                        }).build().show();
            }

            @Override
            public void error(int code, String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the parking-price countdown so its ticks cannot post requests after the fragment
        // is gone.
        countdown.stop();
    }
}
