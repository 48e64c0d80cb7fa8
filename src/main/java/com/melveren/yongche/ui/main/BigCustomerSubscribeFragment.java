/*
 * Shows a pending big-customer reservation: the car's plate and a countdown to its expiry, plus
 * buttons to locate the car or cancel. setOrderBean fills the views when given a reservation, or
 * clears the field and stops the countdown when given null. The fragment listens on EventBus
 * between onStart and onStop, and a successful PinBigCustomerResultEvent clears the reservation.
 * The countdown's end is posted as event code 9 with flag 8. Cancelling needs confirmation in a
 * dialog that quotes the daily reservation limit.
 */
package com.melveren.yongche.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseFragment;
import com.melveren.yongche.callback.IntObjectCallback;
import com.melveren.yongche.dialog.TipLeftRightDialog;
import com.melveren.yongche.message.MainDataChangeEvent;
import com.melveren.yongche.message.PinBigCustomerResultEvent;
import com.melveren.yongche.message.PinEvent;
import com.melveren.yongche.model.BigCustomerModel;
import com.melveren.yongche.model.CarModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.request.Big_customer_rent_carRequest;
import com.melveren.yongche.model.request.Cancel_subscribeRequest;
import com.melveren.yongche.model.request.Seek_carRequest;
import com.melveren.yongche.model.request.Seek_carResponse;
import com.melveren.yongche.model.response.AppConfig;
import com.melveren.yongche.model.response.CustomHeightBean;
import com.melveren.yongche.model.response.DaKeHuYuYueBean;
import com.melveren.yongche.model.response.InterFaceBigCustomerOrderBeanAble;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.widgets.TimerTaskTextView;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 大客户预约页面
 */
