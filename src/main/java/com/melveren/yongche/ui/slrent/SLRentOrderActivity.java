/*
 * Drives one rent order screen from start to finish. The presenter loads the order into
 * showOrderInfo, which picks the visible actions by order status and, for a rented car that
 * supports Bluetooth, fetches the door key once. Clicks branch in onClick: to the presenter's
 * start and return checks, to SLRentModel calls for cancel, re-rent and remote car commands, or to
 * the Bluetooth controller for the doors. A passed start or return check opens the shared photo
 * panel, and the returning flag chooses which slots are required and which request submitPhotos
 * sends. Photos upload one by one with a token fetched in onCreate, and every finished start,
 * return, re-rent or cancel ends by reloading the detail, which hides the panels again.
 */
package com.melveren.yongche.ui.slrent;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BasePhotoActivity;
import com.melveren.yongche.common.bluetooth.BluetoothBuilder;
import com.melveren.yongche.common.bluetooth.IBluetoothController;
import com.melveren.yongche.common.bluetooth.Task;
import com.melveren.yongche.common.bluetooth.listener.TaskListener;
import com.melveren.yongche.common.bluetooth.parameters.Param;
import com.melveren.yongche.common.bluetooth.parameters.ParamType;
import com.melveren.yongche.common.bluetooth.parameters.WZC;
import com.melveren.yongche.model.BaseCallback;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.SLRentModel;
import com.melveren.yongche.model.UserModel;
import com.melveren.yongche.model.request.BluetoothRequest;
import com.melveren.yongche.model.request.ReRentPayRequest;
import com.melveren.yongche.model.request.SLConfirmRentAgainReq;
import com.melveren.yongche.model.request.SLRentAgainDetailReq;
import com.melveren.yongche.model.request.SLRentCarOperator;
import com.melveren.yongche.model.request.SLRentReturnRequest;
import com.melveren.yongche.model.request.SLRentStartRequest;
import com.melveren.yongche.model.response.BluetoothParams;
import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.model.response.ReturnCarCheckResponse;
import com.melveren.yongche.model.response.SLRentAgainConfirmRes;
import com.melveren.yongche.model.response.SLRentAgainDetailRes;
import com.melveren.yongche.model.response.SLRentCancelOrderCheckData;
import com.melveren.yongche.model.response.SLRentOrderInfo;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.NumberUtils;
import com.melveren.yongche.ui.slrent.callback.ReturnCarCheckView;
import com.melveren.yongche.ui.slrent.presenter.SLRentOrderDetailPresenter;
import com.melveren.yongche.ui.slrent.time.TimeUtils;
import com.melveren.yongche.widgets.CommonDialog;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A short or long rent order (extra orderSn): its detail; before use the start with the car's photos,
 * or the cancel; in use the car's find, unlock and lock, its doors by the phone's Bluetooth key, the
 * re-rent, and the return with the check of what is still to pay and the car's photos.
 */
public class SLRentOrderActivity extends BasePhotoActivity implements ReturnCarCheckView, View.OnClickListener {

    /**
     * Key of the Intent extra that carries the order number; onCreate reads it and every request
     * made by this screen uses it.
     */
    public static final String INTENT_ORDER_SN = "orderSn";
    /**
     * Request codes told apart in onActivityResult; REQUEST_CANCEL is 5.
     */
    private static final int REQUEST_ENABLE_BLUETOOTH = 111, REQUEST_CANCEL = 0x005;
    /**
     * Action ids shown only while the order status is "subscribed"; every other child of the
     * action row is hidden then.
     */
    private static final List<Integer> BEFORE_USE = Arrays.asList(R.id.tvStart, R.id.tvCancel);
    /**
     * Action ids shown only while the status is "rent".
     */
    private static final List<Integer> IN_USE = Arrays.asList(R.id.tvFind, R.id.tvUnlock, R.id.tvLock,
            R.id.tvOpenDoor, R.id.tvCloseDoor, R.id.tvReRent, R.id.tvReturn);
    /** The photo slots of the start; the return adds the two rows of seats. */
    private static final List<Integer> START_PHOTOS = Arrays.asList(R.id.ivLeftFront, R.id.ivRightFront, R.id.ivCenterBack, R.id.ivOther);
    /**
     * Extra slots required only at the return, raising the required photos from three to five;
     * ivOther never counts toward either number.
     */
    private static final List<Integer> SEAT_PHOTOS = Arrays.asList(R.id.ivFrontRow, R.id.ivBackRow);

