/*
 * Shows one charging pile passed in as a Parcelable extra, lets the user reload it and, when the
 * device allows it, starts a charge. The activity closes at once if that extra is missing. The
 * main button goes through a login check and then a server pre-charge check. On success it opens
 * WaitEquipmentResponseActivity, forwarding the extras this activity was started with. A failed
 * check shows a dialog or toast chosen by error code, and one dialog path opens a web page for
 * result; an OK result triggers the same reload as the refresh control.
 */
package com.melveren.yongche.ui.charging;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.callback.SimpleCallback;
import com.melveren.yongche.common.utils.Utils;
import com.melveren.yongche.model.ChargingPileModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.ModelTypeCallback;
import com.melveren.yongche.model.request.EquipmentDetailRequest;
import com.melveren.yongche.model.request.PreChargeCheckRequest;
import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.model.response.EquipmentInfo;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.ObjectUtils;
import com.melveren.yongche.ui.authority.SignInActivity;
import com.melveren.yongche.webview.CommentWebviewActivity;
import com.melveren.yongche.widgets.CommonDialog;

/**
 * @Title: YongCHE
 * @Package com.melveren.yongche.ui.charging
 * @Description: 充电桩设备详情
 */
public class EquipmentDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvImageNumber)
    TextView tvImageNumber;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.tvSn)
    TextView tvSn;
    @BindView(R.id.tvDeviceName)
    TextView tvDeviceName;
    @BindView(R.id.tvStatusText)
    TextView tvStatusText;
    @BindView(R.id.tvOperationGuide)
    TextView tvOperationGuide;
    @BindView(R.id.tvEquipmentType)
    TextView tvEquipmentType;
    @BindView(R.id.tvPower)
    TextView tvPower;
    @BindView(R.id.tvCurrent)
    TextView tvCurrent;
    @BindView(R.id.button)
    TextView mButton;

    /**
     * Device shown on this screen, read once from the BEAN extra; its sn is what the pre-check and
     * the wait page receive.
     */
    private EquipmentInfo equipmentInfo;
    /**
     * Cached operator id, sent with the pre-check and forwarded to the wait page under the key
     * "operatorid".
     */
    private String operatorId;

    /**
     * 用车订单的订单SN
     */
    public static final String INTENT_USECAR_ORDER_SN = "usecar_order_sn";
    /**
     * 扫码开始充电的二维码内容
     */
    public static final String INTENT_USECAR_SCAN_CODE = "scancode";
    /**
     * 充电启动来源
     */
    public static final String INTENT_CHARGE_SOURCE = "chargeSource";
    /**
     * 充电方式
     */
    public static final String INTENT_CHARGE_START_WAY = "chargeStartWay";
    /**
     * Request code for the web page opened from the 552007 dialog; onActivityResult reloads the
     * device only for this code with RESULT_OK.
     */
    public static final int REQUEST_CHARGE = 1000;

    /**
     * Intent extra key under which callers put the EquipmentInfo Parcelable; without it the
     * activity finishes in onCreate.
     */
    public static final String BEAN = "equipmentInfo";

    /**
     * QR code text from the INTENT_USECAR_SCAN_CODE extra, reused by refresh() to query the same
     * device again.
     */
    private String scanCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_detail);
        StatusBarUtil.setTransparent(this);
        Utils.setStatusTextColor(true, this);
        equipmentInfo = getIntent().getParcelableExtra(BEAN);
        operatorId = equipmentInfo != null ? equipmentInfo.getOperatorId() : null;
        scanCode = getIntent().getStringExtra(INTENT_USECAR_SCAN_CODE);
        // Binding and filling the views happen only on the non-null path, so a missing extra
        // finishes the activity before any view field is used.
        if (equipmentInfo == null) {
            Toast.makeText(this, "充电桩设备信息为空", Toast.LENGTH_SHORT).show();
            this.finish();
        } else {
            ButterKnife.bind(this);
            showEquipment(equipmentInfo);
        }
    }

    private void showEquipment(EquipmentInfo equipmentInfo) {
        // The cached id is taken from the field, not from the argument, so a refreshed
        // EquipmentInfo does not change it.
        operatorId = this.equipmentInfo.getOperatorId();
        back.setOnClickListener(this);
        // The image counter is cleared and hidden, and the image slot always gets the placeholder
        // drawable whatever the device data holds.
        tvImageNumber.setText("");
        tvImageNumber.setVisibility(View.INVISIBLE);
        Glide.with(this)
                .load(R.drawable.charge_station_image_placeholder)
                .into(ivImage);
        if (equipmentInfo.isFast()) {
            ivType.setImageResource(R.drawable.charge_icon_kuai);
        } else {
            ivType.setImageResource(R.drawable.charge_icon_man);
        }
        // Every text goes through nullToEmpty, so a missing field in the response leaves the label
        // empty.
        tvSn.setText(ObjectUtils.nullToEmpty(equipmentInfo.getSn()));
        tvDeviceName.setText(ObjectUtils.nullToEmpty(equipmentInfo.getDeviceName()));
        tvStatusText.setText(ObjectUtils.nullToEmpty(equipmentInfo.getStatusText()));
        tvEquipmentType.setText(ObjectUtils.nullToEmpty(equipmentInfo.getEquipmentType()));
        tvPower.setText(ObjectUtils.nullToEmpty(equipmentInfo.getPower()));
        tvCurrent.setText(ObjectUtils.nullToEmpty(equipmentInfo.getCurrent()));
        mButton.setText(ObjectUtils.nullToEmpty(equipmentInfo.getStatusTip()));
        // The listener is set before setClickable, because setOnClickListener makes a view
        // clickable again; in the other order the grey button would still react to taps.
        mButton.setOnClickListener(this);
        // Green and clickable only when the device reports it can start charging; otherwise grey
        // and not clickable, showing the statusTip text either way.
        if (equipmentInfo.isCanStartCharge()) {
            mButton.setBackgroundResource(R.drawable.common_button_hcd_green);
            mButton.setClickable(true);
        } else {
            mButton.setBackgroundResource(R.drawable.common_button_hcd_grey);
            mButton.setClickable(false);
        }
    }

    @OnClick(R.id.tvRefresh)
    void refresh() {
        // Runs only when a device was loaded, and queries equipmentScan with the stored scan code;
        // a null result just hides the loading state and leaves the screen as it was.
        if (equipmentInfo != null) {
            showLoading();
            EquipmentDetailRequest request = new EquipmentDetailRequest();
            request.setQrcode(scanCode);
            ChargingPileModel.getInstance().equipmentScan(request, new ModelCallBack() {
                @Override
                public void success(Object object) {
                    showScanResult((EquipmentInfo) object);
                }

                public void showScanResult(EquipmentInfo equipmentInfo) {
                    hideLoading();
                    if (equipmentInfo != null) {
                        showEquipment(equipmentInfo);
                    }
                }

                @Override
                public void error(int errCode, String message) {
                    hideLoading();
                    // Server message is shown as a toast, with null turned into an empty string.
                    Toast.makeText(EquipmentDetailActivity.this, ObjectUtils.nullToEmpty(message), Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.button:
                // A null user means not signed in; the sign-in screen is opened and no check is
                // sent, so the user must tap again after signing in.
                if (MainAppcation.getInstance().getUser_2() == null) {
                    startActivity(new Intent(this, SignInActivity.class));
                } else {
                    checkCharge();
                }
                break;
        }
    }

    /**
     * Builds the pre-check from the device sn, the charge source and start way extras as given
     * (possibly null), the current uid and the cached operator id.
     */
    private void checkCharge() {
        showLoading();
        PreChargeCheckRequest request = new PreChargeCheckRequest();
        request.setSn(equipmentInfo.getSn());
        request.setChargeSource(getIntent().getStringExtra(INTENT_CHARGE_SOURCE));
        request.setChargeStartWay(getIntent().getStringExtra(INTENT_CHARGE_START_WAY));
        request.setUserSn(MainAppcation.getInstance().getUid());
        request.setOperatorId(operatorId);
        ChargingPileModel.getInstance().preChargeCheck(request, new ModelTypeCallback() {
            @Override
            public void callBack(@NonNull DataResp<String> response) {
                hideLoading();
                // Error code 0 is the only success; any other code, including ones the switch
                // below does not list, goes to handleCheckError.
                if (response.getErrCode() == 0) {
                    openWaitPage();
                } else {
                    handleCheckError(response.getErrCode(), response.getErrMsg());
                }
            }
        });
    }

    private void openWaitPage() {
        // The extra keys written here must match what the wait screen reads; the order SN is
        // forwarded unchanged, so it is null when this activity was started without it.
        Intent intent = new Intent(this, WaitEquipmentResponseActivity.class);
        intent.putExtra("sn", equipmentInfo.getSn());
        intent.putExtra("chargeSource", getIntent().getStringExtra(INTENT_CHARGE_SOURCE));
        intent.putExtra("chargeStartWay", getIntent().getStringExtra(INTENT_CHARGE_START_WAY));
        intent.putExtra("usecar_order_sn", getIntent().getStringExtra(INTENT_USECAR_ORDER_SN));
        intent.putExtra("operatorid", operatorId);
        startActivity(intent);
    }

    private void handleCheckError(int errCode, String errMsg) {
        switch (errCode) {
            // Shows a fixed message with a single dismiss button and no further action.
            case 552006:
                new CommonDialog.Builder(this)
                        .message("你有一笔进行中的充电单，不能再次充电了。")
                        .bottomText("我知道了", null)
                        .build()
                        .show();
                break;
            // Shows the server message with a cancel button and a right button that opens the web
            // view for a result; isNeedFinish is passed along to that page.
            case 552007:
                new CommonDialog.Builder(this)
                        .message(ObjectUtils.nullToEmpty(errMsg))
                        .leftText("取消", null)
                        .rightText("充值", new SimpleCallback() {
                            @Override
                            public void onDone() {
                                Intent intent = new Intent(EquipmentDetailActivity.this, CommentWebviewActivity.class);
                                intent.putExtra("url", "http://test.charging.example:8080/#/wallet/recharge");
                                intent.putExtra("isNeedFinish", true);
                                startActivityForResult(intent, REQUEST_CHARGE);
                            }
                        })
                        .build()
                        .show();
                break;
            // Any other code only shows the server message as a toast.
            default:
                AppUtils2.showToast(errMsg);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back with RESULT_OK from the web page reloads the device, so the button state
        // reflects the new server answer.
        if (requestCode == REQUEST_CHARGE && resultCode == RESULT_OK) {
            refresh();
        }
    }
}
