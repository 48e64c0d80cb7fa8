/*
 * Lists the charging piles of one station, whose id comes from the STATION_ID extra, and reloads
 * the list on demand or after a successful web page result. Row actions arrive as EquipmentEvent
 * messages on the event bus, received only between onStart and onStop. Type 1 opens the device's
 * operation guide URL. Type 2 runs the same sign-in check, server pre-charge check and error
 * dialogs as the detail screen, then opens the wait screen.
 */
package com.melveren.yongche.ui.charging;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaeger.library.StatusBarUtil;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.callback.SimpleCallback;
import com.melveren.yongche.common.utils.LinearLayoutManagerWrapper;
import com.melveren.yongche.common.utils.Utils;
import com.melveren.yongche.message.EquipmentEvent;
import com.melveren.yongche.model.ChargingPileModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.ModelTypeCallback;
import com.melveren.yongche.model.request.PreChargeCheckRequest;
import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.model.response.EquipmentInfo;
import com.melveren.yongche.model.response.EquipmentListRes;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.ObjectUtils;
import com.melveren.yongche.ui.authority.SignInActivity;
import com.melveren.yongche.webview.CommentWebviewActivity;
import com.melveren.yongche.widgets.CommonDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Title: YongCHE
 * @Package com.melveren.yongche.ui.charging
 * @Description: 充电入口
 */
public class EquipmentListActivity extends BaseActivity implements View.OnClickListener {
    public static final String STATION_ID = "station_id";

    private RecyclerView recyclerView;

    /**
     * The adapter holds this same list instance, so the loader changes it in place instead of
     * replacing it.
     */
    private ArrayList<EquipmentInfo> equipments;
    private EquipmentsAdapter adapter;

    private String stationId;
    /**
     * Request code for the web page opened from the 552007 dialog; a RESULT_OK return reloads the
     * station list.
     */
    public static final int REQUEST_CHARGE = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_list);
        stationId = getIntent().getStringExtra(STATION_ID);
        StatusBarUtil.setTransparent(this);
        Utils.setStatusTextColor(true, this);
        initViews();
        loadEquipments();
    }

    private void initViews() {
        ((ImageView) findViewById(R.id.back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvRefresh)).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        equipments = new ArrayList<>();
        // The adapter is created with the empty list here, and loadEquipments fills it in later.
        adapter = new EquipmentsAdapter(this, equipments);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(this, LinearLayoutManager.VERTICAL, false));
    }

    private void loadEquipments() {
        showLoading();

        // The station id from the intent is sent as text; success replaces the list contents and
        // error shows the server message as a toast.
        ChargingPileModel.getInstance().stationEquipments(String.valueOf(stationId), new ModelCallBack() {
            @Override
            public void success(Object object) {
                showEquipments((EquipmentListRes) object);
            }

            public void showEquipments(EquipmentListRes res) {
                hideLoading();
                if (res != null) {
                    // Clearing before addAll makes a reload replace the rows instead of appending
                    // to them; a null response keeps the old rows.
                    equipments.clear();
                    equipments.addAll(res.getEquipments());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(int errCode, String message) {
                hideLoading();
                Toast.makeText(EquipmentListActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            this.finish();
        } else if (view.getId() == R.id.tvRefresh) {
            loadEquipments();
        }
    }

    // type 1 opens the operation guide, type 2 starts charging
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toOperationGuide(EquipmentEvent equipmentEvent) {
        // Events of any other type are ignored.
        if (equipmentEvent.getType() == 1) {
            Intent intent = new Intent(this, CommentWebviewActivity.class);
            intent.putExtra("url", equipmentEvent.getEquipmentInfo().getOperationGuide());
            startActivity(intent);
        } else if (equipmentEvent.getType() == 2) {
            // A null user means not signed in, so the sign-in screen opens instead of running the
            // check.
            if (MainAppcation.getInstance().getUser_2() == null) {
                startActivity(new Intent(this, SignInActivity.class));
            } else {
                checkAndCharge(equipmentEvent.getEquipmentInfo().getSn(), equipmentEvent.getEquipmentInfo().getOperatorId());
            }
        }

    }

    /**
     * The pre-check always sends the fixed values "USER" and "INPUT_SN", whatever extras this
     * activity was started with.
     */
    private void checkAndCharge(final String sn, final String operatorId) {
        showLoading();
        PreChargeCheckRequest request = new PreChargeCheckRequest();
        request.setSn(sn);
        request.setChargeSource("USER");
        request.setChargeStartWay("INPUT_SN");
        request.setUserSn(MainAppcation.getInstance().getUid());
        request.setOperatorId(operatorId);
        ChargingPileModel.getInstance().preChargeCheck(request, new ModelTypeCallback() {
            @Override
            public void callBack(@NonNull DataResp<String> response) {
                hideLoading();
                // Error code 0 opens the wait screen with the same sn and operator id; every other
                // code goes to handleCheckError.
                if (response.getErrCode() == 0) {
                    openWaitPage(sn, operatorId);
                } else {
                    handleCheckError(response.getErrCode(), response.getErrMsg());
                }
            }
        });
    }

    private void openWaitPage(String sn, String operatorId) {
        Intent intent = new Intent(this, WaitEquipmentResponseActivity.class);
        intent.putExtra("sn", sn);
        // Extra keys are shared with EquipmentDetailActivity. When an extra is missing, the same
        // defaults as the pre-check are used: with no chargeSource extra the wait screen gets
        // "USER", while a caller that passed one gets its own value forwarded.
        String chargeSource = getIntent().getStringExtra(EquipmentDetailActivity.INTENT_CHARGE_SOURCE);
        String chargeStartWay = getIntent().getStringExtra(EquipmentDetailActivity.INTENT_CHARGE_START_WAY);
        intent.putExtra("chargeSource", chargeSource != null ? chargeSource : "USER");
        intent.putExtra("chargeStartWay", chargeStartWay != null ? chargeStartWay : "INPUT_SN");
        intent.putExtra("usecar_order_sn", getIntent().getStringExtra(EquipmentDetailActivity.INTENT_USECAR_ORDER_SN));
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
            // view for result REQUEST_CHARGE, passing isNeedFinish.
            case 552007:
                new CommonDialog.Builder(this)
                        .message(ObjectUtils.nullToEmpty(errMsg))
                        .leftText("取消", null)
                        .rightText("充值", new SimpleCallback() {
                            @Override
                            public void onDone() {
                                Intent intent = new Intent(EquipmentListActivity.this, CommentWebviewActivity.class);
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
        // After a RESULT_OK return from the web page, the whole station list is fetched again.
        if (requestCode == REQUEST_CHARGE && resultCode == RESULT_OK) {
            loadEquipments();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop pairs the calls, so events posted while the
        // activity is stopped are not delivered to it.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }
}