    /**
     * Loads the order and runs the start and return checks; its results come back through the
     * ReturnCarCheckView methods below.
     */
    private SLRentOrderDetailPresenter presenter;
    private String orderSn;
    /**
     * Last loaded order, null until the first detail arrives; onClick reads the car number from
     * it.
     */
    private SLRentOrderInfo orderInfo;
    private TextView orderText, messageText, checkText, photoTipText, reRentPayText;
    private ViewGroup actionLayout, photoLayout;
    /**
     * Built for the WZC key type; it gets init with the key once that is fetched, and it follows
     * the activity lifecycle through the observer added in onCreate.
     */
    private final IBluetoothController controller = new BluetoothBuilder().build(ParamType.WZC);
    /**
     * Set once the key request succeeds, so later reloads of the detail do not fetch the key
     * again.
     */
    private boolean bluetoothKey;
    /**
     * The door command that waits while the user is asked to turn Bluetooth on; onActivityResult
     * replays it only if they agree.
     */
    private int pendingTask;
    /**
     * Empty until the upload token arrives; takePhoto refuses to start a capture while it is
     * empty.
     */
    private String uploadToken = "";
    /**
     * Slot id of the capture in progress, read back in takeSuccess because the camera result does
     * not carry it.
     */
    private int currentSlot;
    /**
     * Chooses between start and return for the photo panel: the required count, the seat slots,
     * the button text and the request that submitPhotos sends.
     */
    private boolean returning;
    /**
     * Maps a slot view id to the key the upload returned; a retaken slot overwrites its entry, so
     * counts never double.
     */
    private final Map<Integer, String> photos = new HashMap<>();
    /**
     * Days offered by the last re-rent detail, sent unchanged by payReRent.
     */
    private int reRentDays;

