/*
 * Shows the car panel for an active big-customer rental and sends its remote car commands: unlock,
 * lock, locate, battery refresh and return. The order bean is handed in through newInstance.
 * fetchData copies its plate, battery, range, model and seats into the views once the layout
 * exists. Unlock and lock share doorOperationReady, and locate uses seekOperationReady. Each flag
 * is cleared on tap, set again 5 seconds after a success or at once on error, and a tap while it
 * is cleared only shows a toast. Layout heights and command results go to other screens as
 * EventBus MainDataChangeEvent codes 9 and 11.
 */
package com.melveren.yongche.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseFragment;
import com.melveren.yongche.callback.SimpleCallback;
import com.melveren.yongche.message.MainDataChangeEvent;
import com.melveren.yongche.model.BigCustomerModel;
import com.melveren.yongche.model.CarModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.request.Big_customer_pay_order_infoRequest;
import com.melveren.yongche.model.request.Get_car_statusRequest;
import com.melveren.yongche.model.request.Handle_car_doorRequest;
import com.melveren.yongche.model.request.Seek_carRequest;
import com.melveren.yongche.model.request.Seek_carResponse;
import com.melveren.yongche.model.response.BigCustomerOrderBean;
import com.melveren.yongche.model.response.CustomHeightBean;
import com.melveren.yongche.model.response.InterFaceBigCustomerOrderBeanAble;
import com.melveren.yongche.model.response.ResponseCarStatus;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.ui.setting.ShowURLActivity;
import com.melveren.yongche.ui.usecar.ShortTimeOrderPayActivity;
import com.melveren.yongche.widgets.TipDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 用车订单详情
 */
public class BigCustomerRentcarFragment extends BaseFragment implements View.OnClickListener {
    private ImageView ivGiveBackCar;
    private LinearLayout llOpenDoor;
    private LinearLayout llLockDoor;
    private LinearLayout llSearchCar;
    private BigCustomerOrderBean orderBean;
    private TextView tvCarNumber;
    private TextView tvDianliang;
    private ImageView ivDianliang;
    private LinearLayout layoutContainer;
    private TextView tvEndurance;
    private RelativeLayout bottomLayout;
    private TextView tvCarModel;
    private TextView tvSeat;
    /**
     * Shared by unlock and lock, so only one door command can be pending or cooling down at a
     * time.
     */
    private boolean doorOperationReady = true;
    /**
     * Cooldown flag for the locate request, managed on its own, apart from the door flag.
     */
    private boolean seekOperationReady = true;
    /**
     * Read when the door callback fires rather than captured at request time; this holds because
     * doorOperationReady blocks any new tap from changing it while a command is pending.
     */
    private int doorType = 1;//1 开门 0 关门 2开始寻车

    @Override
    protected void prepareData() {
    }

    /**
     * The arguments Bundle stays empty: the order lives only in the field, so it is not carried in
     * the fragment's arguments.
     */
    public static BigCustomerRentcarFragment newInstance(InterFaceBigCustomerOrderBeanAble orderBean) {
        BigCustomerRentcarFragment fragment = new BigCustomerRentcarFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.setOrderBean(orderBean);
        return fragment;
    }

    /**
     * The cast throws ClassCastException for any other implementation of the interface; null is
     * accepted and leaves the views untouched. fetchData runs here only when rootView is already
     * set; otherwise it is left for the normal view setup.
     */
    private void setOrderBean(InterFaceBigCustomerOrderBeanAble orderBean) {
        this.orderBean = (BigCustomerOrderBean) orderBean;
        if (this.orderBean != null && rootView != null) {
            fetchData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bigcustomer_order;
    }


    @Override
    public void initViews() {
        ivGiveBackCar = (ImageView) findViewById(R.id.iv_give_back_car);
        ivDianliang = (ImageView) findViewById(R.id.iv_dianliang);
        layoutContainer = (LinearLayout) findViewById(R.id.layout);
        tvCarNumber = (TextView) findViewById(R.id.name_left);
        tvDianliang = (TextView) findViewById(R.id.tv_dianliang);
        tvEndurance = (TextView) findViewById(R.id.tv_endurance);
        llLockDoor = (LinearLayout) findViewById(R.id.ll_lock_door);
        llOpenDoor = (LinearLayout) findViewById(R.id.ll_open_door);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom);
        llSearchCar = (LinearLayout) findViewById(R.id.ll_search_car);
        tvCarModel = (TextView) findViewById(R.id.chexing);
        tvSeat = (TextView) findViewById(R.id.seat);
    }


