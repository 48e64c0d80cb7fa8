/*
 * Shows one short-term rental order's car and lets the user act on it: lock or open its doors,
 * sound a car search, refresh charge and range, return the car or open the payment screen. The
 * order comes from the "bean" argument; fetchData fills the views from it and starts a repeating
 * timer, while setListeners wires the clicks only when that order exists. Door, search and status
 * requests go through ShortTimeUseCarPresenter, which answers on the SeekCarView callbacks here.
 * Returning the car and layout sizes leave through EventBus, and the fragment listens for
 * CarPayEvent between onStart and onStop.
 */
package com.melveren.yongche.ui.main;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseFragment;
import com.melveren.yongche.dialog.SongChePhoneTipDialog;
import com.melveren.yongche.message.CarPayEvent;
import com.melveren.yongche.message.GiveBackCarEvent;
import com.melveren.yongche.message.MainDataChangeEvent;
import com.melveren.yongche.model.request.Handle_car_doorRequest;
import com.melveren.yongche.model.request.Seek_carRequest;
import com.melveren.yongche.model.request.Seek_carResponse;
import com.melveren.yongche.model.response.AppConfig;
import com.melveren.yongche.model.response.CustomHeightBean;
import com.melveren.yongche.model.response.ResponseCarStatus;
import com.melveren.yongche.model.response.ResponseUserOrderMoney;
import com.melveren.yongche.model.response.StandardOrderInfo;
import com.melveren.yongche.presenter.main.ShortTimeUseCarPresenter;
import com.melveren.yongche.tools.AppUtils;
import com.melveren.yongche.tools.CountDownTimerHelper;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.ui.main.view.SeekCarView;
import com.melveren.yongche.ui.usecar.ShortTimeOrderPayActivity;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class ShortTimeUseCarFragment extends BaseFragment implements View.OnClickListener, CountDownTimerHelper.CountDownListener, SeekCarView {

    /**
     * Order shown by this screen; it is null when the arguments carry no "bean", and then
     * fetchData and setListeners leave the views empty and unclickable.
     */
    private StandardOrderInfo orderInfo;
    private RelativeLayout bottomLayout;
    private TextView carGenreText, seatText;
    //还车图片
    private ImageView giveBackCarImage;

    //车牌号
    private TextView carNumberText;
    //支付
    private TextView payText;
    //续航
    private TextView enduranceText;
    //电量
    private TextView dianLiangText;
    //锁门
    private LinearLayout lockDoorLayout;
    //开门
    private LinearLayout openDoorLayout;
    //电量
    private ImageView dianLiangImage;//iv_dianliang
    //寻找车
    private LinearLayout searchCarLayout;
    private LinearLayout contentLayout;
    private ImageView phoneImage;

    /**
     * Built in initViews from the configured interval; started by fetchData and onResume, and
     * cancelled on pause, on destroyed view, on dataChang code 0 and when onActionResult fails.
     */
    private CountDownTimerHelper countDownTimer;

    //关门还是开门,0：关门，1：开门
    private int operationType = 1;

    private ShortTimeUseCarPresenter presenter;

    /**
     * Set by dataChang code 0 and never cleared here, so after that onResume no longer restarts
     * the timer.
     */
    private boolean timerStopped = false;

    /**
     * Click guards: a door or search request clears its flag, and the result callback sets it
     * back, at once on failure or five seconds after success. Lock and open share lockDoorAllowed,
     * so either pending request blocks both buttons.
     */
    private boolean lockDoorAllowed = true,searchCarAllowed = true;


    public ShortTimeUseCarFragment() {
        // The presenter gets this fragment as its SeekCarView, so its results arrive in the
        // on...Result callbacks below.
        presenter = new ShortTimeUseCarPresenter(this);
    }

    @Override
    protected void prepareData() {
        super.prepareData();
        // getArguments() must be non-null here; a missing "bean" leaves orderInfo null.
        orderInfo = (StandardOrderInfo) getArguments().getSerializable("bean");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shorttime_rentcar;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so CarPayEvent is only handled while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer stops whenever the fragment is paused; onResume decides whether it starts
        // again.
        countDownTimer.cancel();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public Object dataChang(int what, Object obj) {
        switch (what) {
            // Code 0 pauses the timer for good, since timerStopped keeps onResume from restarting
            // it; other codes only go to the base class.
            case 0://暂停计时
                timerStopped = true;
                countDownTimer.cancel();
                break;
        }
        return super.dataChang(what, obj);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        countDownTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restart only when a current user exists and dataChang has not paused the timer.
        if (MainAppcation.getInstance().getCurrentUser() != null) {
            if (!timerStopped)
                countDownTimer.start();
        }
    }

    @Override
    public void initViews() {
        contentLayout = (LinearLayout) findViewById(R.id.layout);
        giveBackCarImage = (ImageView) findViewById(R.id.iv_give_back_car);
        phoneImage = (ImageView) findViewById(R.id.phone);
        carNumberText = (TextView) findViewById(R.id.name_left);
        payText = (TextView) findViewById(R.id.pay);
        enduranceText = (TextView) findViewById(R.id.tv_endurance);
        dianLiangText = (TextView) findViewById(R.id.tv_dianliang);
        lockDoorLayout = (LinearLayout) findViewById(R.id.ll_lock_door);
        openDoorLayout = (LinearLayout) findViewById(R.id.ll_open_door);
        dianLiangImage = (ImageView) findViewById(R.id.iv_dianliang);
        searchCarLayout = (LinearLayout) findViewById(R.id.ll_search_car);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom);
        carGenreText = (TextView) findViewById(R.id.chexing);
        seatText = (TextView) findViewById(R.id.seat);
        AppConfig appConfig = MainAppcation.getInstance().getAppConfig();
        // Interval in seconds: 30 unless the app config gives a positive value.
        int time = 30;
        if (appConfig != null && appConfig.getRequestShortOrderMoneySecond() > 0) {
            time = appConfig.getRequestShortOrderMoneySecond();
        }
        // Both arguments are in milliseconds: with the default 30 s they are 60000 and 30000, and
        // with a configured 45 s they become 90000 and 45000.
        countDownTimer = new CountDownTimerHelper(time * 2 * 1000, time * 1000);
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        CustomHeightBean bean = new CustomHeightBean();
        // Reports the measured heights through MainDataChangeEvent code 9, with the content height
        // as ExitOffset and the bottom bar height as MaxOffset.
        bean.ExitOffset = contentLayout.getHeight();
        bean.MaxOffset = bottomLayout.getHeight();
        bean.flag = 1;
        EventBus.getDefault().post(new MainDataChangeEvent(9, bean));
    }

    @Override
    public void fetchData() {
        if (orderInfo != null) {
            lockDoorLayout.setVisibility(View.VISIBLE);
            openDoorLayout.setVisibility(View.VISIBLE);
            carNumberText.setText(TextUtils.isEmpty(orderInfo.getCarNumber()) ? "" : orderInfo.getCarNumber());
            // The cast truncates, so a charge of 70.9 is shown as "70%" while the icon below still
            // uses the unrounded 70.9.
            int dianliang = (int) orderInfo.getDianLiang();
            dianLiangText.setText(dianliang + "%");
            double endurance = AppUtils.roundOneDecimal(orderInfo.getEndurance());
            enduranceText.setText(endurance + "km");
            carGenreText.setText(TextUtils.isEmpty(orderInfo.getCarGenreName()) ? "" : orderInfo.getCarGenreName());
            // Locale.CHINA fixes how the seat count is formatted, e.g. 5 gives "5座".
            seatText.setText(String.format(Locale.CHINA, "%d座", orderInfo.getCarSeat()));
            // The phone icon appears only when the order flags the send-car alert with 1; any
            // other value hides it.
            if (orderInfo.getIsShowSendCarAlert() == 1)
                phoneImage.setVisibility(View.VISIBLE);
            else
                phoneImage.setVisibility(View.GONE);
            //设置电量图标
            double charge = orderInfo.getDianLiang();
            // Bands are: below 30, 30 to 70 inclusive, above 70 but under 100, and 100 or more.
            // For example, 70 picks dianliang2 but 70.5 picks dianliang_icon.
            if (charge < 30) {
                dianLiangImage.setImageResource(R.drawable.dianliang3);
            } else if (charge <= 70) {
                dianLiangImage.setImageResource(R.drawable.dianliang2);
            } else if (charge < 100) {
                dianLiangImage.setImageResource(R.drawable.dianliang_icon);
            } else{
                dianLiangImage.setImageResource(R.drawable.mandian);
            }
            // The listener is attached before start, so the first finish already reaches
            // onFinish.
            if (countDownTimer != null) {
                countDownTimer.setListener(this);
                countDownTimer.start();
            }
        }

    }

    @Override
    public void setListeners() {
        // Without an order no listener is attached, so the clicks wired here never reach onClick
        // with a null orderInfo.
        if (orderInfo != null) {
            giveBackCarImage.setOnClickListener(this);
            lockDoorLayout.setOnClickListener(this);
            openDoorLayout.setOnClickListener(this);
            searchCarLayout.setOnClickListener(this);
            dianLiangImage.setOnClickListener(this);
            dianLiangText.setOnClickListener(this);
            enduranceText.setOnClickListener(this);
            phoneImage.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel://支付
                Intent intent = new Intent(getActivity(), ShortTimeOrderPayActivity.class);
                intent.putExtra("bean", orderInfo);
                intent.putExtra("flag", true);
                getActivity().startActivity(intent);
                break;
            case R.id.phone:
                // The dialog takes the order's send-car service time, price and phone number.
                SongChePhoneTipDialog dialog = new SongChePhoneTipDialog(getActivity(), orderInfo.getSendCarServiceTime(), orderInfo.getSendCarServiceMoney(), orderInfo.getSendCarServiceTel());
                dialog.show();
                dialog.setOnSongChePhoneTipDialog(new SongChePhoneTipDialog.OnSongChePhoneTipDialog() {
                    @Override
                    public void quxiao() {

                    }

                    @Override
                    public void phone() {

                    }
                });
                break;
            case R.id.ll_lock_door://锁门
                // operationType must be set before handleCarDoor, which copies it into the
                // request. It then stays fixed while the guard is down, so onCarRequestResult
                // reads the same value.
                if(lockDoorAllowed) {
                    lockDoorAllowed = false;
                    operationType = 0;
                    handleCarDoor();
                }else {
                    AppUtils2.showToast("操作频繁，稍后重试");
                }
                break;
            case R.id.ll_open_door://开门
                if(lockDoorAllowed) {
                    lockDoorAllowed = false;
                    operationType = 1;
                    handleCarDoor();
                }else {
                    AppUtils2.showToast("操作频繁，稍后重试");
                }
                break;
            case R.id.iv_give_back_car://还车
                // Returning the car is handed to an EventBus subscriber with the order id; a null
                // order or an empty id only shows the failure toast.
                if (orderInfo != null) {
                    String orderId = orderInfo.getId();
                    if (!TextUtils.isEmpty(orderId)) {
                        GiveBackCarEvent giveBackCarEvent = new GiveBackCarEvent();
                        giveBackCarEvent.setOrderId(orderId);
                        EventBus.getDefault().post(giveBackCarEvent);
                    } else {
                        AppUtils2.showToast("还车失败，订单不存在");
                    }
                } else {
                    AppUtils2.showToast("还车失败，订单不存在");
                }
                break;
            case R.id.iv_dianliang://刷新电量
            case R.id.tv_endurance://刷新电量
            case R.id.tv_dianliang://刷新电量
                // All three charge views send the same status request; onCarStatusResult then
                // updates the charge and range texts.
                presenter.requestCarStatus(orderInfo.getCarId(), 1, true);
                break;

            case R.id.ll_search_car://寻车
                // searchCarAllowed stays false until onSeekCarResult sets it back.
                if(searchCarAllowed) {
                    searchCarAllowed = false;
                    seekCar();
                }else {
                    AppUtils2.showToast("操作频繁，稍后重试");
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShortTimeCarPayEvent(CarPayEvent event) {
        // Opens the payment screen with the current order; unlike the rel click, it adds no "flag"
        // extra.
        Intent intent = new Intent(getActivity(), ShortTimeOrderPayActivity.class);
        intent.putExtra("bean", orderInfo);
        getActivity().startActivity(intent);
    }


    @Override
    public void showLoadingView() {
        // The SeekCarView loading hooks map onto BaseFragment's showLoading and hideLoading.
        super.showLoading();
    }


    @Override
    public void hideLoadingView() {
        super.hideLoading();
    }


    private void seekCar() {
        Seek_carRequest request = new Seek_carRequest();
        // Car search sends request type 1 for the order's car; the outcome arrives in
        // onSeekCarResult.
        request.car_id = orderInfo.getCarId();
        request.type = 1;
        presenter.seekCar(request, true);
    }


    private void handleCarDoor() {
        Handle_car_doorRequest request = new Handle_car_doorRequest();
        request.car_id = orderInfo.getCarId();
        // type is 0 to lock and 1 to open, following operationType; the outcome arrives in
        // onCarRequestResult.
        request.type = operationType;
        presenter.handleCarDoor(request, true);
    }


    /**
     * Ticks are ignored; only onFinish acts on the timer.
     */
    @Override
    public void onTick(long millisUntilFinished) {

    }

    /**
     * Restarting from onFinish makes the timer repeat for as long as the fragment keeps it
     * running.
     */
    @Override
    public void onFinish() {
        countDownTimer.cancel();
        countDownTimer.start();
    }

    @Override
    public void onCarStatusResult(boolean success, ResponseCarStatus result, int errorCode, String errorMsg) {
        if (success) {
            // Only the two texts change; the charge icon keeps the band chosen in fetchData.
            dianLiangText.setText(result.getDianLiang() + "%");
            enduranceText.setText(result.getEndurance() + "km");
        }
    }

    @Override
    public void onSeekCarResult(boolean success, Seek_carResponse result, int errorCode, String errorMsg) {
        if (success) {
            // After a successful search the button stays locked for 5000 ms before
            // searchCarAllowed is set back.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchCarAllowed = true;
                }
            },5*1000);
            // type is set to 0 on the response before it is posted as MainDataChangeEvent code 11.
            result.type = 0;
            EventBus.getDefault().post(new MainDataChangeEvent(11, result));
        }
        if (!success){
            // A failed search unlocks the button at once so the user can retry.
            searchCarAllowed = true;
            AppUtils2.showToast("操作失败");
        }
    }

    @Override
    public void onCarRequestResult(final boolean success, String t, int errorCode, String errorMsg) {
        // A failure re-enables the matching guard at once; case 2 maps to the search guard.
        if(!success){
            switch (operationType) {
                case 0:
                    lockDoorAllowed = true;
                    AppUtils2.showToast("关门失败");
                    break;
                case 1:
                    lockDoorAllowed = true;
                    AppUtils2.showToast("开门失败");
                    break;
                case 2:
                    searchCarAllowed = true;
                    AppUtils2.showToast("操作失败");
                    break;
            }
        }
        if (success) {
            try {
                // On success the guard comes back after 5 s. The Runnable reads operationType when
                // it runs, which is still the posted value because the guard blocks new door
                // clicks meanwhile.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switch (operationType) {
                            case 0:
                            case 1:
                                lockDoorAllowed = true;
                                break;
                            case 2:
                                searchCarAllowed = true;
                                break;
                        }
                    }
                },5*1000);
                // The reply counts as done only when the text is exactly "true". Any other string,
                // including null, shows the failure toast, though the guard is still released
                // after 5 s.
                if (t != null && t.equals("true")) {
                    switch (operationType) {
                        case 0:
                            AppUtils2.showToast("关门成功");
                            break;
                        case 1:
                            AppUtils2.showToast("开门成功");
                            break;
                        case 2:
                            AppUtils2.showToast("操作成功");
                            break;
                    }
                } else
                    AppUtils2.showToast("操作失败");
            } catch (Exception ex) {
                AppUtils2.showToast("操作失败");
            }
        }
    }

    @Override
    public void onActionResult(boolean success, String data, int errorCode, String errorMsg) {
        if (success) {
            // Parses the order cost reply. The two minute totals are strings, so a non-numeric
            // value throws NumberFormatException out of this callback.
            ResponseUserOrderMoney responseUserOrderMoney = JSON.parseObject(data, ResponseUserOrderMoney.class);
            int total = Integer.parseInt(responseUserOrderMoney.getOrderMoneyInfoArr().car_off_minute_total);
            total += Integer.parseInt(responseUserOrderMoney.getOrderMoneyInfoArr().car_on_minute_total);
            // Example: 1530 minutes gives 25 hours and 1 day, shown as "1天1小时30分钟" followed by the
            // money. 45 minutes shows only "45分钟", because zero days and zero remaining hours are
            // left out while minutes always appear.
            int hours = total / 60;
            int days = hours / 24;
            payText.setText((days == 0 ? "" : days + "天") + (hours % 24 == 0 ? "" : hours % 24 + "小时") + total % 60 + "分钟    " + responseUserOrderMoney.getMoney() + "元");
            // The lock-money flag from the reply is copied onto the order, which later goes to the
            // payment screen through the "bean" extra.
            orderInfo.setIs_lock_money(responseUserOrderMoney.getOrderMoneyInfoArr().is_lock_money);
        }
        if (!success) {
            // A failed cost request stops the repeating timer, but timerStopped is not set, so the
            // next onResume starts it again.
            if (countDownTimer != null)
                countDownTimer.cancel();
        }
    }

}