    /**
     * Shows every Bluetooth step in the message line; the event type is not used.
     */
    private final TaskListener bluetoothListener = new TaskListener() {
        @Override
        public void onTaskStart() {
            messageText.setText("蓝牙连接中…");
        }

        @Override
        public void onTaskSuccess(int eventType, String msg) {
            messageText.setText(msg);
        }

        @Override
        public void onTaskError(int eventType, String msg) {
            messageText.setText(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slrent_order);
        // Null if the extra is missing; it is passed as is to the presenter and the models.
        orderSn = getIntent().getStringExtra(INTENT_ORDER_SN);
        orderText = (TextView) findViewById(R.id.tvOrderInfo);
        messageText = (TextView) findViewById(R.id.tvMessage);
        checkText = (TextView) findViewById(R.id.tvCheck);
        photoTipText = (TextView) findViewById(R.id.tvPhotoTip);
        reRentPayText = (TextView) findViewById(R.id.tvReRentPay);
        actionLayout = (ViewGroup) findViewById(R.id.llActions);
        photoLayout = (ViewGroup) findViewById(R.id.llPhotos);
        // Every child of the action row gets the same listener; showOrderInfo later decides which
        // children are visible.
        for (int i = 0; i < actionLayout.getChildCount(); i++) {
            actionLayout.getChildAt(i).setOnClickListener(this);
        }
        for (int slot : START_PHOTOS) findViewById(slot).setOnClickListener(this);
        for (int slot : SEAT_PHOTOS) findViewById(slot).setOnClickListener(this);
        findViewById(R.id.tvSubmitPhotos).setOnClickListener(this);
        reRentPayText.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        getLifecycle().addObserver(controller);
        presenter = new SLRentOrderDetailPresenter(this);
        // The first detail arrives in showOrderInfo, which sets the visible actions.
        presenter.loadOrderDetail(orderSn);
        // Fetched alongside the detail and nowhere else; until it succeeds photo capture is
        // refused, and a failure only shows a toast, so photos stay blocked on this screen.
        UserModel.getInstance().getQiNiuTokenFeedback(new ModelCallBack() {
            @Override
            public void success(Object token) {
                uploadToken = (String) token;
            }

            @Override
            public void error(int code, String msg) {
                AppUtils2.showToast(msg);
            }
        });
    }

    // ---- ReturnCarCheckView ----

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showOrderInfo(SLRentOrderInfo info) {
        // Kept for onClick, which takes the car number from it.
        orderInfo = info;
        SLRentOrderInfo.BindCar car = info.getBindCar();
        String status = info.getOrderStatus();
        // Charge and mileage are cast to int and so truncated, e.g. a charge of 87.9 shows as 87;
        // with no bound car the second line holds only the model name.
        orderText.setText(statusName(info) + "  " + info.getOrderSn() + "\n" + info.getCarGenreName()
                + (car == null ? "" : "  " + car.getCarNumber() + "  电量" + (int) car.getSoc() + "%  续航" + (int) car.getMileage() + "km")
                + "\n取车：" + info.getTakeStationName() + "  " + time(info.getRentStartDate())
                + "\n还车：" + info.getReturnStationName() + "  " + time(info.getRentEndDate()));
        // A child is visible only when its group matches the status: "subscribed" shows start and
        // cancel, "rent" shows the seven car actions, and any other status, such as "returned",
        // hides the whole row.
        for (int i = 0; i < actionLayout.getChildCount(); i++) {
            View action = actionLayout.getChildAt(i);
            action.setVisibility(("subscribed".equals(status) && BEFORE_USE.contains(action.getId()))
                    || ("rent".equals(status) && IN_USE.contains(action.getId())) ? View.VISIBLE : View.GONE);
        }
        // Every reload closes the photo panel, the fee line and the re-rent offer, which is how a
        // finished start, return or re-rent clears the screen.
        photoLayout.setVisibility(View.GONE);
        checkText.setVisibility(View.GONE);
        reRentPayText.setVisibility(View.GONE);
        // Fetched only for a car in use that supports Bluetooth, and only until one fetch has
        // succeeded; a failed fetch leaves the flag false, so the next reload tries again.
        if ("rent".equals(status) && car != null && car.isSupportBluetooth() && !bluetoothKey) {
            BluetoothRequest request = new BluetoothRequest();
            request.setCarSn(car.getCarSn());
            SLRentModel.getInstance().getBluetoothKey(request, new ModelCallBack<BluetoothParams>() {
                @Override
                public void success(BluetoothParams key) {
                    bluetoothKey = true;
                    messageText.setText("蓝牙钥匙已就绪");
                    // The key's mac, pin, security code and owner go to the controller in the WZC
                    // parameter form.
                    controller.init(new Param(ParamType.WZC, new WZC(key.getMac(), key.getPin(), key.getSecurityCode(), key.getOwner())));
                }

                @Override
                public void error(int code, String msg) {
                    messageText.setText(msg);
                }
            });
        }
    }

    /**
     * Status text for the first line; "subscribed" splits by pay status into booked or awaiting
     * payment, and an unknown status gives an empty string.
     */
    private static String statusName(SLRentOrderInfo info) {
        switch (info.getOrderStatus()) {
            case "subscribed":
                return "paid".equals(info.getPayStatus()) ? "已预定" : "待支付";
            case "rent":
                return "租赁中";
            case "returned":
                return "已还车";
            case "finished":
                return "已完成";
            case "cancel":
                return "已取消";
            default:
                return "";
        }
    }

    /**
     * Formats epoch milliseconds with a month, day, hour and minute pattern and no year.
     */
    private static String time(long millis) {
        return TimeUtils.formatDate(new Date(millis), "MM月dd日 HH:mm");
    }

    /** The start-using check passed: the car's photos before use. */
    @Override
    public void finishCheck() {
        // Start mode: three required photos and no seat slots.
        returning = false;
        showPhotos();
    }

    @Override
    public void showCheckResult(DataResp<ReturnCarCheckResponse> resp) {
        // Error code 0 means the check passed, so the fees are shown together with the return
        // photos.
        if (resp.getErrCode() == 0) {
            showReturnFees(resp.getData());
        } else { // a check the return may skip
            // The second button runs the same check again with true, where the Return button
            // passed false; the first button only closes the dialog.
            new CommonDialog.Builder(this).message(resp.getErrMsg()).leftText("取消", null)
                    .rightText("仍要还车", () -> presenter.checkReturnCar(orderSn, true)).build().show();
        }
    }

    @Override
    public void showCheckFailure(DataResp<ReturnCarCheckResponse> resp) {
        // Treated like a pass when the code is 0; otherwise the message is only shown as a toast
        // and the return goes no further.
        if (resp.getErrCode() == 0) {
            showReturnFees(resp.getData());
        } else {
            AppUtils2.showToast(resp.getErrMsg());
        }
    }

    /** What the return still costs, then the car's photos at the return. */
    private void showReturnFees(ReturnCarCheckResponse check) {
        // Three amounts from the check, each formatted by NumberUtils: what is still to pay, the
        // violation deposit, and the part the account can cover.
        checkText.setText("还需支付 ¥" + NumberUtils.formatNumber(check.getNeedPayMoney())
                + "（违章押金 ¥" + NumberUtils.formatNumber(check.getViolationDepositPrice())
                + "，账户可抵扣 ¥" + NumberUtils.formatNumber(check.getAccountViolationDepositPrice()) + "）");
        checkText.setVisibility(View.VISIBLE);
        // Set before showPhotos, which reads it to show the seat slots and require five photos.
        returning = true;
        showPhotos();
    }

    @Override
    public void showError(int status, String toastMessage) {
        AppUtils2.showToast(toastMessage);
    }

    // ---- actions ----

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Photo slots are checked first, so a tap on one never reaches the switch below.
        if (START_PHOTOS.contains(id) || SEAT_PHOTOS.contains(id)) {
            takePhoto(id);
            return;
        }
        SLRentCarOperator car = new SLRentCarOperator();
        // Null while no detail or no bound car is loaded; the remote find, unlock and lock
        // commands send whatever is set here.
        car.setCarSn(orderInfo == null || orderInfo.getBindCar() == null ? null : orderInfo.getBindCar().getCarSn());
        switch (id) {
            case R.id.back:
                finish();
                break;
            case R.id.tvStart:
                // The presenter answers through finishCheck, which opens the photos; the start
                // itself waits for submitPhotos.
                presenter.startUsing(orderSn);
                break;
            case R.id.tvCancel:
                cancel();
                break;
            case R.id.tvFind:
                // Remote commands through the server, each showing its own success text or the
                // server's message.
                SLRentModel.getInstance().find(car, carAnswer("车辆正在鸣笛"));
                break;
            case R.id.tvUnlock:
                SLRentModel.getInstance().unlock(car, carAnswer("车门已打开"));
                break;
            case R.id.tvLock:
                SLRentModel.getInstance().lock(car, carAnswer("车门已锁好"));
                break;
            case R.id.tvOpenDoor:
                // Door commands go through the phone's Bluetooth key rather than the server.
                bluetooth(Task.TASK_OPEN_DOOR);
                break;
            case R.id.tvCloseDoor:
                bluetooth(Task.TASK_CLOSE_DOOR);
                break;
            case R.id.tvReRent:
                reRent();
                break;
            case R.id.tvReRentPay:
                // This line is shown only after reRent succeeds, which sets reRentDays.
                payReRent();
                break;
            case R.id.tvReturn:
                // Passes false on the first try; the answer arrives in showCheckResult or
                // showCheckFailure.
                presenter.checkReturnCar(orderSn, false);
                break;
            case R.id.tvSubmitPhotos:
                submitPhotos();
                break;
            default:
                break;
        }
    }

