/*
 * Shows a camera QR scanner whose texts and layout depend on the "flag" extra, and hands the
 * scanned text back to the caller. onCreate picks the layout and wires one click listener shared
 * by the back, flashlight, tab and manual-entry views. onStart and onStop start and stop the
 * camera, and onDestroy releases the scanner. A decoded code (onScanQRCodeSuccess) and a typed
 * charging number end the same way: the launching intent gets "result" and "flag" extras and is
 * returned with RESULT_OK before the activity finishes.
 */
package com.melveren.yongche;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.tools.AppUtils2;

public class MipcaActivityCapture extends BaseActivity implements QRCodeView.Delegate {
    private QRCodeView qrCodeView;
    private static final String TAG = MipcaActivityCapture.class.getSimpleName();

    private TextView titleView;

    private LinearLayout rootLayout;
    private EditText numberInput;

    private TextView scanTab, numberTab, flashlightText;

    /**
     * Starts false and is flipped on each tap of the flashlight row before the torch command is
     * sent, so the row's label follows the last command given.
     */
    private boolean flashlightOn;

    /*
       0 扫码用车
       1 扫码充电
       2 扫码获取车牌号
       3 扫桩或屏上的二维码
     */
    private int flag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0; flags 0 and 2 use the plain capture layout, and every other
        // value uses the order layout.
        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 0 || flag == 2) {
            setContentView(R.layout.activity_capture);
        } else {
            setContentView(R.layout.activity_capture_order);
        }

        titleView = (TextView) findViewById(R.id.title);
        ImageView backView = (ImageView) findViewById(R.id.back);
        qrCodeView = (ZBarView) findViewById(R.id.zbarview);
        qrCodeView.setDelegate(this);
        flashlightOn = false;
        LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.bottom);

        rootLayout = (LinearLayout) findViewById(R.id.root);
        scanTab = (TextView) findViewById(R.id.saoma);
        numberTab = (TextView) findViewById(R.id.bianhao);
        flashlightText = (TextView) findViewById(R.id.openText);
        LinearLayout openDoorLayout = (LinearLayout) findViewById(R.id.ll_open_door);
        TextView scanText = (TextView) findViewById(R.id.text);
        ImageView imageView = (ImageView) findViewById(R.id.car);
        TextView startCharge = (TextView) findViewById(R.id.startCharge);
        numberInput = (EditText) findViewById(R.id.number);
        // A flag outside 0 to 3 falls to default and keeps whatever texts and visibility the
        // layout itself defines.
        switch (flag) {
            case 0:
                titleView.setText("扫码用车");
                scanText.setText("车辆正驾驶的挡风板上印有二维码，\n 手机扫码即可用车");
                bottomLayout.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                break;
            case 1:
                titleView.setText("扫码");
                scanText.setText("请扫桩或屏上的二维码，即可充电");
                // Only flag 1 shows the bottom bar; flags 0, 2 and 3 hide it.
                bottomLayout.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                break;
            case 2:
                titleView.setText("扫码");
                scanText.setText("车辆正驾驶的挡风板上印有二维码，\n 手机扫码即可获取车牌号");
                bottomLayout.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                break;
            case 3:
                titleView.setText("扫码");
                scanText.setText("请扫桩或屏上的二维码即可");
                bottomLayout.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // One listener serves all five clickable views and dispatches on the clicked view's id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.back:
                        finish();
                        break;
                    case R.id.startCharge:
                        // Empty input shows a toast and keeps the screen open; text made only of
                        // spaces passes this check.
                        if (numberInput.getText().toString().equals("")) {
                            AppUtils2.showToast("请输入编号");
                            return;
                        }
                        Intent intent = getIntent();
                        Bundle bundle = new Bundle();
                        // The typed number is put after a fixed link prefix and followed by
                        // "&t=2", and it is returned under the same "result" key a scan uses; for
                        // example, input 1234 yields the prefix plus "1234&t=2".
                        bundle.putString("result", "http://www.carshare.example/download/app.html?y=000#" + numberInput.getText().toString() + "&t=2");
                        bundle.putInt("flag", flag);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case R.id.ll_open_door:
                        // The state is flipped first, so the branch below sends the new state: off
                        // goes to on with the label set to close, and on goes to off.
                        flashlightOn = !flashlightOn;
                        if (flashlightOn) {
                            qrCodeView.openFlashlight();
                            flashlightText.setText("关闭手电筒");
                        } else {
                            qrCodeView.closeFlashlight();
                            flashlightText.setText("打开手电筒");
                        }
                        break;
                    case R.id.saoma:
                        // Acts only when the camera area is hidden, so tapping the already active
                        // scan tab does nothing; it paints the scan tab yellow (0xFFF2CC1C) and
                        // the number tab white, hides the top area and restarts decoding with the
                        // scan frame.
                        if (rootLayout.getVisibility() != View.VISIBLE) {
                            Drawable nav_up = getResources().getDrawable(R.drawable.scan_icon_scan_normal);
                            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
                                    nav_up.getMinimumHeight());
                            numberTab.setCompoundDrawables(null, nav_up, null, null);
                            numberTab.setTextColor(0XFFFFFFFF);
                            Drawable nav_dn = getResources().getDrawable(R.drawable.scan_icon_number_press);
                            nav_dn.setBounds(0, 0, nav_dn.getMinimumWidth(),
                                    nav_dn.getMinimumHeight());
                            scanTab.setCompoundDrawables(null, nav_dn, null, null);
                            scanTab.setTextColor(0XFFF2CC1C);
                            findViewById(R.id.top).setVisibility(View.INVISIBLE);

                            rootLayout.setVisibility(View.VISIBLE);
                            titleView.setText("扫码");
                            qrCodeView.startSpotAndShowRect();
                        }
                        break;
                    case R.id.bianhao:
                        // Acts whenever the camera area is not INVISIBLE, so it also runs if that
                        // area is GONE; it paints the number tab yellow and the scan tab white and
                        // shows the top area.
                        if (rootLayout.getVisibility() != View.INVISIBLE) {
                            Drawable nav_dn = getResources().getDrawable(R.drawable.scan_icon_scan_press);
                            nav_dn.setBounds(0, 0, nav_dn.getMinimumWidth(),
                                    nav_dn.getMinimumHeight());
                            numberTab.setCompoundDrawables(null, nav_dn, null, null);
                            numberTab.setTextColor(0XFFF2CC1C);
                            Drawable nav_up = getResources().getDrawable(R.drawable.scan_icon_number_normal);
                            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
                                    nav_up.getMinimumHeight());
                            scanTab.setCompoundDrawables(null, nav_up, null, null);
                            scanTab.setTextColor(0XFFFFFFFF);
                            findViewById(R.id.top).setVisibility(View.VISIBLE);

                            rootLayout.setVisibility(View.INVISIBLE);
                            titleView.setText("充电编号");
                            // Decoding stops while the number is typed, so no scan result can
                            // close the screen during manual entry.
                            qrCodeView.stopSpotAndHiddenRect();
                        }
                        break;
                }
            }
        };
        backView.setOnClickListener(onClickListener);
        startCharge.setOnClickListener(onClickListener);
        numberTab.setOnClickListener(onClickListener);
        openDoorLayout.setOnClickListener(onClickListener);
        scanTab.setOnClickListener(onClickListener);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The camera starts each time the activity becomes visible and is stopped in onStop, so
        // the two calls stay paired across background and foreground switches; the frame and
        // decoding are started only after the camera.
        qrCodeView.startCamera();
        qrCodeView.showScanRect();
        qrCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        qrCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner's resources before the base class tears down the activity.
        qrCodeView.onDestroy();
        super.onDestroy();
    }

    /**
     * 震动
     */
    private void vibrate() {
        // Vibrates for 200 ms, and does nothing if the service lookup returns null.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // The launching intent is reused, so the returned intent carries its original extras as
        // well as "result" and "flag".
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        bundle.putInt("flag", flag);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera failure is only logged; the activity stays open and no result is set.
        Log.e(TAG, "打开相机出错");
    }

}