public class BigCustomerSubscribeFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvName;
    private TextView tvCancelSubscribe;
    private TextView tvXunche;
    private TimerTaskTextView timerText;
    private LinearLayout frameLayout;
    private TipLeftRightDialog tipDialog;

    /**
     * Null once the reservation is cancelled or converted into a rental; fetchData and the request
     * methods dereference it without a check.
     */
    private DaKeHuYuYueBean subscribeOrder;


    @Override
    protected void prepareData() {

    }


    /**
     * The cast requires a DaKeHuYuYueBean. The non-null path refreshes the views only when
     * rootView already exists.
     */
    public void setOrderBean(InterFaceBigCustomerOrderBeanAble orderBean) {
        if (orderBean == null) {
            subscribeOrder = null;
            if (timerText != null) {
                timerText.stopTimer();
            }
        } else {
            subscribeOrder = (DaKeHuYuYueBean) orderBean;
            if (rootView != null) {
                fetchData();
            }
        }


    }

    public static BigCustomerSubscribeFragment newInstance(InterFaceBigCustomerOrderBeanAble orderBean) {
        BigCustomerSubscribeFragment fragment = new BigCustomerSubscribeFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);

        fragment.setOrderBean(orderBean);
        return fragment;
    }

    /**
     * Registration is tied to onStart and onStop, so result events posted while the fragment is
     * stopped are not received.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Public entry point that just posts the start-rental event through hideLoadingView.
     */
    public void showLoadingView() {
        hideLoadingView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dakehuyuyueframent;
    }


    @Override
    public void initViews() {
        tvName = (TextView) findViewById(R.id.name);
        timerText = (TimerTaskTextView) findViewById(R.id.time);
        tvCancelSubscribe = (TextView) findViewById(R.id.tv_cancel_yuyue);
        tvXunche = (TextView) findViewById(R.id.xunche);
        frameLayout = (LinearLayout) findViewById(R.id.framelayout);
    }


    /**
     * Precondition: subscribeOrder must be non-null. The timer counts down to
     * subscribeOrderExpire, and its end tells the main screen, by event code 9 with flag 8, that
     * the reservation has lapsed.
     */
    @Override
    public void fetchData() {
        tvName.setText(subscribeOrder.car_number);
        timerText.startTimer(subscribeOrder.subscribeOrderExpire);
        timerText.setTimerListener(new TimerTaskTextView.TimerListener() {
            @Override
            public void stop() {
                CustomHeightBean heightBean = new CustomHeightBean();
                heightBean.flag = 8;
                EventBus.getDefault().post(new MainDataChangeEvent(9, heightBean));
            }

            @Override
            public void start() {

            }
        });
    }

    @Override
    public void setListeners() {
        // Returning true consumes every touch on this container, so touches do not pass through to
        // views behind the card.
        frameLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        tvXunche.setOnClickListener(this);
        tvCancelSubscribe.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_cancel_yuyue://点击取消预约按钮
                // The limit defaults to 3 when no AppConfig is loaded; otherwise it comes from
                // getSubscribeNumber. For example, with 3 the message quotes 3 reservations per
                // day.
                int subscribeNumber = 3;
                AppConfig config = MainAppcation.getInstance().getAppConfig();
                if (config != null) {
                    subscribeNumber = config.getSubscribeNumber();
                }
                showConfirmDialog("温馨提示", String.format(Locale.CHINA, "每日最多可预约%d次，确定取消预约吗", subscribeNumber), 1);
                break;
            case R.id.xunche://点击寻车
                captureState();
                break;
        }
    }

    /**
     * 是否取消预约
     */
    private void showConfirmDialog(String title, String message, final int flag) {
        tipDialog = new TipLeftRightDialog(getActivity(), title, message, flag);
        // onSuccess only closes the dialog. onFailure closes it, then switches on the callback's
        // code: 0 starts a rental and 1 cancels the reservation.
        tipDialog.setDialogInterface("取消", "确定", new IntObjectCallback() {
            @Override
            public void onSuccess(int code, Object model) {
                if (tipDialog != null)
                    tipDialog.dismiss();
            }

            @Override
            public void onFailure(int code, Object model) {
                if (tipDialog != null)
                    tipDialog.dismiss();
                switch (code) {
                    case 0://用车
                        hideLoadingView();
                        break;
                    case 1://取消预约
                        applyRestoredState();
                        break;
                }
            }
        });

        tipDialog.show();
    }

    /**
     * Builds a big-customer rent request for the reserved car and posts it inside PinEvent(2); the
     * request itself is sent by whichever EventBus subscriber handles that event.
     */
    private void hideLoadingView() {
        Big_customer_rent_carRequest rentCarRequest = new Big_customer_rent_carRequest();
        rentCarRequest.setCar_id(subscribeOrder.car_id);
        PinEvent pinEvent = new PinEvent(2);
        pinEvent.setBigCustomerRequest(rentCarRequest);
        EventBus.getDefault().post(pinEvent);

    }

    /**
     * 用车结果成功后清除预约信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pinResultMessage(PinBigCustomerResultEvent event) {
        if (event.isOk())
            setOrderBean(null);

    }

    /**
     * Cancels the reservation for this car. On success it zeroes the expiry on the current bean
     * before dropping it, which stops the timer. On failure it toasts the server's error text as
     * is.
     */
    private void applyRestoredState() {

        Cancel_subscribeRequest cancelRequest = new Cancel_subscribeRequest();
        cancelRequest.setCar_id(subscribeOrder.car_id);
        showLoading();
        BigCustomerModel.getInstance().cancelSubscribe(cancelRequest, new ModelCallBack<String>() {
            @Override
            public void success(String data) {
                onCancelSuccess(data);
            }

            private void onCancelSuccess(String message) {
                hideLoading();
                subscribeOrder.subscribeOrderExpire = 0;
                setOrderBean(null);
            }

            @Override
            public void error(int code, String error) {
                hideLoading();
                AppUtils2.showToast(error);
            }
        });
    }

    /**
     * Sends a locate request (type 2). On success it sets the response type to 3 and posts it as
     * event code 11. This screen keeps no cooldown flag, so each tap sends a request.
     */
    private void captureState() {
        Seek_carRequest request = new Seek_carRequest();
        request.car_id = subscribeOrder.car_id;
        request.type = 2;
        showLoading();
        CarModel.getInstance().seekCar(request, new ModelCallBack() {
            @Override
            public void success(@NonNull Object data) {
                onSeekCarSuccess((Seek_carResponse) data);
            }

            private void onSeekCarSuccess(@NonNull Seek_carResponse carResponse) {
                hideLoading();
                carResponse.type = 3;
                EventBus.getDefault().post(new MainDataChangeEvent(11, carResponse));
            }


            @Override
            public void error(int code, String error) {
                hideLoading();
            }
        });
    }
}