    /** Shows what the car did, or why it refused. */
    private <T> ModelCallBack<T> carAnswer(final String done) {
        // Generic so that one factory serves commands whose success values differ; the value
        // itself is ignored.
        return new ModelCallBack<T>() {
            @Override
            public void success(T answer) {
                messageText.setText(done);
            }

            @Override
            public void error(int code, String msg) {
                messageText.setText(msg);
            }
        };
    }

    /**
     * A door command through the car's Bluetooth key; with the phone's Bluetooth off, the user is
     * asked to turn it on first, and a key not connected yet connects to the car first. Before the
     * key has come, the controller keeps the command for it.
     */
    private void bluetooth(int task) {
        // With a key but Bluetooth off, the command is kept in pendingTask and the system asks to
        // turn Bluetooth on; onActivityResult replays it.
        if (bluetoothKey && !controller.isOpen()) {
            pendingTask = task;
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH);
            return;
        }
        // Connects first when the key is known but no link is up; the same listener reports both
        // the connection and the command.
        if (bluetoothKey && !controller.isConnect()) {
            controller.connectedDevice(bluetoothListener);
        }
        controller.executeTask(task, bluetoothListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result also goes to the controller before this screen checks its own codes.
        controller.onActivityResult(requestCode, resultCode, data);
        // Only an accepted request replays the kept command; a refusal drops it without a message.
        if (requestCode == REQUEST_ENABLE_BLUETOOTH && resultCode == RESULT_OK) {
            bluetooth(pendingTask);
        } else if (requestCode == REQUEST_CANCEL && resultCode == RESULT_OK) {
            // The reasons screen reported a cancel, so the detail is reloaded to show the new
            // status.
            presenter.loadOrderDetail(orderSn);
        }
    }

