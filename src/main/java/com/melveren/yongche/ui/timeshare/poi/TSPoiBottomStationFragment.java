/*
 * Shows the bottom panel for one station from a NetworkInfo: name, address, parking-fee tip,
 * opening hours, description and the distance of the planned route. The NetworkInfo comes from the
 * fragment arguments or from saved state, and onSaveInstanceState writes it back under the same
 * "bean" key. bindNetworkInfo fills the views and needs the references set up in onCreateView.
 * Between onStart and onStop the fragment is registered on EventBus: it receives PoiRoutePlanEvent
 * to show the distance and posts events when station views are tapped. Clicks reach it through
 * both the listener set in onCreateView and the ButterKnife @OnClick method.
 */
package com.melveren.yongche.ui.timeshare.poi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melveren.yongche.R;
import com.melveren.yongche.params.OrderParams;
import com.melveren.yongche.message.PoiRoutePlanEvent;
import com.melveren.yongche.message.ToNetworkDetailWrapper;
import com.melveren.yongche.model.response.NetworkInfo;
import com.melveren.yongche.tools.ObjectUtils;
import com.melveren.yongche.webview.CommentWebviewActivity;
import com.melveren.yongche.widgets.CommonDialog;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TSPoiBottomStationFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "TSPoiBottomStationFragment";
    Unbinder unbinder;
    @BindView(R.id.ll_network_intro)
    LinearLayout llNetworkIntro;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    /**
     * These four views are looked up by hand in onCreateView and are the references
     * bindNetworkInfo and receiveRoutePlan write to. Some of them share IDs with the
     * ButterKnife-bound fields.
     */
    private TextView coordNameView;
    private TextView coordAddressView;
    private TextView naivTextView;
    private TextView giveCarNetworkView;
    /**
     * The station currently shown; it is posted as-is by the click handlers and may be null.
     */
    private NetworkInfo networkInfo;
    @BindView(R.id.ll_naiv)
    LinearLayout llNaiv;
    @BindView(R.id.tv_coord_name)
    TextView tvCoordName;
    @BindView(R.id.tv_coord_address)
    TextView tvCoordAddress;
    @BindView(R.id.iv_icon_left)
    ImageView ivIconLeft;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_naiv_text)
    TextView tvNaivText;
    @BindView(R.id.iv_icon_right)
    ImageView ivIconRight;
    @BindView(R.id.iv_icon_mid)
    ImageView ivIconMid;
    @BindView(R.id.tvCarParkingPriceTip)
    TextView tvCarParkingPriceTip;
    @BindView(R.id.ivCarParkingPriceTip)
    ImageView ivCarParkingPriceTip;
    @BindView(R.id.tv_open_time)
    TextView tvOpenTime;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_set_give_car_network)
    TextView tvSetGiveCarNetwork;
    @BindView(R.id.carParkingPriceTipView)
    LinearLayout carParkingPriceTipView;

    public TSPoiBottomStationFragment() {
    }

    /**
     * The "bean" key must match the one read in onCreate and written in onSaveInstanceState.
     */
    public static TSPoiBottomStationFragment newInstance(NetworkInfo networkInfo) {
        TSPoiBottomStationFragment fragment = new TSPoiBottomStationFragment();
        Bundle args = new Bundle();
        args.putParcelable("bean", networkInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the arguments, so a station set later through
        // bindNetworkInfo survives recreation.
        if (savedInstanceState != null) {
            networkInfo = savedInstanceState.getParcelable("bean");
        } else if (getArguments() != null) {
            networkInfo = getArguments().getParcelable("bean");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (networkInfo != null) {
            outState.putParcelable("bean", networkInfo);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are bound, and the click listener is set, before bindNetworkInfo runs, because
        // that method writes straight to them.
        View rootView = inflater.inflate(R.layout.fragment_tspoi_bottom_station, container, false);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_icon_left);
        imageView.setImageResource(R.drawable.coord_huan_icon);
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.ll_network_intro);
        linearLayout.setOnClickListener(this);
        coordNameView = (TextView) rootView.findViewById(R.id.tv_coord_name);
        coordAddressView = (TextView) rootView.findViewById(R.id.tv_coord_address);
        naivTextView = (TextView) rootView.findViewById(R.id.tv_naiv_text);
        giveCarNetworkView = (TextView) rootView.findViewById(R.id.tv_set_give_car_network);
        giveCarNetworkView.setOnClickListener(this);
        unbinder = ButterKnife.bind(this, rootView);
        bindNetworkInfo(networkInfo);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration starts after onCreateView, so route events always find naivTextView set.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the handler can write to the view directly. At 1000 or more
     * it shows one decimal of km: 1500 gives "1.5km". Above 0 it shows whole metres, truncated:
     * 999.7 gives "999m". Zero or negative distances clear the text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRoutePlan(PoiRoutePlanEvent routePlanEvent) {
        double dis = routePlanEvent.getDistance();
        if (dis >= 1000f) {
            naivTextView.setText(String.format(Locale.CHINA, "%.1fkm", dis / 1000));
        } else if (dis > 0) {
            naivTextView.setText(String.format(Locale.CHINA, "%dm", (int) dis));
        } else {
            naivTextView.setText("");
        }
    }

    /**
     * Stores the station before binding, so later clicks and saved state use it. With null, only
     * name and address are cleared and every other view keeps its previous text.
     */
    public void bindNetworkInfo(NetworkInfo info) {
        this.networkInfo = info;
        if (networkInfo != null) {
            coordNameView.setText(ObjectUtils.nullToEmpty(networkInfo.getName()));
            coordAddressView.setText(ObjectUtils.nullToEmpty(networkInfo.getAddress()));
            // Only a type code of exactly "casual" shows the parking-fee tip row and the middle
            // rule icon; any other code hides both.
            if (networkInfo.getTypeCode().equals("casual")){
                carParkingPriceTipView.setVisibility(View.VISIBLE);
                ivIconMid.setVisibility(View.VISIBLE);
            }else {
                carParkingPriceTipView.setVisibility(View.GONE);
                ivIconMid.setVisibility(View.GONE);
            }
            String tipText = networkInfo.getCarParkingPriceTip();
            // The tip is treated as HTML markup; an empty or null tip clears the text.
            if (!TextUtils.isEmpty(tipText)) {
                tvCarParkingPriceTip.setText(Html.fromHtml(tipText));
            } else {
                tvCarParkingPriceTip.setText("");
            }
            tvOpenTime.setText("营业时间：" + networkInfo.getOpeningHours());
            // The description row is hidden when the intro is empty or null, and is otherwise made
            // visible again.
            if (TextUtils.isEmpty(networkInfo.getIntro())){
                tvDescription.setVisibility(View.GONE);
            }else {
                tvDescription.setText("描述："+networkInfo.getIntro());
                tvDescription.setVisibility(View.VISIBLE);
            }
        } else {
            coordNameView.setText("");
            coordAddressView.setText("");
        }
    }

    /**
     * The ButterKnife click handler covers the rule icon, the detail link and the parking-tip
     * icon. The rule-icon and parking-tip branches also record through OrderParams that the user
     * viewed them.
     */
    @OnClick({R.id.iv_icon_mid, R.id.tv_detail, R.id.ivCarParkingPriceTip,R.id.tv_set_give_car_network})
    public void onClickView(View v) {
        if (v.getId() == R.id.iv_icon_mid){
            Intent intent = new Intent(getContext(), CommentWebviewActivity.class);
            intent.putExtra("url", "https://h5.carshare.example/app/static/casual-rule/");
            startActivity(intent);
            OrderParams.onCasualRuleViewed(getContext());
        } else if (v.getId() == R.id.tv_detail) {
            EventBus.getDefault().post(new ToNetworkDetailWrapper(networkInfo));
        } else if (v.getId()== R.id.ivCarParkingPriceTip){
            // The dialog's fixed text explains the return service fee, and its single button
            // passes no action.
            new CommonDialog.Builder(getActivity()).message("\n" +
                    "1. 用户在【百步亭】网点还车，需支付还车服务费，该费用在订单结算时一并支付；\n" +
                    "2. 还车服务费金额，各还车网点不同；\n" +
                    "3. 注意：还车时，无需向停车场人员缴纳停车费").bottomText("确定",null).build().show();
            OrderParams.onParkingPriceTipViewed(getContext());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_network_intro:
                EventBus.getDefault().post(new ToNetworkDetailWrapper(networkInfo));
                break;
            case R.id.tv_set_give_car_network:
                EventBus.getDefault().post(networkInfo);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; the view can be recreated later
        // while the fragment lives on.
        unbinder.unbind();
    }

}