    /**
     * Once measured, reports the container height as ExitOffset and the bottom bar height as
     * MaxOffset with flag 1, under event code 9, so the receiver can size its sliding panel.
     */
    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        CustomHeightBean customHeightBean = new CustomHeightBean();
        customHeightBean.ExitOffset = layoutContainer.getHeight();
        customHeightBean.MaxOffset = bottomLayout.getHeight();
        customHeightBean.flag = 1;
        EventBus.getDefault().post(new MainDataChangeEvent(9, customHeightBean));
    }

    /**
     * Does nothing without an order. The battery icon is picked by range: below 30 uses
     * dianliang3, 30 to 70 inclusive uses dianliang2, above 70 uses dianliang_icon, and exactly
     * 100 uses mandian. For example, 70 gives dianliang2, 85 gives dianliang_icon and 29 gives
     * dianliang3.
     */
    @Override
    public void fetchData() {
        if (orderBean != null) {

            llLockDoor.setVisibility(View.VISIBLE);
            llOpenDoor.setVisibility(View.VISIBLE);

            tvCarNumber.setText(orderBean.car_number);
            tvDianliang.setText(orderBean.dianLiang + "%");

            tvEndurance.setText(orderBean.getEndurance() + "km");
            if (orderBean.dianLiang < 30) {
                ivDianliang.setImageResource(R.drawable.dianliang3);
            } else if (orderBean.dianLiang > 70) {
                if (orderBean.dianLiang != 100) {
                    ivDianliang.setImageResource(R.drawable.dianliang_icon);
                } else {
                    ivDianliang.setImageResource(R.drawable.mandian);
                }
            } else {
                ivDianliang.setImageResource(R.drawable.dianliang2);
            }
            tvCarModel.setText(orderBean.car_genre_name);
            tvSeat.setText(orderBean.car_seat + "座");
        }
    }

    /**
     * Listeners are attached only if an order is present at this point; with no order none of the
     * controls react to clicks.
     */
    @Override
    public void setListeners() {
        if (orderBean != null) {
            ivGiveBackCar.setOnClickListener(this);
            llLockDoor.setOnClickListener(this);
            llOpenDoor.setOnClickListener(this);
            llSearchCar.setOnClickListener(this);
            ivDianliang.setOnClickListener(this);
            tvDianliang.setOnClickListener(this);
            tvEndurance.setOnClickListener(this);
        }
    }

    /**
     * Requests live car status for this car (second argument 2) and rewrites only the battery
     * percentage and range texts. The battery icon keeps the image chosen in fetchData.
     */
    private void hideLoadingView() {

        Get_car_statusRequest request = new Get_car_statusRequest(orderBean.car_id, 2);
        showLoading();
        CarModel.getInstance().getCarStatus(request, new ModelCallBack() {
            @Override
            public void success(@NonNull Object data) {
                updateCarStatus((ResponseCarStatus) data);
            }

            private void updateCarStatus(@NonNull ResponseCarStatus status) {
                hideLoading();
                tvDianliang.setText(status.getDianLiang() + "%");
                tvEndurance.setText(status.getEndurance() + "km");
            }

            @Override
            public void error(int code, String error) {
                hideLoading();
            }
        });
    }


    /**
     * Unlock, lock and locate go through their cooldown flags before any request is sent.
     * Returning the car first asks for confirmation in a TipDialog.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_search_car://寻车
                if (seekOperationReady) {
                    seekOperationReady = false;
                    // Flag is cleared before the request, so a second tap during the network call
                    // gets the toast instead of a duplicate request.
                    applyRestoredState();
                } else {
                    AppUtils2.showToast("操作频繁，稍后重试");
                }
                break;
            case R.id.ll_open_door://开门
                if (doorOperationReady) {
                    doorOperationReady = false;
                    // Set before captureState, which sends this value as the request type and uses
                    // it again in the callbacks.
                    doorType = 1;
                    captureState();
                } else {
                    AppUtils2.showToast("操作频繁，稍后重试");
                }
                break;
            case R.id.ll_lock_door://锁车
                if (doorOperationReady) {
                    doorOperationReady = false;
                    doorType = 0;
                    captureState();
                } else {
                    AppUtils2.showToast("操作频繁，稍后重试");
                }

                break;
            case R.id.iv_give_back_car:
                // Only the dialog's onDone path requests the return payment info; dismissing it
                // sends nothing.
                new TipDialog(getActivity(), "温馨提示", "是否立即还车?", new SimpleCallback() {
                    @Override
                    public void onDone() {
                        showLoadingView();
                    }
                }).show();
                break;

            case R.id.text4:
                // Opens ShowURLActivity with a fixed address under extra key url and a page title
                // under key title.
                intent = new Intent(MainAppcation.getInstance(), ShowURLActivity.class);
                intent.putExtra("url", "https://test.app.carshare.example:8543/v26/web/billing-content");
                intent.putExtra("title", "计费方式");
                startActivity(intent);
                break;
            // All three battery views share one handler that refreshes battery and range from the
            // server.
            case R.id.tv_dianliang:
            case R.id.tv_endurance:
            case R.id.iv_dianliang:
                hideLoadingView();
                break;
            case R.id.rel://查看订单详情
                // Passes the order under extra key bean with flag true; putExtra needs the bean to
                // be Serializable or Parcelable.
                intent = new Intent(getActivity(), ShortTimeOrderPayActivity.class);
                intent.putExtra("bean", orderBean);
                intent.putExtra("flag", true);
                getActivity().startActivity(intent);
                break;
        }
    }

    /**
     * 寻车
     */
    private void applyRestoredState() {
        // Sends a locate request (type 2) for this car. On success it sets the response type to 3
        // and posts it as event code 11 for the map screen.
        Seek_carRequest request = new Seek_carRequest();
        request.car_id = orderBean.car_id;
        request.type = 2;
        showLoading();
        CarModel.getInstance().seekCar(request, new ModelCallBack() {
            @Override
            public void success(@NonNull Object data) {
                onSeekCarSuccess((Seek_carResponse) data);
            }

            private void onSeekCarSuccess(@NonNull Seek_carResponse carResponse) {
                hideLoading();
                // Locate becomes available again 5 seconds after a success. The Handler is created
                // on the callback's thread, so this assumes that thread has a Looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        seekOperationReady = true;
                    }
                }, 5000);
                carResponse.type = 3;
                EventBus.getDefault().post(new MainDataChangeEvent(11, carResponse));
            }

            @Override
            public void error(int code, String error) {
                // A failure re-enables locate at once, so the user can retry without waiting for
                // the cooldown.
                hideLoading();
                seekOperationReady = true;
                AppUtils2.showToast("操作失败");
            }
        });
    }


    /**
     * 请求还车支付信息
     */
    protected void showLoadingView() {


        // Requests payment info for this order before return. The payload is only cast to String
        // and not read. On success, event code 9 carries a CustomHeightBean with just flag 10 set.
        Big_customer_pay_order_infoRequest request = new Big_customer_pay_order_infoRequest();
        request.setOrder_id(orderBean.order_id);
        showLoading();
        BigCustomerModel.getInstance().payOrderInfo(request, new ModelCallBack() {
            @Override
            public void success(Object data) {
                onPaySuccess((String) data);
            }

            private void onPaySuccess(String data) {
                hideLoading();
                CustomHeightBean customHeightBean = new CustomHeightBean();
                customHeightBean.flag = 10;
                EventBus.getDefault().post(new MainDataChangeEvent(9, customHeightBean));

            }

            @Override
            public void error(int code, String error) {
                // Nothing to reset on failure, since returning uses no cooldown flag.
                hideLoading();
            }
        });
    }

    /**
     * Sends the door command with doorType as its type (1 unlock, 0 lock). Success shows the
     * matching toast and frees the cooldown 5 seconds later; failure frees it at once and shows a
     * failure toast.
     */
    private void captureState() {
        Handle_car_doorRequest request = new Handle_car_doorRequest();
        request.car_id = orderBean.car_id;
        request.type = doorType;
        showLoading();
        CarModel.getInstance().handleCarDoor(request, new ModelCallBack() {
            @Override
            public void success(@NonNull Object data) {
                onDoorSuccess((String) data);
            }

            private void onDoorSuccess(@NonNull String data) {
                hideLoading();
                try {

                    // The Runnable reads doorType when it fires, 5 seconds later, so that value
                    // picks which flag is set again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            switch (doorType) {
                                case 0:
                                case 1:
                                    doorOperationReady = true;
                                    break;
                                case 2:
                                    seekOperationReady = true;
                                    break;
                            }
                        }
                    }, 5000);

                    switch (doorType) {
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
                } catch (Exception e) {
                    AppUtils2.showToast("操作失败");
                }
            }

            @Override
            public void error(int code, String error) {
                hideLoading();
                // Types 0 and 1 both release doorOperationReady, so whichever door button was
                // tapped becomes usable again.
                switch (doorType) {
                    case 0:
                        doorOperationReady = true;
                        AppUtils2.showToast("关门失败");
                        break;
                    case 1:
                        doorOperationReady = true;
                        AppUtils2.showToast("开门失败");
                        break;
                    case 2:
                        seekOperationReady = true;
                        AppUtils2.showToast("操作失败");
                        break;
                }
            }
        });
    }


}