    /** Asks the reason only after the cancel check, confirmed where the check asks for it. */
    private void cancel() {
        // Runs the server's cancel check first; if it fails, the cancel stops with a toast.
        SLRentModel.getInstance().cancelOrderCheck(orderSn, new ModelCallBack<SLRentCancelOrderCheckData>() {
            @Override
            public void success(SLRentCancelOrderCheckData check) {
                // A null check result goes straight to the reasons, like a check that needs no
                // confirmation.
                if (check != null && check.isNeedConfirm()) {
                    new CommonDialog.Builder(SLRentOrderActivity.this).message(check.getRemark()).leftText("再想想", null)
                            .rightText("取消订单", () -> openCancelReasons()).build().show();
                } else {
                    openCancelReasons();
                }
            }

            @Override
            public void error(int code, String msg) {
                AppUtils2.showToast(msg);
            }
        });
    }

    private void openCancelReasons() {
        // The order number goes along to the reasons screen; its result comes back under
        // REQUEST_CANCEL.
        Intent intent = new Intent(this, SLCancelReasonActivity.class);
        intent.putExtra(SLCancelReasonActivity.INTENT_ORDERSN, orderSn);
        startActivityForResult(intent, REQUEST_CANCEL);
    }

    /** The days the order may be rented on for, and their price. */
    private void reRent() {
        // Sent with the order number and null as the second value; the answer gives the days, the
        // new return time and the price.
        SLRentModel.getInstance().getRentAgainDetail(new SLRentAgainDetailReq(orderSn, null), new ModelCallBack<SLRentAgainDetailRes>() {
            @Override
            public void success(SLRentAgainDetailRes detail) {
                // Kept for payReRent, which confirms exactly these days.
                reRentDays = detail.getSelectedRentDay();
                reRentPayText.setText("续租" + reRentDays + "天，还车 " + time(detail.getReturnDate())
                        + "，支付 ¥" + NumberUtils.formatNumber(detail.getNeedPayMoney()));
                reRentPayText.setVisibility(View.VISIBLE);
            }

            @Override
            public void error(int code, String msg) {
                AppUtils2.showToast(msg);
            }
        });
    }

    /** Rents on and pays the re-rent from the wallet. */
    private void payReRent() {
        // Two calls in a chain: the confirm answer carries the pay detail number that the second
        // call pays. A failure at either step only shows a toast, and the order reloads only after
        // both succeed.
        SLRentModel.getInstance().doConfirmRentAgain(new SLConfirmRentAgainReq(orderSn, reRentDays), new ModelCallBack<SLRentAgainConfirmRes>() {
            @Override
            public void success(SLRentAgainConfirmRes confirm) {
                ReRentPayRequest pay = new ReRentPayRequest();
                pay.setOrderSn(orderSn);
                pay.setPayDetailSn(confirm.getPayInfo().getPayDetailSn());
                SLRentModel.getInstance().reRentPay(pay, new ModelCallBack<String>() {
                    @Override
                    public void success(String s) {
                        AppUtils2.showToast("续租成功");
                        presenter.loadOrderDetail(orderSn);
                    }

                    @Override
                    public void error(int code, String msg) {
                        AppUtils2.showToast(msg);
                    }
                });
            }

            @Override
            public void error(int code, String msg) {
                AppUtils2.showToast(msg);
            }
        });
    }

    // ---- the car's photos, taken and uploaded as at the time-share checks ----

    private void showPhotos() {
        // Each opening starts with no photos, so photos from an earlier start or return never
        // carry over.
        photos.clear();
        // Every slot gets the same placeholder image back.
        for (int slot : START_PHOTOS) ((ImageView) findViewById(slot)).setImageResource(R.drawable.timeshare_houpic_qita);
        for (int slot : SEAT_PHOTOS) {
            ((ImageView) findViewById(slot)).setImageResource(R.drawable.timeshare_houpic_qita);
            // Seat slots appear only at the return.
            findViewById(slot).setVisibility(returning ? View.VISIBLE : View.GONE);
        }
        ((TextView) findViewById(R.id.tvSubmitPhotos)).setText(returning ? "确认还车" : "确认取车");
        photoLayout.setVisibility(View.VISIBLE);
        // Starts the tip at 0 of 3, or 0 of 5 at the return.
        showPhotoCount();
    }

    private int photosNeeded() {
        // Required photos: the three outside slots at the start, plus the two seat rows at the
        // return; ivOther is optional.
        return returning ? 5 : 3;
    }

