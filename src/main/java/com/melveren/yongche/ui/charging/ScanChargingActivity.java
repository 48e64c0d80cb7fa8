/*
 * Lets the user choose a charging pile either by scanning its QR code with the camera or by typing
 * its number, then opens the next screen. A scanned code is sent to
 * ChargingPileModel.equipmentScan: on success the returned EquipmentInfo opens
 * EquipmentDetailActivity, and on error the message appears in a toast. A typed number opens
 * EquipmentListActivity directly, with no request. Both paths pass on the charge source and order
 * number this activity was started with, plus how the pile was chosen. The camera runs only
 * between onStart and onStop, and only while the scan layout is visible.
 */
package com.melveren.yongche.ui.charging;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.jaeger.library.StatusBarUtil;
import com.melveren.yongche.R;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.common.utils.Utils;
import com.melveren.yongche.model.ChargingPileModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.request.EquipmentDetailRequest;
import com.melveren.yongche.model.response.EquipmentInfo;
import com.melveren.yongche.tools.ObjectUtils;

/**
 * 扫一扫
 */

public class ScanChargingActivity extends BaseActivity implements QRCodeView.Delegate {
    /**
     * Extra keys read from this activity's own intent and copied unchanged into the next screen's
     * intent.
     */
    public static final String INTENT_CHARGE_SOURCE = "chargeSource";
    public static final String INTENT_USECAR_ORDER_SN = "usecar_order_sn";

    @BindView(R.id.zbarview)
    QRCodeView mQRCodeView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.flashlight)
    LinearLayout flashlight;
    @BindView(R.id.flashlightText)
    TextView flashlightText;
    @BindView(R.id.layout_input)
    RelativeLayout inputLayout;
    @BindView(R.id.input_edit)
    EditText mEditText;
    @BindView(R.id.input_ok)
    TextView tvInputOk;
    @BindView(R.id.layout_scan)
    RelativeLayout scanLayout;
    /**
     * Holds QRCODE or INPUT_SN, set just before leaving by that path and sent on as the
     * chargeStartWay extra.
     */
    private String chargeStartWay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_charging);
        ButterKnife.bind(this);

        StatusBarUtil.setTransparent(this);
        Utils.setStatusTextColor(true, this);

        // The flashlight view's tag holds the torch state as a Boolean. It must be set here
        // because flashlight() casts it without a null check.
        flashlight.setTag(false);
        mQRCodeView.setDelegate(this);
        title.setText("扫一扫");
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @OnClick({R.id.scan_change, R.id.input_change})
    void change(View view) {
        // Switching to input stops the camera and spotting. Switching back restarts the camera
        // before showing the scan layout, in the reverse order.
        if (view.getId() == R.id.scan_change) {
            scanLayout.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
            mQRCodeView.stopSpotAndHiddenRect();
            title.setText("输入电桩编号");
            stopScanning();
        } else if (view.getId() == R.id.input_change) {
            startScanning();
            scanLayout.setVisibility(View.VISIBLE);
            inputLayout.setVisibility(View.GONE);
            mQRCodeView.startSpotAndShowRect();
            title.setText("扫一扫");
        }
    }


    @OnClick(R.id.flashlight)
    void flashlight() {
        // Each tap flips the torch and its label together, keeping the tag in step with the torch
        // state.
        if ((Boolean) flashlight.getTag()) {
            flashlight.setTag(false);
            flashlightText.setText("开灯");
            mQRCodeView.closeFlashlight();
        } else {
            flashlight.setTag(true);
            flashlightText.setText("关灯");
            mQRCodeView.openFlashlight();
        }
    }

    @OnClick(R.id.input_ok)
    void inputOk() {
        String edit = mEditText.getText().toString();
        // An empty entry is rejected with a toast; any other text is accepted here without a
        // lookup.
        if (TextUtils.isEmpty(edit)) {
            Toast.makeText(ScanChargingActivity.this, "该编号不存在", Toast.LENGTH_SHORT).show();
        } else {
            chargeStartWay = "INPUT_SN";
            EquipmentDetailRequest request = new EquipmentDetailRequest();
            request.setSn(edit);

            Intent intent = new Intent(this, EquipmentListActivity.class);
            // The typed number is sent under the station_id key.
            intent.putExtra("station_id", edit);
            intent.putExtra(INTENT_CHARGE_SOURCE, getIntent().getStringExtra(INTENT_CHARGE_SOURCE));
            intent.putExtra("chargeStartWay", chargeStartWay);
            intent.putExtra(INTENT_USECAR_ORDER_SN, getIntent().getStringExtra(INTENT_USECAR_ORDER_SN));

            startActivity(intent);
        }
    }

    @Override
    public void onScanQRCodeSuccess(final String qrcode) {
        vibrate();
        // Recognition is scheduled to resume after 2000 ms, so the same code may be reported again
        // if the camera stays on it.
        mQRCodeView.startSpotDelay(2000);

        if (TextUtils.isEmpty(qrcode)) {
            Toast.makeText(ScanChargingActivity.this, "二维码信息错误", Toast.LENGTH_SHORT).show();
        } else {
            // Both callback branches, success and error, hide this loading indicator again.
            showLoading();
            chargeStartWay = "QRCODE";

            EquipmentDetailRequest request = new EquipmentDetailRequest();
            request.setQrcode(qrcode);
            ChargingPileModel.getInstance().equipmentScan(request, new ModelCallBack() {

                @Override
                public void success(Object object) {
                    EquipmentInfo equipmentInfo = (EquipmentInfo)object;
                    openDetail(equipmentInfo);
                }

                // Reads chargeStartWay and the qrcode parameter when the callback runs, which is
                // after the request has returned.
                public void openDetail(EquipmentInfo equipmentInfo) {
                    hideLoading();

                    Intent intent = new Intent(ScanChargingActivity.this, EquipmentDetailActivity.class);
                    intent.putExtra("equipmentInfo", equipmentInfo);
                    intent.putExtra(INTENT_CHARGE_SOURCE, getIntent().getStringExtra(INTENT_CHARGE_SOURCE));
                    intent.putExtra("chargeStartWay", chargeStartWay);
                    intent.putExtra(INTENT_USECAR_ORDER_SN, getIntent().getStringExtra(INTENT_USECAR_ORDER_SN));
                    intent.putExtra("scancode", qrcode);
                    startActivity(intent);
                }

                @Override
                public void error(int errCode, String errMsg) {
                    hideLoading();
                    Toast.makeText(ScanChargingActivity.this, ObjectUtils.nullToEmpty(errMsg), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Toast.makeText(ScanChargingActivity.this, "二维码信息错误", Toast.LENGTH_SHORT).show();
        // After a camera error, recognition is scheduled to restart after 1500 ms.
        mQRCodeView.startSpotDelay(1500);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera is restarted only in scan mode, so returning to this screen in input mode
        // leaves it off.
        if (scanLayout.getVisibility() == View.VISIBLE) {
            startScanning();
        }
    }

    private void startScanning() {
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
        mQRCodeView.startSpot();
    }

    private void stopScanning() {
        mQRCodeView.stopCamera();
        mQRCodeView.hiddenScanRect();
        mQRCodeView.stopSpot();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Scanning is stopped regardless of mode; in input mode change() has already stopped it.
        stopScanning();
    }

    @Override
    protected void onDestroy() {
        // The scanner view is released before the activity's own teardown runs.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    /**
     * 震动200毫秒
     */
    private void vibrate() {
        // vibrate(200) takes a duration in milliseconds, and a missing vibrator service is
        // skipped.
        Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }
}
