/*
 * Runs the screen for a single time-share order. onCreate reads the order number, sets up the map,
 * views, text-to-speech, both presenters and EventBus, and then asks the detail presenter for the
 * order. Each showOrderInfo call moves the car marker, hides the pay bar and uses show() to pick
 * the fragment for the order's status. show() reuses a fragment of the same class or swaps a new
 * one into flOrder. Any other status removes the fragment and asks the pay presenter, whose
 * showPayInfo fills the pay bar. EventBus events reload the order, move the car, show tips, speak
 * text or switch between the fragment and the pay bar. orderSn and orderInfo are shared state that
 * each load replaces.
 */
package com.melveren.yongche.ui.timeshare;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.message.ShowCasualMessage;
import com.melveren.yongche.message.TimeShareOrderCommand;
import com.melveren.yongche.message.TimeSharePayPageChangeEvent;
import com.melveren.yongche.message.VoiceEvent;
import com.melveren.yongche.model.response.CarNowLocation;
import com.melveren.yongche.model.response.TimeShareOrderInfo;
import com.melveren.yongche.model.response.TimeSharePayInfo;
import com.melveren.yongche.model.response.TimeSharePays;
import com.melveren.yongche.ui.timeshare.map.TimeShareOrderDetailMapHelper;
import com.melveren.yongche.ui.timeshare.presenter.TimeShareOrderDetailPresenter;
import com.melveren.yongche.ui.timeshare.presenter.TimeSharePayPresenter;
import com.melveren.yongche.ui.timeshare.view.TimeShareOrderView;
import com.melveren.yongche.ui.timeshare.view.TimeSharePayView;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The time-share order screen: one order, named by its orderSn, over a map of its car. It shows the fragment of the
 * order's status (reserved, in use, locked, returned to pay) and loads the order again whenever a fragment posts a
 * command about it; a paid or cancelled order shows what it came to.
 */
public class TimeShareOrderActivity extends BaseActivity implements TimeShareOrderView, TimeSharePayView {

    /**
     * Intent extra that holds the order number read in onCreate.
     */
    public static final String INTENT_ORDER_SN = "orderSn";