    private void showPhotoCount() {
        int taken = 0;
        // ivOther is left out of the count, so with all slots taken at the return the tip reads 5
        // of 5, not 6.
        for (int slot : photos.keySet()) if (slot != R.id.ivOther) taken++;
        photoTipText.setText("已拍 " + taken + "/" + photosNeeded() + " 张");
    }

    private void takePhoto(int slot) {
        // No capture without an upload token, since each photo is uploaded as soon as it is taken.
        if (TextUtils.isEmpty(uploadToken)) {
            AppUtils2.showToast("正在准备上传，请稍后再拍");
            return;
        }
        currentSlot = slot;
        // Named by the current time in a temp folder of external storage, so captures do not
        // overwrite one another.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.getParentFile().mkdirs();
        }
        // Compresses to at most 100 KB (102400 bytes) and 800 pixels; takeSuccess uploads the
        // compressed file, not the original.
        getTakePhoto().onEnableCompress(new CompressConfig.Builder().setMaxSize(100 * 1024).setMaxPixel(800).create(), false);
        getTakePhoto().onPickFromCapture(Uri.fromFile(file));
    }

    @Override
    public void takeSuccess(TResult result) {
        final String path = result.getImage().getCompressPath();
        // The slot is copied now, since a tap on another slot before the upload ends would change
        // currentSlot.
        final int slot = currentSlot;
        if (TextUtils.isEmpty(path)) {
            AppUtils2.showToast("压缩图片路径为空");
            return;
        }
        // The upload answers later; nothing is stored unless it reports OK.
        MainAppcation.getInstance().getUploadManager().put(path, null, uploadToken, (key, info, response) -> {
            // The activity may be closing by the time the upload answers, so its views are left
            // alone.
            if (isFinishing()) {
                return;
            }
            if (info.isOK()) {
                // The start or return request sends this uploaded key from the response JSON, not
                // the local path.
                photos.put(slot, response.optString("key"));
                // Replaces the placeholder with the local compressed file.
                Glide.with(SLRentOrderActivity.this).load(path).into((ImageView) findViewById(slot));
                showPhotoCount();
            } else {
                AppUtils2.showToast("上传失败请重试");
            }
        }, null);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        AppUtils2.showToast(msg);
    }

    /** Starts using the car, or returns it, with the photos taken. */
    private void submitPhotos() {
        // Counts like showPhotoCount, leaving out the optional ivOther: at the start with left
        // front, right front and other taken, 3 - 1 = 2, below 3, so nothing is sent.
        int taken = photos.size() - (photos.containsKey(R.id.ivOther) ? 1 : 0);
        if (taken < photosNeeded()) {
            AppUtils2.showToast("请先拍摄车辆照片");
            return;
        }
        // Shared by start and return; returning is read again on success to pick the toast, and
        // the reload that follows closes the photo panel.
        BaseCallback done = new BaseCallback() {
            @Override
            public void success() {
                hideLoading();
                AppUtils2.showToast(returning ? "还车成功" : "已开始用车");
                presenter.loadOrderDetail(orderSn);
            }

            @Override
            public void error(int code, String errMsg) {
                hideLoading();
                AppUtils2.showToast(errMsg);
            }
        };
        showLoading();
        if (returning) {
            SLRentReturnRequest request = new SLRentReturnRequest();
            // The return also names the user, taken from the app's current user, and the return
            // type.
            request.setUserId(String.valueOf(MainAppcation.getInstance().getUser_2().getUserId()));
            request.setReturnType("normal");
            request.setOrderSn(orderSn);
            request.setLeftFront(photos.get(R.id.ivLeftFront));
            request.setRightFront(photos.get(R.id.ivRightFront));
            request.setCenterBack(photos.get(R.id.ivCenterBack));
            request.setFrontRow(photos.get(R.id.ivFrontRow));
            request.setBackRow(photos.get(R.id.ivBackRow));
            // A missing ivOther is sent as null, since Map.get returns null for an absent key.
            request.setOther(photos.get(R.id.ivOther));
            SLRentModel.getInstance().returnCar(request, done);
        } else {
            // The start request carries only the outside photos and the optional other; seat slots
            // are hidden at the start and not collected.
            SLRentStartRequest request = new SLRentStartRequest();
            request.setOrderSn(orderSn);
            request.setLeftFront(photos.get(R.id.ivLeftFront));
            request.setRightFront(photos.get(R.id.ivRightFront));
            request.setCenterBack(photos.get(R.id.ivCenterBack));
            request.setOther(photos.get(R.id.ivOther));
            SLRentModel.getInstance().startUsing(request, done);
        }
    }
}