    /**
     * Order number used for every presenter call. Each loaded order replaces it, so a command that
     * names another order moves the screen to that order.
     */
    private String orderSn;
    /**
     * Last loaded order. It is null until the first load, which is how showOrderInfo knows to
     * centre the camera only once; showPayInfo drops any result that arrives while it is still
     * null.
     */
    private TimeShareOrderInfo orderInfo;
    private TimeShareOrderDetailPresenter detailPresenter;
    private TimeSharePayPresenter payPresenter;
    private MapView mapView;
    private TimeShareOrderDetailMapHelper mapHelper;
    private TextView tvCasualTip;
    private TextView tvPayInfo;
    private ImageView ivTipNotice;
    private View payInfoBar;
    private View tvToPay;
    /**
     * Speaks VoiceEvent texts; it is shut down in onDestroy.
     */
    private TextToSpeech speech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_share_order);
        orderSn = getIntent().getStringExtra(INTENT_ORDER_SN);
        mapView = (MapView) findViewById(R.id.map);
        // The MapView gets the activity's lifecycle calls passed to it here and in onResume,
        // onPause and onDestroy below.
        mapView.onCreate(savedInstanceState);
        mapHelper = new TimeShareOrderDetailMapHelper(this, mapView.getMap());
        tvCasualTip = (TextView) findViewById(R.id.tvCasualTip);
        tvPayInfo = (TextView) findViewById(R.id.tvPayInfo);
        ivTipNotice = (ImageView) findViewById(R.id.ivTipNotice);
        payInfoBar = findViewById(R.id.payInfoBar);
        tvToPay = findViewById(R.id.tvToPay);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // The pay button does not go through the bus. It calls onPayPageChange with true directly,
        // which hides the pay bar and shows the order fragment again.
        tvToPay.setOnClickListener(v -> onPayPageChange(new TimeSharePayPageChangeEvent(true)));
        speech = new TextToSpeech(this, null);
        detailPresenter = new TimeShareOrderDetailPresenter(this);
        payPresenter = new TimeSharePayPresenter(this);
        getLifecycle().addObserver(detailPresenter);
        getLifecycle().addObserver(payPresenter);
        // Fragments reach this activity only through bus events, so registration comes before the
        // first load creates any fragment. It is undone first thing in onDestroy.
        EventBus.getDefault().register(this);
        // The first load passes true; reloads from onOrderCommand pass false.
        detailPresenter.loadOrderDetail(orderSn, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the speech engine and map are torn down, so no subscriber runs
        // against them afterwards.
        EventBus.getDefault().unregister(this);
        speech.shutdown();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showOrderInfo(TimeShareOrderInfo info) {
        // A null result leaves the current screen as it is.
        if (info == null) {
            return;
        }
        // Worked out before orderInfo is overwritten; only the very first order moves the camera.
        boolean first = orderInfo == null;
        orderInfo = info;
        orderSn = info.getOrderSn();
        LatLng car = new LatLng(info.getCarLat(), info.getCarLng());
        mapHelper.showCarMarker(car, false);
        if (first) {
            // Zoom level 15 on the first load only, so later reloads leave the user's map view
            // alone.
            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(car, 15));
        }
        // Hidden on every load; only the default branch brings it back, through payPresenter and
        // showPayInfo.
        payInfoBar.setVisibility(View.GONE);
        // String.valueOf lets the switch match on text. A null code becomes "null" and takes the
        // default branch instead of making the switch throw.
        switch (String.valueOf(info.getOrderStatusCode())) {
            case "subscribed":
                show(TimeShareSubscribeFragment.newInstance(info));
                break;
            case "rent":
                show(TimeShareUseCarFragment.newInstance(info));
                // Tip notices are loaded only for an order in use; they come back through
                // showImages.
                detailPresenter.loadTipNotices(orderSn);
                break;
            case "locked":
                show(TimeShareLockOrderFragment.newInstance(info));
                break;
            case "returned":
                show(TimeSharePayInfoFragment.newInstance(info));
                break;
            default:
                // Any status not listed removes the status fragment and asks for the pay figures
                // that showPayInfo puts on the bar.
                show(null);
                payPresenter.pay(orderSn);
                break;
        }
    }

    /**
     * Shows the step's fragment; one of the same step already shown is given the order instead.
     */
    private void show(TSBaseFragment next) {
        // Every transaction here uses commitNowAllowingStateLoss. It runs at once, so
        // findFragmentById sees the result straight away, and it still works when an event arrives
        // after the state has been saved.
        FragmentManager fm = getSupportFragmentManager();
        Fragment current = fm.findFragmentById(R.id.flOrder);
        // A null next never matches, so it only removes the current fragment.
        if (next != null && current != null && current.getClass() == next.getClass()) {
            ((TSBaseFragment) current).bindOrderInfo(orderInfo);
            // Shown as well as rebound, because onPayPageChange(false) may have hidden it.
            fm.beginTransaction().show(current).commitNowAllowingStateLoss();
            return;
        }
        if (current != null) {
            // Removed before the add, so flOrder never holds two order fragments.
            fm.beginTransaction().remove(current).commitNowAllowingStateLoss();
        }
        if (next != null) {
            fm.beginTransaction().add(R.id.flOrder, next).commitNowAllowingStateLoss();
        }
    }

    /**
     * true shows the pay step again; false (the pay step closed) leaves the map with what the order comes to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayPageChange(TimeSharePayPageChangeEvent event) {
        // True hides the pay bar and shows the fragment. False hides the fragment and asks for pay
        // figures; the bar appears when showPayInfo answers.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.flOrder);
        if (event.isPayInfo()) {
            payInfoBar.setVisibility(View.GONE);
            if (current != null) {
                getSupportFragmentManager().beginTransaction().show(current).commitNowAllowingStateLoss();
            }
        } else {
            if (current != null) {
                getSupportFragmentManager().beginTransaction().hide(current).commitNowAllowingStateLoss();
            }
            payPresenter.pay(orderSn);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderCommand(TimeShareOrderCommand command) {
        // A command with no order number reloads the current order.
        detailPresenter.loadOrderDetail(command.getOrderSn() != null ? command.getOrderSn() : orderSn, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarLocation(CarNowLocation location) {
        // Only the marker moves; the camera stays where the user left it.
        mapHelper.moveCarMarker(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCasualMessage(ShowCasualMessage message) {
        // An empty or null message hides the tip; anything else is rendered as HTML.
        if (TextUtils.isEmpty(message.getMessage())) {
            tvCasualTip.setVisibility(View.GONE);
        } else {
            tvCasualTip.setText(Html.fromHtml(message.getMessage()));
            tvCasualTip.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoice(VoiceEvent event) {
        // QUEUE_ADD plays after any speech already queued instead of cutting it off.
        speech.speak(event.getText(), TextToSpeech.QUEUE_ADD, null, "timeshare");
    }

    @Override
    public void showPayInfo(TimeSharePayInfo payInfo) {
        // The status name comes from orderInfo, so pay figures that arrive before the first order
        // are dropped.
        if (payInfo == null || orderInfo == null) {
            return;
        }
        // Locale.CHINA fixes the decimal point. For example, 35 minutes and a total of 12.5 format
        // as 35 and 12.50.
        String text = String.format(Locale.CHINA, "%s · 用车%d分钟 · 费用%.2f元", orderInfo.getOrderStatusName(),
                payInfo.getMinutes(), payInfo.getTotalAmount());
        // The amount already paid is added only when it is above zero.
        if (payInfo.getPayMoney() > 0) {
            text += String.format(Locale.CHINA, " · 已付%.2f元", payInfo.getPayMoney());
        }
        tvPayInfo.setText(text);
        // The pay button shows only for a returned order.
        tvToPay.setVisibility("returned".equals(orderInfo.getOrderStatusCode()) ? View.VISIBLE : View.GONE);
        payInfoBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPays(TimeSharePays pays) {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.flOrder);
        // Pays reach the pay fragment only while it is the current one; otherwise they are
        // dropped.
        if (current instanceof TimeSharePayInfoFragment && pays != null) {
            ((TimeSharePayInfoFragment) current).showPayInfo(pays);
        }
    }

    /**
     * The peak-time notice pictures of the order in use; none hides the notice.
     */
    @Override
    public void showImages(ArrayList<String> images) {
        // Only the first picture is shown.
        if (images == null || images.isEmpty()) {
            ivTipNotice.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(images.get(0)).into(ivTipNotice);
            ivTipNotice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(String message) {
        // No toast for a null or empty message.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(int errorCode, String message) {
        // The error code is not used; only the message is shown.
        showMessage(message);
    }
}
